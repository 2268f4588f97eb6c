/*
 * Returns a user address with the stored UserAddress fields plus two computed delivery fields, the
 * delivery category and its fee.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("用户地址返回值类")
public class QueryUserAddressDto {

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("uuid")
    private String viewId;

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

    /**
     * Three codes: 1 free delivery, 2 charged delivery, 3 beyond the delivery distance.
     */
    @ApiModelProperty("是否可以配送 1 免费 2 收费 3 超出距离")
    private Integer isDistribution;

    /**
     * The delivery fee as an exact BigDecimal, paired with the isDistribution code.
     */
    @ApiModelProperty("配送费")
    private BigDecimal addrPrice;
}
