package com.eltavel.server.pojo.enums;

/**
 * 预约单状态
 */
public enum AppointmentStatusEnum {

    APPOINTMENT_STATUS_DSH(5, "待审核"),
    APPOINTMENT_STATUS_DFW(10, "待服务"),
    APPOINTMENT_STATUS_FWZ(15, "服务中"),
    APPOINTMENT_STATUS_FWJS(20, "服务结束"),
    APPOINTMENT_STATUS_YQX(25, "已取消"),
    APPOINTMENT_STATUS_YTK(30, "已退款");

    private final Integer value;

    private final String display;

    AppointmentStatusEnum(Integer value, String display) {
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
