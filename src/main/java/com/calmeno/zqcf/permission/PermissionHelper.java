/*
 * Maps a numeric permission type to the runtime permissions it needs, which depend on the Android
 * version, and checks them with EasyPermissions. It also holds the result contract with
 * PermissionActivity: startAct launches that activity, and the caller's onActivityResult then
 * checks the request code and the ON_PERMISSIONS extra.
 */
package com.calmeno.zqcf.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限类型：1 设备信息（电话），2 读取图片（截屏监听），4 版本更新下载的存储，
 * 5 与其他类型相同但拒绝后不弹去设置的对话框，其他：存储及相册
 */
public class PermissionHelper {
    private static final int START_PERMISSIONS_SETTING_CODE = 9002;//系统设置页返回码
    private static final String ON_PERMISSIONS = "ON_PERMISSIONS";
    /**
     * permissionsStatus counts only this value, read from the ON_PERMISSIONS extra, as success.
     */
    private static final int PERMISSIONS_SUCCESS = 100;

    //该类型需要的权限
    public static String[] hasPermission(int type) {
        switch (type) {
            case 1:
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case 2:
                // On Android 13 (TIRAMISU) and later, reading images needs READ_MEDIA_IMAGES
                // instead of the storage permission.
                return readImagePermissions();
            case 4:
                //Android Q 起安装包下载到应用自己的目录，不需要权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return new String[0];
                }
                return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Type 3, type 5 and any other value end up here; on Android 13 and later this gives
            // the same result as type 2.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return readImagePermissions();
                }
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    private static String[] readImagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    //该类型的权限是否都已授予
    public static boolean hasPermissions(Context context, int type) {
        // For type 4 on Android 10 and later the array is empty, and EasyPermissions reports an
        // empty array as granted.
        return EasyPermissions.hasPermissions(context, hasPermission(type));
    }

    //打开应用的系统设置页，返回时 requestCode 为 9002
    public static void startPermissionsActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI opens this app's own details page in the system settings.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, START_PERMISSIONS_SETTING_CODE);
    }

    //申请权限，结果在 onActivityResult 中用 onActivityResult(requestCode) 和 permissionsStatus(data) 判断
    public static void startAct(Activity activity, int type) {
        PermissionActivity.starAct(activity, type);
    }

    //是否是权限申请页的返回
    public static boolean onActivityResult(int requestCode) {
        return requestCode == PermissionActivity.START_ACT_REQUEST_PHONE_CODE;
    }

    //权限申请是否成功
    public static boolean permissionsStatus(Intent data) {
        // A null intent, or a missing extra that reads as 0, counts as failure.
        return data != null && data.getIntExtra(ON_PERMISSIONS, 0) == PERMISSIONS_SUCCESS;
    }
}
