package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.ServicePayBillMapper;
import com.eltavel.server.pojo.entity.ServicePayBill;
import com.eltavel.server.service.ServicePayBillService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 支付账单 服务实现类
 * </p>
 *
 */
@Service
public class ServicePayBillServiceImpl extends ServiceImpl<ServicePayBillMapper, ServicePayBill> implements ServicePayBillService {

}
