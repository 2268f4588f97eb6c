/*
 * Holds one page of order list entries plus paging counters; Lombok generates accessors and an
 * all-fields constructor in declaration order.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrderListPageDto {
    private List<OrderListDto> orderListDtoList;

    private Integer useNum;

    private Long total;

    private Long pageNum;

    private Long pageIndex;

    private Long pageSize;

}
