// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): a plain sign-in with no network and no
// WeChat app. getPlatformInfo answers on the main thread with onStart, then onComplete carrying a
// profile made from a stand-in identity: a uid made once and kept in the app's prefs (file
// "umeng_socialize_standin"), so the same WeChat user comes back each time.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String PREFS = "umeng_socialize_standin";
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, String> profile = profile();
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    /** Sign-in never leaves the app here, so there is no activity result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the answers not yet delivered. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private Map<String, String> profile() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        Map<String, String> map = new HashMap<>();
        map.put("unionid", uid);
        map.put("name", "wx_" + uid.substring(0, 6));
        map.put("gender", "");
        map.put("profile_image_url", "");
        return map;
    }
}
