/*
 * Names the six appointment status codes, 5 to 30 in steps of 5, with no display text.
 */
package com.eltavel.server.pojo.enums;

/**
 * 预约单状态
 */
public enum AppointmentStatusEnum {

    APPOINTMENT_STATUS_DSH(5),
    APPOINTMENT_STATUS_DFW(10),
    APPOINTMENT_STATUS_FWZ(15),
    APPOINTMENT_STATUS_FWJS(20),
    APPOINTMENT_STATUS_YQX(25),
    APPOINTMENT_STATUS_YTK(30);

    private final Integer value;

    AppointmentStatusEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
