/*
 * One line of an order request. saveOrder refuses the whole request if any quantity is zero or
 * less, prices the line from productSubitemId, and puts appointmentTime and remark on the
 * appointment it opens.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("订单套餐项入参类")
public class SaveOrderProductVo {

    @ApiModelProperty("套餐id")
    private Long productId;

    @ApiModelProperty("套餐子id")
    private Long productSubitemId;

    @ApiModelProperty("购买数量")
    private Integer quantity;

    @ApiModelProperty("预约时间")
    private String appointmentTime;

    @ApiModelProperty("备注")
    private String remark;
}
