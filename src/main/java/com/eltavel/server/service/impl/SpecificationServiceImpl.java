package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.SpecificationMapper;
import com.eltavel.server.pojo.entity.Specification;
import com.eltavel.server.service.SpecificationService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 规格 服务实现类
 * </p>
 *
 */
@Service
public class SpecificationServiceImpl extends ServiceImpl<SpecificationMapper, Specification> implements SpecificationService {

}
