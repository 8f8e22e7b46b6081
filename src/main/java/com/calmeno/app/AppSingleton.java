/*
 * Application-wide singleton that owns one Activity lifecycle listener and the one-time start of
 * the third-party SDKs. init, called from App.onCreate, stores the Application and registers the
 * listener. delayInitSdk registers the listener again if clearAppCallBacks removed it, and starts
 * the SDKs at most once, only after the agreement flag shows consent. The listener writes the
 * newest created or resumed Activity and the foreground flag into CommonParam.
 */
package com.calmeno.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calmeno.zqcf.bugly.BuglyUtils;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.jpush.helper.TagAliasOperatorHelper;
import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.OpenInstallUtils;

/**
 * 应用级单例：持有 Activity 生命周期监听（记录最前面的 Activity 和前后台状态），
 * 以及用户同意隐私协议后才做的第三方 SDK 初始化。
 */
public class AppSingleton {
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AppSingleton mInstance;

    private Application mApplication;
    private AppLifecycleCallbacks mLifecycleCallbacks;
    /**
     * Set before the SDK calls and never reset, so every later delayInitSdk call skips them.
     */
    private boolean mSdkInit;

    private AppSingleton() {
    }

    public static AppSingleton getInstance() {
        if (mInstance == null) {
            synchronized (AppSingleton.class) {
                if (mInstance == null) {
                    mInstance = new AppSingleton();
                }
            }
        }
        return mInstance;
    }

    //App.onCreate 中调用
    void init(Application application) {
        mApplication = application;
        mLifecycleCallbacks = null;//监听注册在这个 Application 上
        registerAppCallBacks();
    }

    /**
     * 同意隐私协议后初始化第三方 SDK（首页创建时调用）；未同意时不做，已做过不再重复。
     * 生命周期监听被 clearAppCallBacks 移除后在这里重新注册。
     */
    public void delayInitSdk() {
        // Before init there is no Application to register on or to pass to the SDKs, so nothing
        // happens.
        if (mApplication == null) {
            return;
        }
        registerAppCallBacks();
        //BaseSpUtils.getUserAgreement() 为 true 表示还没同意
        if (mSdkInit || BaseSpUtils.getUserAgreement()) {
            return;
        }
        mSdkInit = true;
        BuglyUtils.initBugly(mApplication, CommunalUtils.getVersionName());
        TagAliasOperatorHelper.getInstance().init(mApplication);
        JpushUtils.initJpush(mApplication);
        OpenInstallUtils.init(mApplication);
    }

    //移除生命周期监听（首页销毁时）
    public void clearAppCallBacks() {
        if (mApplication != null && mLifecycleCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
        mLifecycleCallbacks = null;
    }

    private void registerAppCallBacks() {
        if (mLifecycleCallbacks == null) {
            mLifecycleCallbacks = new AppLifecycleCallbacks();
            // This needs mApplication to be set; init and delayInitSdk call it only after that.
            mApplication.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
    }

    private static class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private int mStartedCount;//已 start 未 stop 的 Activity 数

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            CommonParam.getInstance().recordTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
            CommonParam.getInstance().setAppFrontDesk(true);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            CommonParam.getInstance().recordTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count at zero or above when a stop comes for an Activity that
            // was started before this listener was registered again.
            if (mStartedCount > 0) {
                mStartedCount--;
            }
            // Background starts only when the last started Activity stops: with two started, the
            // first stop leaves 1 and keeps the flag; the second makes it 0 and clears it.
            if (mStartedCount == 0) {
                CommonParam.getInstance().setAppFrontDesk(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
