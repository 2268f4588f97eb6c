/*
 * Holds the return code string for a gateway call that succeeded.
 */
package com.eltavel.server.pojo.enums;

/**
 * 聚合支付接口的返回码
 */
public enum ReturnCodeEnum {

    SUCCEED("1");

    private final String value;

    ReturnCodeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
