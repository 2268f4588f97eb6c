package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.ProductSubitemMapper;
import com.eltavel.server.pojo.entity.ProductSubitem;
import com.eltavel.server.service.ProductSubitemService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 产品子项表 服务实现类
 * </p>
 *
 */
@Service
public class ProductSubitemServiceImpl extends ServiceImpl<ProductSubitemMapper, ProductSubitem> implements ProductSubitemService {

}
