package com.calmeno.footballwealth.share;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * Umeng share helper.
 */
public class UmengShareUtils {

    /**
     * Called when the home screen, the app's root, is destroyed: drops the sign-in answers still
     * waiting for delivery, so none reaches a screen that is gone.
     */
    public static void onKillProcess(Context context) {
        UMShareAPI.get(context).release();
    }
}
