/*
 * Static entry points to JPush: startup, registration ID lookup, resuming push, reporting opened
 * notifications, and alias changes that persist the alias before asking TagAliasOperatorHelper to
 * send it.
 */
package com.calmeno.zqcf.jpush.helper.utils;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.calmeno.zqcf.jpush.helper.TagAliasOperatorHelper;

public class JpushUtils {

    /**
     * 设置自启动以及相关权限
     */
    public static void enableAutoWakeup(Context context, boolean value) {
        JCollectionAuth.setAuth(context, value);
        JCollectionAuth.enableAutoWakeup(context, value);
    }

    public static void initJpush(Context context) {
        JPushInterface.setDebugMode(false);
        // Collection consent and auto-wakeup are set before JPushInterface.init, so init runs with
        // them in place.
        enableAutoWakeup(context, true);
        JPushInterface.init(context);
    }

    public static String jpushRegistrationId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        JPushInterface.reportNotificationOpened(context, msgId, whichPushSDK);
    }


    public static void registerByAlias(Context context, String alias) {
        if (context != null) {
            // Saving first lets a delayed retry in TagAliasOperatorHelper read this alias; a null
            // alias is not saved.
            JpushSpUtils.setAlias(context, alias);
            TagAliasOperatorHelper.getInstance().registerByAlias(context, alias);
        }
    }

    public static void deleteAlias(Context context) {
        if (context != null) {
            // Storing an empty alias makes any pending retry delete rather than re-register.
            JpushSpUtils.setAlias(context, "");
            TagAliasOperatorHelper.getInstance().deleteAlias(context);
        }
    }
}
