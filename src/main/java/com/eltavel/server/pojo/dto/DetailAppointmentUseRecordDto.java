/*
 * Holds the detail of one usage record of an appointment package: identifier, doctor, status code
 * and times. Lombok adds accessors and both constructors, the all-field one following field order.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 预约套餐使用记录详情
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentUseRecordDto {
    /**
     * uuid
     */
    @ApiModelProperty(value = "uuid")
    private String useRecordViewId;

    /**
     * 医生ID
     */
    @ApiModelProperty(value = "医生ID")
    private Long useRecordDoctorId;

    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    private String useRecordDoctorName;

    private Integer useRecordStatus;

    /**
     * All times in this record are plain strings, not Date values.
     */
    private String useRecordAppointmentTime;

    private String serverBeginTime;

    private String serverEndTime;
}
