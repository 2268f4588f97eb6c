/*
 * Paged list query with an optional search string; pageIndex and PageSize must be present, but
 * their ranges are not checked here.
 */
package com.eltavel.server.pojo.vo;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SelectListProductVo {

    private String search;

    @NotNull(message = "pageIndex不能为空")
    private Integer pageIndex;

    @NotNull(message = "PageSize不能为空")
    private Integer PageSize;
}
