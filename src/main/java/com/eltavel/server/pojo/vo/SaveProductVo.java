/*
 * Wraps a package's main data and its list of subitems so both arrive in one request body.
 */
package com.eltavel.server.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveProductVo {

    private SaveProductDataVo saveProductDataVo;

    private List<SaveProductSubitemVo> saveProductSubitemVoList;
}
