package com.eltavel.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.server.pojo.entity.Order;

public interface OrderMapper extends BaseMapper<Order> {

    /**
     * Inserts the order and fills in its new id.
     */
    default int insertOrder(Order order) {
        return insert(order);
    }
}
