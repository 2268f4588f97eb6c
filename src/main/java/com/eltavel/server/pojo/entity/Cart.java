/*
 * Maps one row of the cart table, one cart per user identifier, with a status code.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@TableName("cart")
public class Cart {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    /**
     * A String identifier, unlike the Long userId in UserAddress.
     */
    @ApiModelProperty("用户唯一标识")
    private String userId;

    @ApiModelProperty("状态 1：正常")
    private Integer status;
}
