package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.dto.DetailOrderDto;
import com.eltavel.server.pojo.dto.OrderListPageDto;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.vo.OrderListVo;
import com.eltavel.server.pojo.vo.SaveOrderVo;

/**
 * <p>
 * 服务商订单表 服务类
 * </p>
 */
public interface OrderService extends IService<Order> {

    /**
     * 保存订单
     */
    String saveOrder(SaveOrderVo saveOrderVo);

    /**
     * 返回用户订单列表
     */
    OrderListPageDto getListOrder(OrderListVo orderListVo);

    /**
     * 返回订单详情
     */
    DetailOrderDto detailOrder(String orderId);

}
