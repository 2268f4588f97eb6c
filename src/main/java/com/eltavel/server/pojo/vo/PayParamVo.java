/*
 * Carries a payment request: app code, channel, the user's openId, the order uuid and the amount.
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
@ApiModel("订单支付入参类")
public class PayParamVo {

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("用户openId")
    private String openId;

    /**
     * The order is named by its uuid, as in Order.viewId, not by its numeric id.
     */
    @ApiModelProperty("订单uuid")
    private String orderViewId;

    /**
     * BigDecimal keeps the amount to pay exact.
     */
    @ApiModelProperty("支付金额")
    private BigDecimal price;
}
