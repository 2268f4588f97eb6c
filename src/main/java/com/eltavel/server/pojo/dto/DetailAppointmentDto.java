/*
 * Groups an appointment's detail into separate order, product and address parts plus a list of use
 * records, each held in its own DTO.
 */
package com.eltavel.server.pojo.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentDto {

    private DetailAppointmentOrderDto detailAppointmentOrderDto;
    private DetailAppointmentProductDto detailAppointmentProductDto;
    private DetailAppointmentAddressDto detailAppointmentAddressDto;
    /**
     * A list, since one appointment can carry several use records.
     */
    private List<DetailAppointmentUseRecordDto> detailAppointmentUseRecordDtoList;
}
