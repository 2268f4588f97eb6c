/*
 * Carries an edit to a product category chosen by its view id: a new name, an icon url, and
 * whether it shows on the home page, as 1 or 0.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateProductCategoryVo {

    @ApiModelProperty("分类uuid")
    private String viewId;

    @ApiModelProperty("分类名称")
    private String name;

    @ApiModelProperty("分类图标")
    private String url;

    @ApiModelProperty("是否首页展示 1：展示 0：不展示")
    private Integer isDisplayedHome;
}
