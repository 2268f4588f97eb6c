/*
 * Carries a new address for a user, with isDefault as 1 or 0. saveOrder reads a stored address's
 * latitude and longitude as degrees, and if either is null it charges no road fee.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveUserAddressVo {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("详细地址")
    private String customAddress;

    @ApiModelProperty("纬度")
    private Double latitude;

    @ApiModelProperty("经度")
    private Double longitude;

    @ApiModelProperty("是否默认地址 1：是 0：否")
    private Integer isDefault;
}
