/*
 * Holds one specification's id and name with the list of its values; Lombok supplies accessors,
 * equals/hashCode and constructors.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductSpecificationDto {
    private Long specificationId;
    private String specificationName;
    private List<DetailProductSpecificationValueDto> detailProductSpecificationValueDtoList;

}
