package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SaveMaterialPackageVo {

    @ApiModelProperty("应用Code")
    private String appCode;

    @ApiModelProperty("耗材包名称")
    private String packageName;

    @ApiModelProperty("总价格")
    private BigDecimal totalPrice;
}
