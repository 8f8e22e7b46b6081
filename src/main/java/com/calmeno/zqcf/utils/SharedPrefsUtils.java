/*
 * Static helpers over one private SharedPreferences file for user data, fetched through the
 * application held by CommonParam on every call. Each write uses commit, so it reaches storage
 * before returning. Reads fall back to false, -1 or null when the key is absent. clear empties
 * this file and no other.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeno.zqcf.common.CommonParam;

/**
 * 用户信息的 SharedPreferences（单独的文件，退出登录时整个清空，不影响 BaseSpUtils 的 app_config）
 */
public final class SharedPrefsUtils {
    private static final String USER_SP_NAME = "zqcf_user_info";

    private SharedPrefsUtils() {
    }

    /**
     * Looked up on every call. CommonParam must already hold the application before any helper
     * runs.
     */
    private static SharedPreferences sp() {
        return CommonParam.getInstance().getApplication().getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    //没有保存过时返回 -1
    public static int getInt(String key) {
        // A stored -1 reads the same as a missing key.
        return sp().getInt(key, -1);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    //没有保存过时返回 null
    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void clear() {
        sp().edit().clear().commit();
    }
}
