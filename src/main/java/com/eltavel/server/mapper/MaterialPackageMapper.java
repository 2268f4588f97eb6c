/*
 * Gives material package rows CRUD access through MyBatis-Plus BaseMapper.
 */
package com.eltavel.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.server.pojo.entity.MaterialPackage;

public interface MaterialPackageMapper extends BaseMapper<MaterialPackage> {

}
