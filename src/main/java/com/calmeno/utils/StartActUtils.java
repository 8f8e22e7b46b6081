/*
 * Static wrappers that forward opening a browser and checking for an intent's preferred handler to
 * CommonUtils.
 */
package com.calmeno.utils;

import android.content.Context;
import android.content.Intent;

import com.calmeno.zqcf.common.utils.CommonUtils;

public class StartActUtils {

    /**
     * 跳转浏览器
     *
     */
    public static void sendBrowser(Context context, String content) {
        CommonUtils.sendBrowser(context, content);
    }

    /**
     * 判断是否有默认方式
     *
     */
    public static boolean hasPreferredApplication(Context context, Intent intent) {
        return CommonUtils.hasPreferredApplication(context, intent);
    }
}
