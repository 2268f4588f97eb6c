/*
 * Carries a request to book an appointment for a service order. Validation rejects a null order ID
 * or a blank time, including a whitespace-only one; the remark is optional.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes the fields in declaration order: order ID, time, then remark. The
 * time stays a plain string with no format check here.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class SaveAppointmentVo {

    /**
     * 服务订单id
     */
    @ApiModelProperty(value = "服务订单ID")
    @NotNull(message = "服务订单ID不能为空")
    private Long serviceOrderId;

    /**
     * 预约时间
     */
    @NotBlank(message = "预约时间不能为空")
    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String remark;

}
