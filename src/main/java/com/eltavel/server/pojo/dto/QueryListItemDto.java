/*
 * Lightweight name, quantity and price triple for listing one item; Lombok supplies accessors and
 * both constructors.
 */
package com.eltavel.server.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class QueryListItemDto {
    private String itemName;

    private Integer itemQuantity;

    private BigDecimal itemPrice;
}
