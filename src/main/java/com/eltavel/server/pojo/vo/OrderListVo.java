/*
 * Carries the order list filters and paging: a patient name search, a status, a creation date
 * range, and a 1-based page number and page size.
 */
package com.eltavel.server.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("订单列表入参类")
public class OrderListVo {

    @ApiModelProperty("就诊人姓名")
    private String search;

    /**
     * Zero or null means every status, per the field's own description.
     */
    @ApiModelProperty("订单状态 0或空：全部")
    private Integer orderStatus;

    @ApiModelProperty("创建时间起")
    private String createTimeBegin;

    @ApiModelProperty("创建时间止")
    private String createTimeEnd;

    /**
     * Both page fields are Long, matching the long arguments MyBatis-Plus Page takes.
     */
    @ApiModelProperty("页码(从1开始)")
    private Long pageIndex;

    @ApiModelProperty("每页条数")
    private Long pageSize;
}
