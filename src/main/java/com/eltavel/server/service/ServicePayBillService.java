/*
 * Exposes only the generic MyBatis-Plus CRUD operations for ServicePayBill entities.
 */
package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.entity.ServicePayBill;

public interface ServicePayBillService extends IService<ServicePayBill> {

}
