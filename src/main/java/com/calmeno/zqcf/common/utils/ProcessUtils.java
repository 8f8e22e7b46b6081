/*
 * Reads the system's process and task lists through ActivityManager and combines them with state
 * held in CommonParam: the application, the home-open flag and the top activity. With these it
 * tells which process or task is running and can bring an existing task forward. Methods that
 * query ActivityManager treat a missing manager or list as not found and do not throw.
 */
package com.calmeno.zqcf.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.utils.CommunalUtils;

import java.util.List;

/**
 * 进程相关
 */
public class ProcessUtils {

    //根据 pid 获取进程名，找不到时返回 null
    public static String getProcessName(int pid) {
        // Uses the application held by CommonParam rather than a context from the caller; if that
        // is null, the result is null.
        Context context = CommonParam.getInstance().getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = context == null ? null : runningProcesses(context);
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    //是否是主（UI）进程；进程名取不到时按主进程算
    public static boolean isUIProcess(Context context) {
        String processName = CommunalUtils.getProcessName(context);
        // The main process is named after the package, while other processes have a colon suffix,
        // so they fail this check.
        return processName == null || processName.equals(context.getPackageName());
    }

    //app 界面是否在运行（首页已打开或有任务栈）
    public static boolean isRun(Context context) {
        // The home-open flag is checked first and answers without asking the system.
        if (CommonParam.getInstance().getHomeOpen()) {
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getAppTasks lists only this app's tasks, so any entry means the app still has some
        // screen.
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        return tasks != null && !tasks.isEmpty();
    }

    //把已有的任务栈移到前台，成功返回 true
    public static boolean bring2Front(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            Activity top = CommonParam.getInstance().getTopActivity();
            // Prefers the task of the current top activity; if that activity is finishing, the
            // first of the app's tasks is used instead.
            if (top != null && !top.isFinishing()) {
                manager.moveTaskToFront(top.getTaskId(), 0);
                return true;
            }
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks != null && !tasks.isEmpty()) {
                tasks.get(0).moveToFront();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //包名对应的进程是否在前台
    public static boolean isAppForeground(Context context, String packageName) {
        List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses(context);
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only an exact process-name match counts, so a process named package:suffix does not.
            // The first match decides the result.
            if (info.processName != null && info.processName.equals(packageName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private static List<ActivityManager.RunningAppProcessInfo> runningProcesses(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android, getRunningAppProcesses returns only the caller's own processes, and it
        // may return null.
        return manager == null ? null : manager.getRunningAppProcesses();
    }
}
