/*
 * Writes HTTP log messages to logcat under one tag, split into pieces.
 */
package com.calmeno.zqcf.common.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class CommonLogUtils {
    private static final String HTTP_TAG = "zqcf_http";
    private static final int MAX_LENGTH = 3000;//logcat 单条长度有限，超长分段打印

    //网络请求日志
    public static void http(String msg) {
        if (msg == null) {
            return;
        }
        // For example, a 7000-character message prints as 0–3000, 3000–6000 and 6000–7000; an
        // empty string prints nothing.
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.d(HTTP_TAG, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
