/*
 * Lombok generates getters, setters, equals/hashCode and both constructors for a product detail
 * that bundles its data, material packages, one specification and its subitems.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductDto {
    private DetailProductDataDto detailProductDataDto;
    private List<DetailProductMaterialPackageDto> detailProductMaterialPackageDtoList;
    private DetailProductSpecificationDto detailProductSpecificationDto;
    private List<DetailProductSubitemDto> detailProductSubitemDtoList;

}
