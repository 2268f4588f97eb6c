/*
 * Pairs a product's id, name and image with the id and name of its category, so one response
 * carries both without a second lookup.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductDataDto {

    @ApiModelProperty("套餐id")
    private Long productId;

    @ApiModelProperty("套餐名称")
    private String productName;

    @ApiModelProperty("套餐logo")
    private String productImage;

    @ApiModelProperty("套餐分类id")
    private Long productCategoryId;

    @ApiModelProperty("套餐分类名称")
    private String productCategoryName;
}
