package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SaveMaterialItemVo {

    @ApiModelProperty("耗材名称")
    private String itemName;

    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("数量")
    private Integer quantity;
}
