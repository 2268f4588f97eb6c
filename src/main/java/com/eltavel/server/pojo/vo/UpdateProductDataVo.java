/*
 * Update request for a package's basic data: productId and a non-empty productViewId are required,
 * while category, name and image may be null.
 */
package com.eltavel.server.pojo.vo;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateProductDataVo {

    private Long productCategoryId;

    @NotNull(message = "套餐id不能为空")
    private Long productId;

    @NotEmpty(message = "套餐uuid不能为空")
    private String productViewId;

    private String productName;

    private String productImage;

}
