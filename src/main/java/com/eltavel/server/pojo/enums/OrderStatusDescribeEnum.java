/*
 * Pairs each order status code with its Chinese display text and looks entries up by code.
 */
package com.eltavel.server.pojo.enums;

/**
 * 订单状态追加描述
 */
public enum OrderStatusDescribeEnum {

    DSH(5, "待审核"),
    SYZ(10, "使用中"),
    YWC(30, "已完成"),
    YTK(40, "已退款"),
    YGQ(50, "已过期");

    private final Integer value;

    private final String display;

    OrderStatusDescribeEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Scans values() in order; YTK is returned for 40, and null comes back for a null or unknown
     * code such as 20.
     */
    public static OrderStatusDescribeEnum getOrderStatusDescribeEnum(Integer value) {
        for (OrderStatusDescribeEnum describeEnum : values()) {
            if (describeEnum.value.equals(value)) {
                return describeEnum;
            }
        }
        return null;
    }
}
