/*
 * Holds the string the code checks a pay callback's result against.
 */
package com.eltavel.server.pojo.enums;

/**
 * 聚合支付回调的结果
 */
public enum PayStatusEnum {

    SUCCESS("SUCCESS");

    private final String value;

    PayStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
