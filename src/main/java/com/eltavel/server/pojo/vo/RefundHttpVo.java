/*
 * Holds the fields of an outgoing refund request, with Lombok-generated accessors and both
 * constructors, the all-argument one taking fields in declared order.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RefundHttpVo {

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("商户编码")
    private String mchCode;

    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    @ApiModelProperty("支付平台单号")
    private String dealTradeNo;

    @ApiModelProperty("订单总金额")
    private BigDecimal totalAmount;

    @ApiModelProperty("退款金额")
    private BigDecimal refundAmount;

    @ApiModelProperty("随机字符串")
    private String nonceStr;

    @ApiModelProperty("退款回调地址")
    private String refundNotifyUrl;

    @ApiModelProperty("应用Code")
    private String applyCode;

    /**
     * If SignUtil.getKeyAndValue builds the map, createSign drops the key sign, so this field is
     * never part of the text it signs.
     */
    @ApiModelProperty("签名")
    private String sign;
}
