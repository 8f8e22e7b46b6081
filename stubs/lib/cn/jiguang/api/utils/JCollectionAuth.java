// Stand-in for JCore (cn.jiguang.api.utils.JCollectionAuth): the user's consent to the push SDK.
// JPushInterface.init registers the device only once consent is given.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean value) {
        auth = value;
    }

    public static boolean getAuth() {
        return auth;
    }

    /** There is no background wake-up here, so the setting changes nothing. */
    public static void enableAutoWakeup(Context context, boolean value) {
    }
}
