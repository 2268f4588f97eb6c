/*
 * Holds an order's address and detailed address as two plain strings for a detail response, with
 * Lombok accessors and constructors.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderAddressDto {

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("详细地址")
    private String customAddress;
}
