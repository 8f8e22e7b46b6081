package com.calmeno.zqcf.utils;

import android.content.Context;

import com.calmeno.zqcf.dialog.ToastDialog;
import com.calmeno.zqcf.dialog.VersionHintDialog;
import com.calmeno.zqcf.dialog.VersionUpDatingDialog;
import com.calmeno.zqcf.dialog.listener.VersionListener;

public class VersionUpdatingUtils {

    private static VersionHintDialog versionHintDialog;
    private static VersionUpDatingDialog versionUpDatingDialog;

    /**
     * Only updateState 1 opens the update dialog. Any other value shows a toast, and only if
     * showIsNew is set. The return value is the last hint dialog ever created, which can come from
     * an earlier call or be null.
     */
    public static VersionHintDialog version(Context context, int updateState, String newVersion, String updateContent
            , String updateUrl, int forcedUpdate, boolean showIsNew, VersionListener listener) {
        if (context == null) return versionHintDialog;
        if (updateState == 1) {//有新版本更新
            versionHintDialog = new VersionHintDialog(context, newVersion, updateContent, updateUrl, forcedUpdate, listener);
            versionHintDialog.show();
        } else {
            //当前已是最新版本
            if (showIsNew) {
                new ToastDialog.Builder(context).setContent("当前已是最新版本").show();
            }
        }
        return versionHintDialog;
    }

    public static void versionUpDatingDialog(Context context, String version, String url) {
        // A null for any argument shows nothing.
        if (context == null || version == null || url == null) return;
        versionUpDatingDialog = new VersionUpDatingDialog(context, version, url);
        versionUpDatingDialog.show();
    }


}
