/*
 * Returns a random string of letters and digits of the given length.
 */
package com.eltavel.server.utils;

import org.apache.commons.lang3.RandomStringUtils;

public class pinyinUtil {

    /**
     * 随机字母数字串
     */
    public static String getRandomString(int length) {
        return RandomStringUtils.randomAlphanumeric(length);
    }
}
