/*
 * Sets up Bugly crash reporting for the app. initBugly builds a user strategy that lets only the
 * main process upload, records the version, package, device ID and model, and then starts the SDK.
 * onStart and onStop switch reporting on and off. buglyUserId tags reports with the logged-in
 * user's ID, or -1 when no one is logged in.
 */
package com.calmeno.zqcf.bugly;

import android.content.Context;

import com.calmeno.zqcf.common.utils.ProcessUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.UserUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 加载bugly监控
 */
public class BuglyUtils {

    // 初始化bugly
    public static void initBugly(Context context, String appVersion) {
        // 获取当前包名
        String packageName = context.getPackageName();
        String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // 只在主进程上报
        if (processName == null || processName.equals(packageName)) {
            strategy.setUploadProcess(true);
        } else {
            strategy.setUploadProcess(false);
        }
        CrashReport.setAppVersion(context, appVersion);
        CrashReport.setAppPackage(context, packageName);
        strategy.setDeviceID(CommunalUtils.getAndroidId(context));
        strategy.setDeviceModel(CommunalUtils.getDeviceModel());
        strategy.setEnableUserInfo(true);
        // 初始化Bugly
        CrashReport.initCrashReport(context, strategy);
    }

    public static void onStart() {
        CrashReport.startCrashReport();
    }

    public static void onStop() {
        CrashReport.closeCrashReport();
    }

    // 设置bugly userId
    public static void buglyUserId(Context context) {
        // Only a logged-in user is passed to setUserId; anyone else just gets userId -1 in the
        // custom data.
        if (UserUtils.isLogin()) {
            CrashReport.setUserId(context, "" + UserUtils.getInstance().getUserId());
            CrashReport.putUserData(context, "userId", "" + UserUtils.getInstance().getUserId());
        } else {
            CrashReport.putUserData(context, "userId", "-1");
        }
    }

}
