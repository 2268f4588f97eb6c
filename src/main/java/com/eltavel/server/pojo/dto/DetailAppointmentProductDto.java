/*
 * Flattens the product facts for an appointment detail into one object: the package id, name and
 * image, plus material name, specification value name and validity, which carry the same names as
 * ProductSubitem's fields.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentProductDto {

    @ApiModelProperty("套餐id")
    private Long productId;

    @ApiModelProperty("套餐名称")
    private String productName;

    @ApiModelProperty("套餐logo")
    private String productImage;

    @ApiModelProperty("耗材包名称")
    private String materialName;

    @ApiModelProperty("规格子名称")
    private String specificationValueName;

    /**
     * An Integer like ProductSubitem.usefulLife, so it may be null when no value is set.
     */
    @ApiModelProperty("有效期")
    private Integer usefulLife;
}
