/*
 * Gives material item rows CRUD access through MyBatis-Plus BaseMapper.
 */
package com.eltavel.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.server.pojo.entity.MaterialItem;

public interface MaterialItemMapper extends BaseMapper<MaterialItem> {

}
