/*
 * Carries one cart addition: a user, a package and sub-item id, and a quantity. Here userId is a
 * String, and Lombok generates accessors and constructors.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveCartItemVo {

    @ApiModelProperty("用户唯一标识")
    private String userId;

    @ApiModelProperty("套餐id")
    private Long productId;

    @ApiModelProperty("套餐子id")
    private Long productSubitemId;

    @ApiModelProperty("购买数量")
    private Integer quantity;
}
