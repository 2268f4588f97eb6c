/*
 * Wraps MyBatis-Plus IdWorker to give a 32-character UUID string without dashes and a numeric Long
 * id.
 */
package com.eltavel.server.utils;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

/**
 * 唯一标识生成
 */
public class UniqueKeyGenerator {

    public static String generateUUID() {
        return IdWorker.get32UUID();
    }

    public static Long generateViewId() {
        return IdWorker.getId();
    }
}
