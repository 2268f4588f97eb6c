/*
 * Bundles one page of appointment list rows with count and paging values; Lombok supplies
 * accessors and both constructors.
 */
package com.eltavel.server.pojo.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentListPageDto {
    private List<AppointmentListDto> appointmentListDtoList;
    private Integer forServiceNum;
    private Integer pageNum;
    private Integer total;
    /**
     * Paging position and size are Long, while the counts above are Integer.
     */
    private Long pageIndex;
    private Long pageSize;
}
