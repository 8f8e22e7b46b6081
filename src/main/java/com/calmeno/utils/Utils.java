/*
 * Copies the JPush registration id into BaseSpUtils, where the request parameters read it.
 */
package com.calmeno.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;
import com.calmeno.zqcf.utils.BaseSpUtils;

public class Utils {

    /**
     * 保存推送注册 id（请求公共参数 pushRegisterId 从这里读取）；推送还没有给出 id 时不改动已保存的值
     */
    public static void bindPushRegisterId(Context context) {
        // With a null context it returns at once and leaves the saved id unchanged.
        if (context == null) {
            return;
        }
        String registerId = JpushUtils.jpushRegistrationId(context.getApplicationContext());
        if (!TextUtils.isEmpty(registerId)) {
            BaseSpUtils.setPushRegisterId(registerId);
        }
    }
}
