/*
 * Maps a saved user address with text, coordinates and a default flag; its id is an Integer,
 * unlike the Long ids of most tables.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@TableName("user_address")
public class UserAddress {

    @TableId(type = IdType.AUTO)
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

    /**
     * Latitude and longitude are Doubles, so either may be null when a row has no coordinates.
     */
    @ApiModelProperty("纬度")
    private Double latitude;

    @ApiModelProperty("经度")
    private Double longitude;

    @ApiModelProperty("是否默认地址 1：是 0：否")
    private Integer isDefault;
}
