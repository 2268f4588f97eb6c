/*
 * Carries a WeChat aggregation payment request as a plain Lombok bean with getters, setters,
 * equals/hashCode and both constructors; Bean Validation annotations mark the required fields, and
 * they are enforced only when a validator is run on the object.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AggregationPayWxVo {
    @ApiModelProperty("支付渠道")
    @NotNull(message = "支付渠道不能为空")
    private String payChannel;

    @ApiModelProperty("支付类型")
    @NotNull(message = "支付类型不能为空")
    private String payType;

    @ApiModelProperty("商户编码")
    private String mchCode;

    @ApiModelProperty("业务编码")
    @NotBlank(message = "业务编码不能为空")
    private String serviceCode;

    @ApiModelProperty("用户标识：微信支付中的openId")
    private String userSign;

    @ApiModelProperty("用户标识：子商户微信支付中的openId")
    private String subUserSign;

    @ApiModelProperty("商户订单号")
    @NotBlank(message = "商户订单号不能为空")
    private String outTradeNo;

    /**
     * Both amounts are only checked for null, so zero or negative values pass.
     */
    @ApiModelProperty("商户订单总金额")
    @NotNull(message = "商户订单总金额不能为空")
    private BigDecimal totalAmount;

    @ApiModelProperty("商户订单实际支付金额")
    @NotNull(message = "商户订单实际支付金额不能为空")
    private BigDecimal actuallyAmount;

    @ApiModelProperty("商品信息")
    @NotBlank(message = "商品信息不能为空")
    private String productInfo;

    @ApiModelProperty("优惠信息")
    private DiscountVo discountVo;

    @ApiModelProperty("用户付款码")
    private String authCode;

    @ApiModelProperty("签名")
    @NotBlank(message = "签名不能为空")
    private String sign;

    @ApiModelProperty("随机字符串")
    @NotBlank(message = "随机字符串不能为空")
    private String nonceStr;

    @ApiModelProperty("支付回调地址")
    private String payNotifyUrl;

    @ApiModelProperty("应用Code")
    @NotBlank(message = "应用Code不能为空")
    private String applyCode;
}
