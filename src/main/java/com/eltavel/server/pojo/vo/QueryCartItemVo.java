/*
 * Carries a user identifier and a latitude and longitude for a cart item query.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class QueryCartItemVo {

    @ApiModelProperty("用户唯一标识")
    private String userId;

    @ApiModelProperty("纬度")
    private Double lat;

    @ApiModelProperty("经度")
    private Double lng;
}
