// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall): install attribution with no attribution
// service behind it. Every install is an organic one: getInstall answers on the main thread with
// empty channel and empty bind data; reportRegister has nothing to report to.
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void preInit(Context context) {
    }

    public static void init(Context context, Configuration configuration) {
    }

    /** There is no clipboard attribution here, so the setting changes nothing. */
    public static void clipBoardEnabled(boolean enabled) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }

    public static void reportRegister() {
    }
}
