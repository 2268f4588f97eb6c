/*
 * Holds one row of an order list: the order's id and uuid, creation time, patient name and phone,
 * and status.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrderListDto {

    @ApiModelProperty("订单id")
    private Long orderId;

    @ApiModelProperty("uuid")
    private String orderViewId;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    /**
     * Uses the same codes as Order.status and OrderStatusDescribeEnum, so
     * getOrderStatusDescribeEnum turns it into display text.
     */
    @ApiModelProperty("5: 待审核 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;
}
