/*
 * Pairs a material package id with its name; Lombok supplies accessors and both constructors.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductMaterialPackageDto {
    private Long materialPackageId;
    private String materialPackageName;
}
