/*
 * Gives service pay bill rows CRUD access through MyBatis-Plus BaseMapper.
 */
package com.eltavel.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.server.pojo.entity.ServicePayBill;

public interface ServicePayBillMapper extends BaseMapper<ServicePayBill> {

}
