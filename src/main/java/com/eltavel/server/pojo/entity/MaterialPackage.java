/*
 * Maps a material package header row with its uuid, app code, name, stored total price and
 * timestamps.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName("material_package")
public class MaterialPackage {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("耗材包名称")
    private String name;

    /**
     * Held as its own column, so it does not change when item rows change unless it is written
     * again.
     */
    @ApiModelProperty("总价格")
    private BigDecimal totalPrice;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
