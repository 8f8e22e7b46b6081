/*
 * Reports whether the device has a usable network, optionally showing a toast dialog when it does
 * not. Both public methods delegate to one private check. That check treats the device as
 * connected whenever it cannot or is not meant to look: a null context, the network-monitor
 * preference turned off, or an exception from the system service.
 */
package com.calmeno.zqcf.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.calmeno.zqcf.dialog.ToastDialog;
import com.calmeno.zqcf.utils.BaseSpUtils;

/**
 * Name:Common
 */
public class CommonNetworkUtils {

    public static boolean isConnectedNetwork(Context context) {
        return isNetwork(context);
    }

    /**
     * When the check fails and a context exists, the dialog shows show as its message, or a
     * default Chinese prompt when show is null or empty. A failure while building the dialog is
     * printed and does not change the returned result.
     */
    public static boolean isConnectedNetwork(Context context, String show) {
        boolean isNetWorkConnected = isNetwork(context);
        if (!isNetWorkConnected) {
            if (context != null) {
                try {
                    new ToastDialog
                            .Builder(context)
                            .setContent(TextUtils.isEmpty(show) ? "网络不好，请检查您的网络设置" : show)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isNetWorkConnected;
    }

    private static boolean isNetwork(Context context) {
        if (context != null && BaseSpUtils.getOpenNetworkMonitor()) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // API 23 and later read the active network's capabilities and require
                // NET_CAPABILITY_INTERNET; older releases fall back to the NetworkInfo
                // availability flag. A missing network, capabilities object or info object counts
                // as disconnected.
                if (Build.VERSION.SDK_INT >= 23) {
                    Network network = connectivityManager.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                        if (networkCapabilities != null) {
                            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null) {
                        return info.isAvailable();
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }
}
