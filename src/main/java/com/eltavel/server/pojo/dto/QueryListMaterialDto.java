/*
 * Holds one package summary together with its list of item entries; Lombok generates accessors,
 * equals, hashCode and both constructors.
 */
package com.eltavel.server.pojo.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class QueryListMaterialDto {
    private QueryListPackageDto queryListPackageDto;
    private List<QueryListItemDto> queryListItemDtoList;
}
