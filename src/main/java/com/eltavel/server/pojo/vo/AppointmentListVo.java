/*
 * Holds the inputs for an appointment list query: search text, a status, start and end times kept
 * as strings, and paging values.
 */
package com.eltavel.server.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates the accessors, equals, hashCode, toString, and both the empty and the all-field
 * constructors.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentListVo {

    /**
     *搜索内容
     */
    private String search;

    /**
     *约检状态
     */
    private Integer appointmentStatus;

    /**
     *约检的开始时间
     */
    private String appointmentTimeBegin;

    /**
     *约检的结束时间
     */
    private String appointmentTimeEnd;

    /**
     *页码
     */
    private Long pageIndex;

    /**
     *每页显示的数量
     */
    private Long pageSize;
}
