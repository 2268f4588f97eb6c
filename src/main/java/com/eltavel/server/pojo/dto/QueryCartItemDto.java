/*
 * Describes one cart line for the cart response: ids tying it to a user, cart, package,
 * specification and material, plus quantity, service terms and money fields. Lombok's all-args
 * constructor takes all seventeen fields in declaration order, so inserting or moving a field
 * shifts every positional caller.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "用户购物车单个商品项详情返回值类")
public class QueryCartItemDto {


    /**
     * 购物车小项主键
     */
    @ApiModelProperty(value = "购物车小项主键")
    private Long cartItemId;
    /**
     * 用户ID
     */
    @ApiModelProperty(value = "用户ID")
    private String userId;

    /**
     * 用户购物车唯一标识
     */
    @ApiModelProperty(value = "用户购物车唯一标识")
    private String cartId;

    /**
     * 购买数量
     */
    @ApiModelProperty(value = "购买数量")
    private Integer quantity;

    /**
     * 套餐id
     */
    @ApiModelProperty(value = "套餐id")
    private Long productSubitemId;

    /**
     * 规格id
     */
    @ApiModelProperty(value = "规格id")
    private Long specificationId;

    /**
     * 规格名称
     */
    @ApiModelProperty(value = "规格名称")
    private String specificationName;

    /**
     * 规格子id
     */
    @ApiModelProperty(value = "规格子id")
    private Long specificationValueId;

    /**
     * 规格子名称
     */
    @ApiModelProperty(value = "规格子名称")
    private String specificationValueName;

    /**
     * 耗材id
     */
    @ApiModelProperty(value = "耗材id")
    private Long materialId;

    /**
     * 耗材包名称
     */
    @ApiModelProperty(value = "耗材包名称")
    private String materialName;


    /**
     * 有效期
     */
    @ApiModelProperty(value = "有效期")
    private Integer usefulLife;

    /**
     * 服务次数
     */
    @ApiModelProperty(value = "服务次数")
    private Integer serviceTimes;

    /**
     * 售价
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal price;

    /**
     * Unlike its neighbours this field has only the Swagger description, with no Javadoc.
     */
    @ApiModelProperty(value = "详细介绍")
    private String introduce;

    /**
     * 商品总价格
     */
    @ApiModelProperty(value = "商品总价格")
    private BigDecimal totalPrice;

    /**
     * Kept apart from totalPrice; nothing in this class adds the two, so any sum must be made by
     * the code filling it.
     */
    @ApiModelProperty(value = "运费")
    private BigDecimal tripPrice;



}
