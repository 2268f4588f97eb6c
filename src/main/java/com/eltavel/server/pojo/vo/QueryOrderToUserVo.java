/*
 * Carries a user identifier, an order status and a page number and size for a user's order list.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class QueryOrderToUserVo {

    @ApiModelProperty("用户唯一标识")
    private String userId;

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    /**
     * Both page fields are Long, matching the long arguments MyBatis-Plus Page takes.
     */
    @ApiModelProperty("页码")
    private Long pageNum;

    @ApiModelProperty("每页条数")
    private Long pageSize;
}
