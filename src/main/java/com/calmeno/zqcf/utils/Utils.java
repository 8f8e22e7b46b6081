/*
 * Static helper that passes dp-to-pixel conversion straight to AppUtils.dp2px.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;

import com.calmeno.zqcf.login.AppUtils;

public class Utils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        return AppUtils.dp2px(context, dpValue);
    }
}
