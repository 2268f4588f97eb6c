/*
 * Groups an order's info, product, address and use-record parts into one Lombok data holder with
 * accessors and both constructors.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderDto {

    private DetailOrderInfoDto detailOrderInfoDto;

    private DetailOrderProductDto detailOrderProductDto;

    private DetailOrderAddressDto detailOrderAddressDto;

    /**
     * A list, so one order can carry several use records.
     */
    private List<DetailOrderUseRecordDto> detailOrderUseRecordDto;
}
