/*
 * Response body for a user's cart: a distribution flag plus the cart's item list, described for
 * Swagger through the annotations.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "获取用户购物车详情返回值类")
public class QueryCartDto {

    /**
     * Only codes 1, 2 and 3 are documented, and nothing in this class checks the stored value.
     */
    @ApiModelProperty(value = "是否可以配送 1 免费 2 收费 3 超出距离")
    private Integer isDistribution;

    @ApiModelProperty(value = "购物车内套餐详情列表")
    private List<QueryCartItemDto> queryCartItemDtoList;

}
