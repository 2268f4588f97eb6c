/*
 * Carries one consumable item's name, price and quantity; price is a BigDecimal so sums stay
 * exact, and Lombok generates accessors and constructors.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveMaterialItemVo {

    @ApiModelProperty("耗材名称")
    private String itemName;

    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("数量")
    private Integer quantity;
}
