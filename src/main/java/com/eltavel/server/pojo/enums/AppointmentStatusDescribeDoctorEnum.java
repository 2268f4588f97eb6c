/*
 * Pairs each appointment status code with its Chinese display text and looks entries up by code.
 */
package com.eltavel.server.pojo.enums;

/**
 * 预约单状态追加描述
 */
public enum AppointmentStatusDescribeDoctorEnum {

    DSH(5, "待审核"),
    DFW(10, "待服务"),
    FWZ(15, "服务中"),
    FWJS(20, "服务结束"),
    YQX(25, "已取消"),
    YTK(30, "已退款");

    private final Integer value;

    private final String display;

    AppointmentStatusDescribeDoctorEnum(Integer value, String display) {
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
     * Scans values() in order; FWZ is returned for 15, and null comes back for a null or unknown
     * code because equals never matches them.
     */
    public static AppointmentStatusDescribeDoctorEnum getAppointmentStatusDescribeDoctorEnum(Integer value) {
        for (AppointmentStatusDescribeDoctorEnum describeEnum : values()) {
            if (describeEnum.value.equals(value)) {
                return describeEnum;
            }
        }
        return null;
    }
}
