/*
 * Has the same fields and names as PayCallbackVo, but carries no ApiModel label, so the two can be
 * copied across by name.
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
public class PayNotifyAggregationVo {

    @ApiModelProperty("通信结果")
    private String returnCode;

    @ApiModelProperty("通信信息")
    private String returnMsg;

    @ApiModelProperty("业务结果")
    private String resultCode;

    @ApiModelProperty("错误代码")
    private String errCode;

    @ApiModelProperty("错误描述")
    private String errCodeDes;

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("业务编码")
    private String serviceCode;

    @ApiModelProperty("支付平台单号")
    private String dealTradeNo;

    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    /**
     * Exact BigDecimal total for the paid order.
     */
    @ApiModelProperty("订单总金额")
    private BigDecimal totalAmount;

    @ApiModelProperty("支付时间")
    private String payTime;

    @ApiModelProperty("第三方交易单号")
    private String tradeNo;

    @ApiModelProperty("商户编码")
    private String mchCode;

    @ApiModelProperty("商户号")
    private String mchId;

    @ApiModelProperty("商户名称")
    private String mchName;

    /**
     * The raw notification text and the signature sit together with the applyId, as in
     * PayCallbackVo.
     */
    @ApiModelProperty("回调原文")
    private String notifyResultStr;

    @ApiModelProperty("附加数据")
    private String attach;

    @ApiModelProperty("备注")
    private String remake;

    @ApiModelProperty("签名")
    private String sign;

    @ApiModelProperty("申请进驻ID")
    private String applyId;
}
