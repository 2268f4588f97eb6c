package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.mapper.MaterialItemMapper;
import com.eltavel.server.pojo.entity.MaterialItem;
import com.eltavel.server.service.MaterialItemService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 材质详情表 服务实现类
 * </p>
 *
 */
@Service
public class MaterialItemServiceImpl extends ServiceImpl<MaterialItemMapper, MaterialItem> implements MaterialItemService {

}
