/*
 * Maps one line of a cart: the product and subitem chosen and how many.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@TableName("cart_item")
public class CartItem {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    /**
     * A String, while Cart.id is a Long, so any comparison must convert one side.
     */
    @ApiModelProperty("用户购物车唯一标识")
    private String cartId;

    @ApiModelProperty("套餐id")
    private Long productId;

    @ApiModelProperty("套餐子id")
    private Long productSubitemId;

    @ApiModelProperty("购买数量")
    private Integer quantity;
}
