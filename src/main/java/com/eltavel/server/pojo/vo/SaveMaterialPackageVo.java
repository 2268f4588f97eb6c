/*
 * Carries the app code, name and total price of a consumables package, with Lombok-generated
 * accessors and the no-argument and all-argument constructors.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveMaterialPackageVo {

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("耗材包名称")
    private String packageName;

    @ApiModelProperty("总价格")
    private BigDecimal totalPrice;
}
