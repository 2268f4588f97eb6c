/*
 * Holds the input of a refund callback as plain fields; Lombok generates getters, setters, equals,
 * hashCode, toString, and the no-argument and all-argument constructors, the latter taking the
 * fields in the order declared here.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("退款回调入参类")
public class RefundCallbackVo {

    @ApiModelProperty("退款结果")
    private String returnCode;

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    @ApiModelProperty("支付平台单号")
    private String dealTradeNo;

    @ApiModelProperty("订单总金额")
    private BigDecimal totalAmount;

    @ApiModelProperty("退款单号")
    private String refundNo;

    @ApiModelProperty("退款时间")
    private String refundTime;

    @ApiModelProperty("退款金额")
    private BigDecimal refundMoney;

    @ApiModelProperty("申请进驻ID")
    private String applyId;

    /**
     * If this object is turned into a map by SignUtil.getKeyAndValue, createSign skips the key
     * named sign, so this field must keep that name to stay out of its own signature.
     */
    @ApiModelProperty("签名")
    private String sign;
}
