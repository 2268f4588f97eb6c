/*
 * Maps a product package with its category, name, logo, price and two 0/1 flags for pinning and
 * listing.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@TableName("product")
public class Product {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    @ApiModelProperty("套餐分类id")
    private Long productCategoryId;

    @ApiModelProperty("套餐名称")
    private String name;

    @ApiModelProperty("套餐logo")
    private String image;

    @ApiModelProperty("套餐价格")
    private BigDecimal price;

    /**
     * 1 pins the product and 0 does not; isMarketable uses the same 1/0 form for listed and
     * unlisted.
     */
    @ApiModelProperty("是否置顶（1置顶 0不置顶）")
    private Integer isTop;

    @ApiModelProperty("是否上架（1上架 0下架）")
    private Integer isMarketable;
}
