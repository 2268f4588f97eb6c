/*
 * Request body for one consumable line item of a package, giving material, specification and
 * specification value as id-plus-name pairs, plus validity period, service count, price and
 * introduction; validation rejects null values and null or zero-length strings.
 */
package com.eltavel.server.pojo.vo;

import java.math.BigDecimal;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveProductSubitemVo {

    @NotNull(message = "套餐id不能为空")
    private Long productId;

    @NotNull(message = "耗材id不能为空")
    private Long materialId;

    @NotEmpty(message = "耗材名称不能为空")
    private String materialName;


    @NotNull(message = "规格id不能为空")
    private Long specificationId;

    @NotEmpty(message = "规格名称不能为空")
    private String specificationName;

    @NotNull(message = "规格子id不能为空")
    private Long specificationValueId;

    @NotEmpty(message = "规格子名称不能为空")
    private String specificationValueName;

    @NotNull(message = "有效期")
    private Integer usefulLife;

    @NotNull(message = "服务次数")
    private Integer serviceTimes;

    /**
     * Only null is rejected here, so a zero or negative price still passes validation.
     */
    @NotNull(message = "售价")
    private BigDecimal price;

    @NotEmpty(message = "详细介绍")
    private String introduce;
}
