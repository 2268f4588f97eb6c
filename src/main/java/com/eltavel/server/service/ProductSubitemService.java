/*
 * Exposes only the generic MyBatis-Plus CRUD operations for ProductSubitem entities.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.entity.ProductSubitem;

public interface ProductSubitemService extends IService<ProductSubitem> {

}
