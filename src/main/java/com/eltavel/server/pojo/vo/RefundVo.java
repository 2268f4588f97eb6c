/*
 * Names an order by its view id, the refund amount for it and an app code; Lombok generates
 * accessors and both constructors.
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
public class RefundVo {

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("订单uuid")
    private String orderViewId;

    @ApiModelProperty("退款金额")
    private BigDecimal price;
}
