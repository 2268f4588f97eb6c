/*
 * Carries a request to put a package on or off sale, naming it by its view id along with the new
 * sale flag.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 修改 套餐是否上架 Vo类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MarketableProductVo {

    /**
     * Once validated, null or zero-length ids are rejected, but whitespace-only ids pass.
     */
    @NotEmpty(message = "套餐uuid 不能为空")
    private String productViewId;

    /**
     * Validation rejects only null here; the 1 and 0 meanings appear only in the Swagger model
     * documentation.
     */
    @ApiModelProperty("是否上架（1上架 0下架)")
    @NotNull(message = "marketable不能为空")
    private Integer marketable;
}
