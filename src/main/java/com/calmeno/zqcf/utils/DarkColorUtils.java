/*
 * Applies the stored theme choice (0 follow system, 1 day, 2 night in BaseSpUtils) to AppCompat's
 * global or per-activity night mode, and maps night-mode constants back to that type. The
 * effective night state is read from a component's resource configuration and is used to darken
 * WebView content, with the API chosen by Android version. Changing the mode recreates activities,
 * and restartApp relaunches the app and kills the current process.
 */
package com.calmeno.zqcf.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonUtils;

public class DarkColorUtils {


    /**
     * 判断保存的主题模式和系统的主题模式是否匹配
     * @return
     */
    public static boolean nightModeMatching() {
        boolean matching = false;
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        int themeModeType = BaseSpUtils.getThemeModeType();
        // True only when the global AppCompat mode equals the mode the stored type maps to; other
        // combinations, such as a stored type outside 0 to 2, give false.
        if (nightMode == AppCompatDelegate.MODE_NIGHT_NO && themeModeType == 1) {//白天
            matching =  true;
        } else if (nightMode == AppCompatDelegate.MODE_NIGHT_YES && themeModeType == 2) {//黑夜
            matching =  true;
        } else if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && themeModeType == 0) {//跟随系统
            matching =  true;
        }
        return matching;
    }

    /**
     * 切换系统主题模式--全局(本地保存的主题)，导致Activity重新重建 ,界面需要刷新
     */
    public static void setThemeMode() {
        int themeModeType = BaseSpUtils.getThemeModeType();
        if (themeModeType == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeModeType == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     *-- type 0 跟随系统 1 日间 2 夜间 其他值不变
     * 设置主题--全局,导致Activity重新重建 ,界面需要刷新
     * @param themeType 0 跟随系统 1 日间 2 夜间
     */
    public static void setThemeMode(int themeType) {
        switch (themeType) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    /**
     * 设置主题-- Activity AppCompatDelegate,导致Activity重新重建 ,界面需要刷新
     * typ 0 跟随系统 1 日间 2 夜间 其他值不变
     * @param delegate
     * @param themeType
     */
    public static void setThemeModeByActivity(AppCompatDelegate delegate, int themeType) {
        if (delegate != null) {
            switch (themeType) {
                case 0:
                    delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case 1:
                    delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 2:
                    delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }
        }
    }

    /**
     * 判断是否是黑夜模式兼容Fragment与Act
     * @param act
     * @return
     */
    public static boolean nightModeByUiResources(Object act) {
        if (act != null) {
            if (act instanceof Activity) {
                // Reads the effective night bit from the resource configuration, which reflects
                // the mode actually applied rather than the stored preference; objects of other
                // types give false.
                return (((Activity) act).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            } else if (act instanceof Fragment) {
                return (((Fragment) act).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            } else if (act instanceof android.app.Fragment) {
                return (((android.app.Fragment) act).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            }
        }
        return false;
    }


    /**
     * 获取全局主题模式 type
     *
     * @return
     */
    public static int themeModeTypeByAppCompat() {
        int themeType = 0;
        // Modes outside the three mapped ones, such as auto-battery, also return 0.
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                themeType = 0;
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                themeType = 1;
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                themeType = 2;
                break;
        }
        return themeType;
    }

    /**
     * 获取当前Act 模式 type
     *
     * @param delegate
     * @return -
     */
    public static int themeModeTypeByActivity(AppCompatDelegate delegate) {
        int themeType = 0;
        if (delegate != null) {
            // An activity without a local override reports an unmapped mode and also returns 0,
            // the same as follow system.
            switch (delegate.getLocalNightMode()) {
                case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                    themeType = 0;
                    break;
                case AppCompatDelegate.MODE_NIGHT_NO:
                    themeType = 1;
                    break;
                case AppCompatDelegate.MODE_NIGHT_YES:
                    themeType = 2;
                    break;
            }
        }
        return themeType;
    }

    /**
     * 对WebView 支持暗夜模式
     *
     * @param activity
     * @param webSettings
     * @return
     */
    public static boolean setWebViewNight(Activity activity, WebSettings webSettings) {
        if (activity != null && webSettings != null) {
            // Uses the activity's current night state, so the WebView follows the mode actually
            // applied rather than the stored preference.
            boolean isNight = nightModeByUiResources(activity);
            setWebViewNight(webSettings,isNight);
            return isNight;
        }
        return false;
    }


    /**
     * 安卓13以下使用 FORCE_DARK
     * 安卓13 通过 setAlgorithmicDarkeningAllowed 控制暗色
     *
     * @param webSettings
     * @param isNight
     */
    public static void setWebViewNight(WebSettings webSettings, boolean isNight) {
        boolean isNightModeSupported = false;
        try {
            // Checks the feature that matches the API about to be used; an AbstractMethodError
            // from an older WebView provider leaves support false, and the settings are left
            // unchanged.
            isNightModeSupported = WebViewFeature.isFeatureSupported(CommonUtils.android13()
                    ? WebViewFeature.ALGORITHMIC_DARKENING : WebViewFeature.FORCE_DARK);
        } catch (AbstractMethodError e) {
            e.printStackTrace();
        }
        if (isNightModeSupported) {
            if (CommonUtils.android13()) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSettings, isNight);
            } else {
                if (isNight) {
                    WebSettingsCompat.setForceDark(webSettings, WebSettingsCompat.FORCE_DARK_ON);
                } else {
                    WebSettingsCompat.setForceDark(webSettings, WebSettingsCompat.FORCE_DARK_OFF);
                }
            }
        }
    }

    /**
     * 模式改变了之后是否需要重启App
     *
     * @param activity
     * @param newConfig
     */
    public static void restartApp(Activity activity, Configuration newConfig) {
        if (newConfig != null) {
            // Restarts for both the day and night values; an undefined night bit does nothing.
            int type = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (type) {
                case Configuration.UI_MODE_NIGHT_NO://日间
                case Configuration.UI_MODE_NIGHT_YES://黑夜
                    restartApp(activity);
                    break;
            }
        }
    }

    /**
     * 重启应用程序
     */
    public static void restartApp(Activity activity) {
        Intent intent = CommonParam.getInstance()
                .getApplication()
                .getPackageManager()
                .getLaunchIntentForPackage(CommonParam.getInstance()
                        .getApplication()
                        .getPackageName());
        // With no launch intent the process keeps running; otherwise the launcher activity is
        // started before the current process is killed, so the app reopens in a fresh process.
        if (null != intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            //结束当前进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
