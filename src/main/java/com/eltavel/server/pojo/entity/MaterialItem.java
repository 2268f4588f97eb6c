/*
 * Maps one material inside a material package, with its name, unit price and quantity.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@TableName("material_item")
public class MaterialItem {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("耗材包id")
    private Long materialPackageId;

    @ApiModelProperty("耗材名称")
    private String name;

    /**
     * BigDecimal keeps prices exact, so price times quantity adds up without rounding drift.
     */
    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("数量")
    private Integer quantity;
}
