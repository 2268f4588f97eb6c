/*
 * Holds the same fields as the MaterialPackage entity as a response shape, so rows can be copied
 * across field by field without conversion.
 */
package com.eltavel.server.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailMaterialPackageDto {

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("耗材包名称")
    private String name;

    /**
     * Stored as its own value here and not summed from items by this class.
     */
    @ApiModelProperty("总价格")
    private BigDecimal totalPrice;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
