/*
 * Holds the same five fields as MaterialItem (id, owning package id, name, price, quantity) as a
 * response shape, with Lombok accessors and constructors.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailMaterialItemDto {

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("耗材包id")
    private Long materialPackageId;

    @ApiModelProperty("耗材名称")
    private String name;

    /**
     * BigDecimal, so price arithmetic on it keeps exact decimal cents.
     */
    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("数量")
    private Integer quantity;
}
