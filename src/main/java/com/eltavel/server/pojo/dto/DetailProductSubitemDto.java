/*
 * Describes one subitem of a product: the product id, the material, and the specification with its
 * chosen value (each material and specification part as an id plus a name), then validity period,
 * service count, price and introduction. Swagger annotations label each field for the generated
 * API docs.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * The Lombok all-args constructor takes these ten fields in declaration order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductSubitemDto {
    @ApiModelProperty(value = "套餐id")
    private Long productId;
    @ApiModelProperty(value = "耗材id")
    private Long materialId;
    @ApiModelProperty(value = "耗材名称")
    private String materialName;
    @ApiModelProperty(value = "规格id")
    private Long specificationId;
    @ApiModelProperty(value = "规格名称")
    private String specificationName;
    @ApiModelProperty(value = "规格子id")
    private Long specificationValueId;
    @ApiModelProperty(value = "规格子名称")
    private String specificationValueName;
    @ApiModelProperty(value = "有效期")
    private Integer usefulLife;
    @ApiModelProperty(value = "服务次数")
    private Integer serviceTimes;
    /**
     * BigDecimal keeps the price exact rather than rounded as a double.
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal price;
    @ApiModelProperty(value = "详细介绍")
    private String introduce;
}
