/*
 * Wraps one product update request: the product data plus the list of its sub-items.
 */
package com.eltavel.server.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateProductVo {
    private UpdateProductDataVo updateProductDataVo;
    private List<UpdateProductSubitemVo> updateProductSubitemVoList;
}
