/*
 * Bundles one material package with its items so both arrive in one save request.
 */
package com.eltavel.server.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class SaveMaterialVo {

    private SaveMaterialPackageVo saveMaterialPackageVo;

    /**
     * Has no validation annotations, so a null list passes.
     */
    private List<SaveMaterialItemVo> saveMaterialItemVoList;
}
