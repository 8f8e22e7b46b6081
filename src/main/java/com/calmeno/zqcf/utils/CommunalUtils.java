/*
 * Static helpers for app-wide device and app queries: version, channel and build info read from
 * the package manager and Build, plus the Android ID cached in CommonParam. They also start and
 * stop the keep-alive notification service, which is gated by permission, a stored setting and the
 * Android version, and give each WebView process its own data directory. Smaller helpers cover
 * screen-on, clipboard, GIF detection and invitation codes. Version and channel lookups swallow
 * failures and return fixed defaults, so callers always get a value. isNewAppVersion and
 * setNewAppVersion share the version code stored in BaseSpUtils.
 */
package com.calmeno.zqcf.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonNotificationUtils;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.service.KeepAliveNotificationService;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Locale;

public class CommunalUtils {

    /**
     * 获取app version
     *
     * @return version
     */
    public static String getVersionName() {
        // Returned unchanged when the package lookup throws, so callers always receive a non-null
        // name.
        String v = "6.4.3";
        try {
            PackageManager packageManager = CommonParam.getInstance()
                    .getApplication()
                    .getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(CommonParam.getInstance()
                    .getApplication()
                    .getPackageName(), 0);
            v = packInfo.versionName;
        } catch (Exception ignored) {
        }
        return v;
    }

    /**
     * 获取app Code
     *
     * @return int
     */
    public static int getVersionCode() {
        PackageInfo packInfo;
        // Fallback of 1 is kept if the lookup fails.
        int v = 1;
        try {
            PackageManager packageManager = CommonParam
                    .getInstance()
                    .getApplication()
                    .getPackageManager();
            packInfo = packageManager
                    .getPackageInfo(CommonParam.getInstance()
                            .getApplication()
                            .getPackageName(), 0);
            v = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }


    /**
     * 获取当前渠道
     *
     * @param context
     * @return
     */
    public static String getChannelName(Context context) {
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                // If the manifest has no meta-data bundle, the NullPointerException is caught and
                // "zqcf" is returned; a missing key returns null, which getChannelCode maps to
                // 8001.
                return applicationInfo.metaData.getString("UMENG_CHANNEL");
            } catch (Exception e) {
                e.printStackTrace();
                return "zqcf";
            }
        }
        return "zqcf";
    }

    /**
     * 获取渠道编号
     *
     * @param context
     * @return
     */
    public static int getChannelCode(Context context) {
        // Unknown, null or empty channel names all resolve to the default code 8001 through the
        // String overload.
        return getChannelCode(getChannelName(context));
    }


    /**
     * 启动保活服务
     */
    public static void startKeepAliveNotificationService(Context context) {
        if (context != null) {
            // Without notification permission this only asks for it and returns; the service is
            // not started here, so the caller must call again once permission is granted.
            if (!CommonNotificationUtils.notificationPermissions(context)){
                CommonNotificationUtils.requestNotificationPermissions((Activity) context);
                return;
            }
            // The stored keep-alive setting must be exactly 1; any other value leaves the service
            // stopped.
            if (BaseSpUtils.getKeepAliveNotification() != 1) {
                return;
            }
            Intent intent = new Intent(context, KeepAliveNotificationService.class);
            // On Android 12 and later a foreground service may only be started while the app is in
            // the foreground, and on Android 13 it also needs the runtime notify permission; if
            // either check fails, nothing is started.
            if (CommonUtils.android12()) {
                if (CommonParam.getInstance().isAppFrontDesk()) {
                    if (CommonUtils.android13()) {
                        if (CommonNotificationUtils.hasNotifyPermission()) {
                            context.startForegroundService(intent);
                        }
                    } else {
                        context.startForegroundService(intent);
                    }
                }
            } else {
                // Android 8 to 11 require startForegroundService for a service that posts a
                // notification; earlier versions use a plain startService.
                if (CommonUtils.android8()) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        }
    }

    /**
     * 关闭保活服务
     *
     * @param context
     */
    public static void stopKeepAliveNotificationService(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, KeepAliveNotificationService.class));
        }
    }

    /**
     * 获取渠道编号
     *
     * @param channelName
     * @return
     */
    public static int getChannelCode(String channelName) {
        // Matching is exact and case-sensitive: for example "Huawei" falls to the default 8001,
        // while "huawei" gives 8003.
        if (channelName != null && channelName.length() > 0) {
            switch (channelName) {
                case "baidu":
                    return 8002;
                case "huawei":
                    return 8003;
                case "meizu":
                    return 8004;
                case "wandoujia":
                    return 8005;
                case "dongqiudi":
                    return 8006;
                case "vivo":
                    return 8007;
                case "oppo":
                    return 8008;
                case "xiaomi":
                    return 8009;
                case "tencent":
                    return 8010;
                case "samsung":
                    return 8012;
                case "honor":
                    return 8013;
                case "douyin":
                    return 8014;
                case "yingyonghui":
                    return 8015;
                case "liqu":
                    return 8016;
                case "kupai":
                    return 8017;
                case "kuan":
                    return 8018;
                case "zqcfbh":
                    return 8019;
                case "threesixzero":
                    return 8020;
                default:
                    return 8001;
            }
        } else {
            return 8001;
        }
    }


    /**
     * apk is release(正式版)，即不可调试
     *
     * @param context
     * @return
     */
    public static boolean isApkInRelease(Context context) {
        boolean isRelease = false;
        try {
            // Release means the debuggable flag is clear; a null context or any other exception
            // leaves the result false.
            isRelease = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
        } catch (Exception ignored) {

        }
        return isRelease;
    }


    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getDeviceBoard() {
        return Build.BOARD;
    }

    public static String getDeviceDevice() {
        return Build.DEVICE;
    }

    /**
     * 获取设备指纹
     *
     * @return 字符串
     */
    public static String getDeviceFubgerprint() {
        return Build.FINGERPRINT;
    }


    /**
     * 是否是鸿蒙系统
     *
     * @return
     */
    public static boolean isHarmonyOs() {
        try {
            // Detection works by probing for a HarmonyOS class; its absence means a non-HarmonyOS
            // system and yields false.
            Class.forName("ohos.utils.system.SystemCapability");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查华为手机鸿蒙系统版本
     *
     * @return Build.DISPLAY，否则 "-1"
     */
    public static String harmonyOsVersion() {
        String harmonyOsVersion = "-1";
        // Both checks must pass; otherwise the sentinel "-1" is returned instead of Build.DISPLAY.
        if (isHuaweiBrand() && isHarmonyOs()) {
            harmonyOsVersion = Build.DISPLAY;
        }
        return harmonyOsVersion;
    }

    /**
     * 是否华为品牌
     *
     * @return
     */
    public static boolean isHuaweiBrand() {
        return "huawei".equals(CommunalUtils.getDeviceBrand());
    }

    /**
     * 返回当前的版本是否是新的
     *
     * @return
     */
    public static boolean isNewAppVersion() {
        // Compares the installed version code with the last one saved by setNewAppVersion, so this
        // stays true after an upgrade until setNewAppVersion records the current code.
        return getVersionCode() > BaseSpUtils.getVersionCode();
    }

    public static void setNewAppVersion() {
        BaseSpUtils.setVersionCode(getVersionCode());
    }

    /**
     * 获取AndroidId
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // The value cached in CommonParam is returned first, so the system lookup runs at most
        // until a non-empty ID has been cached.
        String androidId = CommonParam.getInstance().getAndroidId();
        if (androidId != null && androidId.length() > 0) {
            return androidId;
        }
        try {
            if (context != null) {
                androidId = Settings.Secure
                        .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored UUID is used only when the system returns null or the lookup throws; the
        // result is cached either way.
        if (androidId == null) {
            androidId = BaseSpUtils.getAndroidUUID();
        }
        CommonParam.getInstance().setAndroidId(androidId);
        return androidId;
    }


    public static void startNotificationSetting(Activity activity) {
        try {
            //获取应用程序信息
            ApplicationInfo appInfo = activity.getApplicationInfo();
            // The settings screen is opened with both the standard extras and the
            // "app_package"/"app_uid" extras; any failure to start the activity is ignored.
            String pkg = activity.getApplicationContext().getPackageName();
            //获取应用程序的UID，唯一的，用于分别系统中的不同应用
            int uid = appInfo.uid;
            Intent intent = new Intent();
            //直接跳转到应用通知设置的代码
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
            intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
            intent.putExtra("app_package", pkg);
            intent.putExtra("app_uid", uid);
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * 保持屏幕常亮
     *
     * @param act
     * @param isKeep 为true的时候 保持屏幕常亮
     */
    public static void keepScreenOn(Activity act, boolean isKeep) {
        if (act != null) {
            try {
                if (isKeep) {
                    // The flag keeps the screen on only while this window is visible; it must be
                    // cleared again with isKeep false.
                    act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 仅获取电源管理服务，不持有唤醒锁
     *
     * @param context
     * @param lock
     */
    public static void setWakeLock(Context context, boolean lock) {
        if (context != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
    }

    /**
     * 安卓9及以上为非主进程设置 WebView 数据目录后缀，并检查 WebView 锁文件
     */
    public static void webViewSetPath(Context context) {
        try {
            // From Android 9, processes of one app cannot share a WebView data directory, so every
            // non-main process gets its own suffix; setDataDirectorySuffix must run before the
            // process first uses a WebView.
            if (context != null && CommonUtils.android9()) {
                String suffix = "";
                String processName = getProcessName(context);
                // The main process (name equals the package) keeps the default directory and an
                // empty suffix; a null process name is treated the same way.
                if (processName != null && !context.getPackageName().equals(processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processName = context.getPackageName();
                    }
                    WebView.setDataDirectorySuffix(processName);
                    // The suffix used here gives lock paths such as
                    // dataDir/app_webview_com.example:push/webview_data.lock for a process named
                    // "com.example:push".
                    suffix = "_" + processName;
                }
                tryLockOrRecreateFile(context, suffix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            // The current process is found by matching its pid in the running-process list; no
            // match or any exception yields null.
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 尝试判断文件是否可用，防止多次初始化崩溃
     *
     * @param context
     * @param suffix
     */
    public static void tryLockOrRecreateFile(Context context, String suffix) {
        String path = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix + "/webview_data.lock";
        File file = new File(path);
        // The Huawei-specific directory is checked only when the standard lock file is absent; if
        // neither file exists, nothing is changed.
        if (file.exists()) {
            tryLockOrRecreateFile(file);
        } else {
            // 华为 WebView 目录
            String path2 = context.getDataDir().getAbsolutePath() + "/app_hws_webview" + suffix + "/webview_data.lock";
            File file2 = new File(path2);
            tryLockOrRecreateFile(file2);
        }
    }

    public static void tryLockOrRecreateFile(File file) {
        // FileChannel.tryLock returns null when another process holds the lock; in that case the
        // file is deleted and recreated so this process's WebView can take it.
        if (file.exists()) {
            try (RandomAccessFile raFile = new RandomAccessFile(file, "rw")) {
                FileChannel channel = raFile.getChannel();
                FileLock fl = channel.tryLock();
                if (fl != null) {
                    // A lock acquired here is released at once; the check only tests whether the
                    // file can be locked.
                    fl.close();
                } else {
                    // 文件已被锁定，删除后重建
                    createFile(file, file.delete());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure, such as a lock already held in this JVM, the file is deleted if
                // present and recreated.
                createFile(file, file.exists() ? file.delete() : false);
            }
        }
    }

    private static void createFile(File file, boolean delete) {
        try {
            // The file is recreated only if the delete succeeded and the file is really gone, so a
            // failed delete leaves the original file in place.
            if (delete && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true 表示是GIF图片
     * 1.请求url
     * 2.本地图片
     *
     * @param url
     * @return
     */
    public static boolean isGifHttp(String url) {
        if (url != null && url.length() > 0) {
            boolean isHttp = url.startsWith("http");
            String suffix = "";
            try {
                // For local paths the extension after the last dot is lowercased, so "photo.GIF"
                // gives ".gif" and matches; a dot at index 0 is ignored.
                if (!isHttp) {
                    int index = url.lastIndexOf(".");
                    if (index > 0) {
                        suffix = url.substring(index, url.length()).toLowerCase();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (isHttp || url.endsWith(".gif") || suffix.equals(".gif"));
        }
        return false;
    }

    /**
     * @param context
     * @param copyContent 复制内容
     */
    public static void copyClip(Context context, String copyContent) {
        if (context != null && copyContent != null) {
            ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪切板管理器
            // The clip label is empty; only the text content is placed on the primary clip,
            // followed by a long toast.
            ClipData clip = ClipData.newPlainText("", copyContent);
            systemService.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 生成真实的邀请码
     *
     * @param id
     * @return
     */
    public static String useIdInvitationCode(int id) {
        // Ids below 1 are returned as plain decimal text, for example 0 gives "0" and -5 gives
        // "-5".
        if (id < 1) {
            return "" + id;
        }
        // The id is zero-padded to at least six digits, and each digit is shifted by its 1-based
        // position modulo 10. For example, 123 gives "000123" → "123579", and the rotation gives
        // "579123".
        char[] idArray = String.format("%06d", id).toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < idArray.length; i++) {
            int position = i + 1;
            int index = Integer.parseInt("" + idArray[i]);
            stringBuilder.append(getAddSingle(index, position));
        }
        String newId = stringBuilder.toString();
        // Rotates the first three characters to the end; with more than six digits, everything
        // after the third character moves to the front.
        return newId.substring(3) + newId.substring(0, 3);
    }

    private static int getAddSingle(int index, int newIndex) {
        int integer = (index + newIndex) % 10;
        return integer;
    }

}
