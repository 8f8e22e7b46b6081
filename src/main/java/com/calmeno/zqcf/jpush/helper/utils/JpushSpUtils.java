/*
 * Persists the JPush alias as one string in a private SharedPreferences file, which
 * TagAliasOperatorHelper rereads before retrying.
 */
package com.calmeno.zqcf.jpush.helper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class JpushSpUtils {
    private JpushSpUtils() {
    }

    private static final String APP_SP_NAME = "app_jpush_config.xml";
    private static final String JPUSH_ALIAS = "JPUSH_ALIAS";

    public static void setAlias(Context activity, String value) {
        // A null context or value writes nothing; commit writes synchronously, so a following
        // getAlias sees the new value.
        if (activity != null && value != null) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(JPUSH_ALIAS, value);
            editor.commit();
        }
    }

    public static String getAlias(Context activity, String defValue) {
        String value = null;
        // Returns null when the context is null, otherwise the stored alias or defValue.
        if (activity != null) {
            SharedPreferences settings = null;
            settings = activity.getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
            value = settings.getString(JPUSH_ALIAS, defValue);
        }
        return value;
    }
}
