/*
 * Checks and requests notification permission, and removes posted notifications.
 * hasNotifyPermission asks the system whether notifications are enabled for the app, using the
 * application context held by CommonParam. notificationPermissions and
 * requestNotificationPermissions deal with the runtime POST_NOTIFICATIONS permission, and only act
 * when CommonUtils.android13() is true.
 */
package com.calmeno.zqcf.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.CommonParam;

/**
 * Name:Common
 */
public class CommonNotificationUtils {

    private static final String CHANNEL_ONE_ID = "zqcf_push_notify";

    /**
     * 判断是否拥有通知权限
     */
    public static boolean hasNotifyPermission() {
        Context context = CommonParam.getInstance().getApplication();
        // Above API 26 the platform NotificationManager is queried, otherwise the compat wrapper
        // is used; if no manager is obtained, the method falls through and reports enabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                return notificationManager.areNotificationsEnabled();
            }
        } else {
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            if (compat != null) {
                return compat.areNotificationsEnabled();
            }
        }
        return true;
    }

    /**
     * 通知权限判断
     */
    public static boolean notificationPermissions(Context activity) {
        // Starts as granted, so whenever android13() is false the method returns true without any
        // check.
        boolean result = true;
        if (CommonUtils.android13()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }


    /**
     * 申请 通知权限
     */
    public static boolean requestNotificationPermissions(Activity activity) {
        // Returns true only when a request was actually issued. The request uses code 0, and its
        // outcome arrives later in the activity's permission callback, not here.
        boolean result = false;
        if (CommonUtils.android13()) {
            String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
            ActivityCompat.requestPermissions(activity, permissions, 0);
            result = true;
        }
        return result;
    }


    /**
     * 删除通知栏 某一条
     */
    public static void cancelNotification(int notificationId, Context context) {
        // A null context makes this a no-op.
        if (context != null) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            notificationManagerCompat.cancel(notificationId);
        }
    }

}
