/*
 * Exposes only the generic MyBatis-Plus CRUD operations for MaterialItem entities.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.entity.MaterialItem;

public interface MaterialItemService extends IService<MaterialItem> {


}
