/*
 * Maps one pay bill row for the aggregation pay gateway, holding both the payment side (trade
 * numbers, amounts, time) and the refund side (refund numbers, time, amount).
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@TableName("service_pay_bill")
public class ServicePayBill {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    /**
     * Only two codes are named: 3 paid and 6 refunded.
     */
    @ApiModelProperty("账单状态 3：已支付 6：已退款")
    private Integer status;

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("机构名称")
    private String organName;

    @ApiModelProperty("业务编码")
    private String workServiceCode;

    @ApiModelProperty("申请进驻ID")
    private String applyCode;

    @ApiModelProperty("服务编码")
    private String serviceCode;

    @ApiModelProperty("支付渠道")
    private String payChannel;

    /**
     * Trade and refund times are strings, kept as the gateway sends them, with no parsing here.
     */
    @ApiModelProperty("交易时间")
    private String tradeTime;

    @ApiModelProperty("第三方交易单号")
    private String tradeNo;

    /**
     * outTradeNo, tradeNo and dealTradeNo have the same names as fields in PayCallbackVo, so
     * callback values can be copied across by name.
     */
    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    @ApiModelProperty("支付平台单号")
    private String dealTradeNo;

    @ApiModelProperty("交易状态")
    private String tradeStatus;

    /**
     * orderAmount and dealAmount are kept apart, so the billed amount and the amount actually
     * traded can differ.
     */
    @ApiModelProperty("订单金额")
    private BigDecimal orderAmount;

    @ApiModelProperty("交易金额")
    private BigDecimal dealAmount;

    @ApiModelProperty("退款单号")
    private String refundNo;

    @ApiModelProperty("商户退款单号")
    private String outRefundNo;

    @ApiModelProperty("退款时间")
    private String refundTime;

    @ApiModelProperty("退款金额")
    private BigDecimal refundAmount;

    @ApiModelProperty("备注")
    private String remark;
}
