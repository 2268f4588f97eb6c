package com.eltavel.server.pojo.enums;

/**
 * 订单状态
 */
public enum OrderStatusEnum {

    ORDER_STATUS_SYZ(10, "使用中"),
    ORDER_STATUS_YWC(30, "已完成"),
    ORDER_STATUS_YTK(40, "已退款");

    private final Integer value;

    private final String display;

    OrderStatusEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
