package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.ServiceMerchantConfigMapper;
import com.eltavel.server.pojo.entity.ServiceMerchantConfig;
import com.eltavel.server.service.ServiceMerchantConfigService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务商户配置 服务实现类
 * </p>
 *
 */
@Service
public class ServiceMerchantConfigServiceImpl extends ServiceImpl<ServiceMerchantConfigMapper, ServiceMerchantConfig> implements ServiceMerchantConfigService {

}
