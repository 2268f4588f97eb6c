/*
 * Carries the ids of the material items that a delete request targets.
 */
package com.eltavel.server.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DeleteMaterialItemVo {
    /**
     * No constraint is declared, so a null or empty list still binds.
     */
    private List<Long> itemIds;
}
