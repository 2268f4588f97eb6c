/*
 * Request to pin or unpin a package, identified by its view uuid.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TopProductVo {

    @NotEmpty(message = "套餐uuid 不能为空")
    private String productViewId;

    /**
     * Only null is rejected, so values other than 1 or 0 still pass validation.
     */
    @ApiModelProperty("是否置顶（1置顶 0不置顶）")
    @NotNull(message = "top不能为空")
    private Integer top;
}
