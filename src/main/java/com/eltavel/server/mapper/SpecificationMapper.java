/*
 * Gives specification rows CRUD access through MyBatis-Plus BaseMapper.
 */
package com.eltavel.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.server.pojo.entity.Specification;

public interface SpecificationMapper extends BaseMapper<Specification> {

}
