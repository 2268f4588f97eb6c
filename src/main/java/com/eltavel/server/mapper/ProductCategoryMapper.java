/*
 * Gives product categories CRUD access through BaseMapper, plus one raw query that sorts by
 * sequence descending and keeps one row, so it returns null when the table is empty.
 */
package com.eltavel.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.server.pojo.entity.ProductCategory;

import org.apache.ibatis.annotations.Select;

public interface ProductCategoryMapper extends BaseMapper<ProductCategory> {

    /**
     * The category with the highest sequence.
     */
    @Select("SELECT * FROM product_category ORDER BY sequence DESC LIMIT 1")
    ProductCategory selectMaxSequence();
}
