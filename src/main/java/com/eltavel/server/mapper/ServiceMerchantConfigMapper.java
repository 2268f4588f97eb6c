/*
 * Gives service merchant configuration rows CRUD access through MyBatis-Plus BaseMapper.
 */
package com.eltavel.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.server.pojo.entity.ServiceMerchantConfig;

public interface ServiceMerchantConfigMapper extends BaseMapper<ServiceMerchantConfig> {

}
