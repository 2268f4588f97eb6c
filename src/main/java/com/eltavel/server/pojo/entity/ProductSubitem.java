/*
 * Maps one buyable variant of a product, tying it to a material package and a specification value,
 * with names copied onto the row beside each id.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@TableName("product_subitem")
public class ProductSubitem {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    @ApiModelProperty("套餐id")
    private Long productId;

    /**
     * Names copied onto this row sit beside their ids, so they can be shown without joins but do
     * not change when the source rows are renamed.
     */
    @ApiModelProperty("耗材id")
    private Long materialId;

    @ApiModelProperty("耗材名称")
    private String materialName;

    @ApiModelProperty("规格id")
    private Long specificationId;

    @ApiModelProperty("规格名称")
    private String specificationName;

    @ApiModelProperty("规格子id")
    private Long specificationValueId;

    @ApiModelProperty("规格子名称")
    private String specificationValueName;

    @ApiModelProperty("有效期")
    private Integer usefulLife;

    /**
     * Service count and selling price belong to the variant, not to the parent Product.
     */
    @ApiModelProperty("服务次数")
    private Integer serviceTimes;

    @ApiModelProperty("售价")
    private BigDecimal price;

    @ApiModelProperty("详细介绍")
    private String introduce;
}
