/*
 * Holds what is needed to save a product package. Validation requires a category ID, a name and a
 * logo.
 */
package com.eltavel.server.pojo.vo;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class SaveProductDataVo {

    /**
     * 分类id
     */
    @NotNull(message = "分类id不能为空")
    private Long productCategoryId;

    /**
     * 套餐名称
     */
    @NotEmpty(message = "套餐名称不能为空")
    private String productName;

    /**
     * 套餐logo
     */
    @NotEmpty(message = "套餐logo不能为空")
    private String productImage;

}
