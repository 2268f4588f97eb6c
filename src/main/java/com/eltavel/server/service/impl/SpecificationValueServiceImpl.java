package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.SpecificationValueMapper;
import com.eltavel.server.pojo.entity.SpecificationValue;
import com.eltavel.server.service.SpecificationValueService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 规格值 服务实现类
 * </p>
 *
 */
@Service
public class SpecificationValueServiceImpl extends ServiceImpl<SpecificationValueMapper, SpecificationValue> implements SpecificationValueService {

}
