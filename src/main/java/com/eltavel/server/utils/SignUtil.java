/*
 * getKeyAndValue uses reflection to turn an object's own non-null fields into a map from name to
 * text. createSign signs such a map, and checkSign recomputes the signature and compares it with
 * the map's sign entry, so both sides must build the map from the same field names and value
 * texts.
 */
package com.eltavel.server.utils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.DigestUtils;

/**
 * 聚合支付签名: MD5 over the fields sorted by name (k1=v1&k2=v2..., empty values and the sign
 * itself left out), followed by &key= and the merchant's key, in upper case.
 */
public class SignUtil {

    private static final String SIGN = "sign";

    public static Map<String, String> getKeyAndValue(Object object) {
        Map<String, String> map = new HashMap<>();
        // Only fields declared on the object's own class are read, not inherited ones. BigDecimal
        // values go through toString, so 10.0 and 10 sign differently.
        for (Field field : object.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    public static String createSign(Map<String, String> map, String key, String[] excludeKeys) {
        StringBuilder content = new StringBuilder();
        // The TreeMap copy sorts keys in natural string order, so the input map's order does not
        // matter. For example, {b=2, a=1, c=, sign=X} with key K hashes a=1&b=2&key=K.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (SIGN.equals(entry.getKey()) || Arrays.asList(excludeKeys).contains(entry.getKey()) || StringUtils.isEmpty(entry.getValue())) {
                continue;
            }
            content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        content.append("key=").append(key);
        return DigestUtils.md5DigestAsHex(content.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    public static Boolean checkSign(Map<String, String> map, String key) {
        // A missing or empty sign fails without hashing. The comparison is case-sensitive against
        // the upper-case hex.
        return StringUtils.isNotEmpty(map.get(SIGN)) && createSign(map, key, new String[]{}).equals(map.get(SIGN));
    }
}
