/*
 * Names three order status codes, 10, 30 and 40, with no display text.
 */
package com.eltavel.server.pojo.enums;

/**
 * 订单状态
 */
public enum OrderStatusEnum {

    ORDER_STATUS_SYZ(10),
    ORDER_STATUS_YWC(30),
    ORDER_STATUS_YTK(40);

    private final Integer value;

    OrderStatusEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
