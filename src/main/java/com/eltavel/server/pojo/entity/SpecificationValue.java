/*
 * Maps one value of a specification, linked to its parent by specificationId.
 */
package com.eltavel.server.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@TableName("specification_value")
public class SpecificationValue {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("规格id")
    private Long specificationId;

    @ApiModelProperty("规格子名称")
    private String name;
}
