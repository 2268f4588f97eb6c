/*
 * Carries a doctor's identity, hospital, department, title and portrait plus an appointment id as
 * a Lombok bean, whose Bean Validation constraints reject null ids and blank text when validation
 * is applied.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * The all-args constructor takes fields in declaration order, so reordering fields changes its
 * signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentDoctorVo {


    @ApiModelProperty("医生ID")
    @NotNull(message = "医生ID不能为null")
    private Long doctorId;

    @ApiModelProperty("医生姓名")
    @NotBlank(message = "医生姓名不能为空")
    private String doctorName;

    @ApiModelProperty("医生医院ID")
    @NotNull(message = "医生医院ID不能为null")
    private Long doctorOrganId;

    @ApiModelProperty("医生医院名称")
    @NotBlank(message = "医生医院名称不能为空")
    private String doctorOrganName;

    @ApiModelProperty("医生科室ID(医院科室)")
    @NotNull(message = "医生科室ID(医院科室)不能为null")
    private Long doctorDeptId;

    @ApiModelProperty("医生科室名称(医院科室)")
    @NotBlank(message = "医生科室名称(医院科室)不能为空")
    private String doctorDeptName;

    @ApiModelProperty("医生职称")
    @NotBlank(message = "医生职称不能为空")
    private String profession;

    /**
     * The portrait is the only field without a constraint, so it may be null or blank.
     */
    @ApiModelProperty("医生头像")
    private String doctorHeadPortrait;

    /**
     * Links the doctor data to one appointment.
     */
    @ApiModelProperty("预约单ID")
    @NotNull(message = "预约单ID不能为null")
    private Long appointmentId;
}
