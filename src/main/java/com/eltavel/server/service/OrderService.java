package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.dto.DetailOrderDto;
import com.eltavel.server.pojo.dto.OrderListPageDto;
import com.eltavel.server.pojo.dto.QueryOrderToUserDto;
import com.eltavel.server.pojo.entity.Order;
import com.eltavel.server.pojo.vo.OrderListVo;
import com.eltavel.server.pojo.vo.QueryOrderToUserVo;
import com.eltavel.server.pojo.vo.SaveOrderVo;

import java.util.List;

/**
 * Inherits MyBatis-Plus generic CRUD for Order alongside these methods. detailOrder takes the
 * order's view id, while getOrderToUser takes its database id.
 */
public interface OrderService extends IService<Order> {

    /**
     * 保存订单
     */
    String saveOrder(SaveOrderVo saveOrderVo);

    /**
     * 订单列表分页查询
     */
    OrderListPageDto getListOrder(OrderListVo orderListVo);

    /**
     * 查询订单详情
     */
    DetailOrderDto detailOrder(String orderViewId);

    /**
     * 查询用户订单列表
     */
    List<QueryOrderToUserDto> getListOrderToUser(QueryOrderToUserVo param);

    /**
     * 根据订单ID查询信息
     */
    QueryOrderToUserDto getOrderToUser(Long orderId);
}
