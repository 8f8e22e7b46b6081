package com.calmeno.zqcf.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

import com.calmeno.zqcf.dialog.ToastDialog;
import com.calmeno.zqcf.dialog.VersionHintDialog;
import com.calmeno.zqcf.dialog.VersionUpDatingDialog;
import com.calmeno.zqcf.dialog.listener.VersionListener;

public class VersionUpdatingUtils {

    private static WeakReference<VersionHintDialog> versionHintDialog = new WeakReference<>(null);

    /**
     * Only updateState 1 opens the update dialog. Any other value shows a toast, and only if
     * showIsNew is set. The return value is the last hint dialog created that is still reachable,
     * which can come from an earlier call or be null.
     */
    public static VersionHintDialog version(Context context, int updateState, String newVersion, String updateContent
            , String updateUrl, int forcedUpdate, boolean showIsNew, VersionListener listener) {
        if (context == null) return versionHintDialog.get();
        if (updateState == 1) {//有新版本更新
            VersionHintDialog dialog = new VersionHintDialog(context, newVersion, updateContent, updateUrl, forcedUpdate, listener);
            versionHintDialog = new WeakReference<>(dialog);
            dialog.show();
            return dialog;
        } else {
            //当前已是最新版本
            if (showIsNew) {
                new ToastDialog.Builder(context).setContent("当前已是最新版本").show();
            }
        }
        return versionHintDialog.get();
    }

    public static void versionUpDatingDialog(Context context, String version, String url) {
        // A null for any argument shows nothing.
        if (context == null || version == null || url == null) return;
        new VersionUpDatingDialog(context, version, url).show();
    }


}
