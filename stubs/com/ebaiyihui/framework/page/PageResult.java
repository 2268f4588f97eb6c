/*
 * Stand-in: a small replacement for the maker's framework class of this name, which no package
 * registry serves. It holds only the page figures that this program fills in.
 */
package com.ebaiyihui.framework.page;

import lombok.Data;

import java.util.List;

@Data
public class PageResult<T> {

    private List<T> content;

    private Integer total;

    private Integer totalPages;

    private Integer pageNum;

    private Integer pageSize;
}
