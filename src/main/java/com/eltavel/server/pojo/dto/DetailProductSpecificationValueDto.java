/*
 * Id and name of a single specification value, nested inside a specification's value list.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductSpecificationValueDto {
    private Long specificationValueId;
    private String specificationValueName;
}
