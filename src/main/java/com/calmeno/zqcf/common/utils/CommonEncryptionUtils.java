/*
 * Builds the text to be signed and hashes it. getApiToSortStr produces the sorted key=value
 * string, and md5HashToUpperCase turns a string into 32 uppercase hex characters.
 */
package com.calmeno.zqcf.common.utils;

import com.calmeno.zqcf.common.constant.CommonConstantValue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * 接口签名：参数按 key 升序拼成 key=value&key=value，最后拼上 &key=API_SALT，再取 MD5（大写）
 */
public class CommonEncryptionUtils {

    //参数排序后拼接的字符串（不含 sign 本身，空值跳过）
    public static String getApiToSortStr(JSONObject json) {
        // TreeSet orders keys with String.compareTo, so uppercase letters come before lowercase
        // ones; for example, "Z" sorts before "a".
        TreeSet<String> keys = new TreeSet<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if ("sign".equals(key)) {
                continue;
            }
            Object value = json.opt(key);
            // A missing value, JSON null or empty text is left out. For example, {b:2, a:1, c:""}
            // gives a=1&b=2& followed by the key part.
            if (value == null || value == JSONObject.NULL || value.toString().length() == 0) {
                continue;
            }
            // Nested objects or arrays are appended as their JSON text, through toString.
            builder.append(key).append('=').append(value).append('&');
        }
        builder.append("key=").append(CommonConstantValue.API_SALT);
        return builder.toString();
    }

    //MD5 转 32 位大写十六进制
    public static String md5HashToUpperCase(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff makes the byte unsigned and %02X pads it to two digits, so 0x0A becomes
                // 0A.
                builder.append(String.format("%02X", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives an empty string instead of being thrown.
            return "";
        }
    }
}
