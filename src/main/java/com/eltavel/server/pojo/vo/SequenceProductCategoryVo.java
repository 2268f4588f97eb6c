/*
 * List of product category ids; a null or empty list fails validation, while duplicates are not
 * checked.
 */
package com.eltavel.server.pojo.vo;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SequenceProductCategoryVo {

    @NotEmpty(message = "参数不能为空")
    private List<Long> productCategoryIds;
}
