/*
 * Maps a product category with a name, icon, home-page flag and a sequence number for ordering.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@TableName("product_category")
public class ProductCategory {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("uuid")
    private String viewId;

    @ApiModelProperty("分类名称")
    private String name;

    @ApiModelProperty("分类图标")
    private String icon;

    @ApiModelProperty("是否首页展示 1：展示 0：不展示")
    private Integer isDisplayedHome;

    /**
     * ProductCategoryMapper.selectMaxSequence reads this column in descending order.
     */
    @ApiModelProperty("排序")
    private Integer sequence;
}
