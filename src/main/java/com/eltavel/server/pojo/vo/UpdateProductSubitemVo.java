/*
 * Describes one sub-item of a product update: the product it belongs to, the material and
 * specification value chosen, and their names. It also carries validity period, service count,
 * price and introduction. Each field has a Bean Validation constraint.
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
public class UpdateProductSubitemVo {

    /**
     * 套餐id
     */
    @NotNull(message = "套餐id不能为空")
    private Long productId;

    /**
     * 耗材id
     */
    @NotNull(message = "耗材id不能为空")
    private Long materialId;

    /**
     * 耗材名称
     */
    @NotEmpty(message = "耗材名称不能为空")
    private String materialName;

    /**
     * 规格id
     */
    @NotNull(message = "规格id不能为空")
    private Long specificationId;

    /**
     * 规格名称
     */
    @NotEmpty(message = "规格名称不能为空")
    private String specificationName;

    /**
     * 规格子id
     */
    @NotNull(message = "规格子id不能为空")
    private Long specificationValueId;

    /**
     * 规格子名称
     */
    @NotEmpty(message = "规格子名称不能为空")
    private String specificationValueName;

    /**
     * 有效期
     */
    @NotNull(message = "有效期")
    private Integer usefulLife;

    /**
     * 服务次数
     */
    @NotNull(message = "服务次数")
    private Integer serviceTimes;

    /**
     * 售价
     */
    @NotNull(message = "售价")
    private BigDecimal price;

    /**
     * 详细介绍
     */
    @NotEmpty(message = "详细介绍")
    private String introduce;
}
