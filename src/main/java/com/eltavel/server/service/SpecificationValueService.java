/*
 * Exposes only generic MyBatis-Plus CRUD operations for SpecificationValue entities.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.entity.SpecificationValue;

public interface SpecificationValueService extends IService<SpecificationValue> {

}
