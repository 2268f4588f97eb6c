/*
 * Describes one product listing row with ids, name, image, shelf and pin flags, sales count and
 * money amounts; each ApiModelProperty text documents its field for Swagger.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SelectListProductDto {
    @ApiModelProperty("套餐id")
    private Long productId;

    @ApiModelProperty("套餐uuid")
    private String productViewId;

    @ApiModelProperty("套餐分类id")
    private Long productCategoryId;

    @ApiModelProperty("套餐名称")
    private String productName;

    @ApiModelProperty("套餐logo")
    private String productImage;

    /**
     * Integer rather than int, so a no-args instance leaves this null until set, besides the 1 and
     * 0 values described.
     */
    @ApiModelProperty("是否上架（1上架 0下架）")
    private Integer marketable;

    @ApiModelProperty("是否置顶（1置顶 0不置顶）")
    private Integer top;

    @ApiModelProperty("销量")
    private Integer salesVolume;

    /**
     * BigDecimal keeps price and proceeds as exact decimal amounts instead of binary floating
     * point.
     */
    @ApiModelProperty("套餐价格")
    private BigDecimal price;

    @ApiModelProperty("套餐实际收入")
    private BigDecimal proceeds;
}
