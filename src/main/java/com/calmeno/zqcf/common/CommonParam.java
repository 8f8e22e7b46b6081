/*
 * Holds app-wide shared state in one lazily created singleton: the application Context, a weak
 * reference to the front Activity, server time, android ID, install parameters and a foreground
 * flag. It also keeps cached image sizes, placeholder drawables, a RecyclerView view pool and a
 * PreInflateHelper. init must run first, because the image-size methods read the stored
 * application Context. Cached values are built on first request and then reused. The pool and the
 * helper can be dropped with their clear methods and are rebuilt on the next get.
 */
package com.calmeno.zqcf.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.zqcf.common.recycler.asynclayout.PreInflateHelper;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.utils.Utils;

import java.lang.ref.WeakReference;

public class CommonParam {
    private boolean autoSizeBaseOnWidth = true;
    private Context application; //app全局应用程序Context
    private int imageScreenWidth = -1; //图片宽度
    private int imageScreenWidth2 = -1; //图片宽度
    private int imageMaxWidth = -1; //图片最大宽度
    private int imageMinWidth = -1; //图片最小宽度
    private Boolean homeOpen = false; //首页是否打开
    private long serversNowTimeMillis;//服务器此刻时间戳（毫秒）
    /**
     * Weak, so holding the front Activity does not keep it alive once it is gone; get() then
     * returns null.
     */
    private WeakReference<Activity> mTopActivity;//当前最前面的Activity
    private String androidId; //androidId
    private String openInstallParam; //openInstall参数
    private boolean appFrontDesk;//app是否在前台
    Drawable imageError; //图片错误的时候底图
    Drawable imageLoading; //图片加载中的时候底图

    private static volatile CommonParam mInstance = null;

    private CommonParam() {
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static synchronized CommonParam getInstance() {
        //DCL
        if (mInstance == null) {
            synchronized (CommonParam.class) {
                if (mInstance == null) {
                    mInstance = new CommonParam();
                }
            }
        }
        return mInstance;
    }

    public Context getApplication() {
        return application;
    }

    public void init(Context context) {
        // Stores the application Context rather than the one passed in, so an Activity passed here
        // is not retained.
        application = context.getApplicationContext();
        autoSizeBaseOnWidth = CommonUtils.autoSizeBaseOnWidth(application);
    }

    public void setHomeOpen(boolean homeOpen) {
        this.homeOpen = homeOpen;
    }

    public Boolean getHomeOpen() {
        return homeOpen;
    }

    public long getServersNowTimeMillis() {
        return serversNowTimeMillis;
    }

    public void setServersNowTimeMillis(long time) {
        this.serversNowTimeMillis = time;
    }

    //获取当前的最前面的Activity
    public Activity getTopActivity() {
        if (mTopActivity == null) {
            return null;
        }
        return mTopActivity.get();
    }

    //记录当前的最前面的Activity
    public void recordTopActivity(Activity act) {
        // Recording the Activity already held returns at once; otherwise the old reference is
        // cleared and replaced. Passing null stores an empty reference, so getTopActivity then
        // returns null.
        if (mTopActivity != null) {
            if (mTopActivity.get() == act) {
                return;
            } else {
                mTopActivity.clear();
            }
        }
        mTopActivity = new WeakReference<>(act);
    }

    public boolean isAutoSizeBaseOnWidth() {
        return autoSizeBaseOnWidth;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getOpenInstallParam() {
        return openInstallParam;
    }

    public void setOpenInstallParam(String openInstallParam) {
        this.openInstallParam = openInstallParam;
    }

    public boolean isAppFrontDesk() {
        return appFrontDesk;
    }

    public void setAppFrontDesk(boolean appFrontDesk) {
        this.appFrontDesk = appFrontDesk;
    }

    //获取图片宽度，最大不超过500dp
    public int imageScreenWidth(int pageType) {
        int screenWidth;
        // pageType 1 subtracts a 24dp margin from the screen width and any other value subtracts
        // 48dp; each result is computed once and kept. For example, if the screen is 1080px and
        // 24dp converts to 72px, the result is 1008px; if 500dp is 1500px, 1008 is under the cap
        // and is returned as is.
        if (pageType == 1) {
            if (imageScreenWidth == -1) {
                imageScreenWidth = CommonUtils.getScreenWidth(getApplication()) - Utils.dp2px(getApplication(), 24f);
            }
            screenWidth = imageScreenWidth;
        } else {
            if (imageScreenWidth2 == -1) {
                imageScreenWidth2 = CommonUtils.getScreenWidth(getApplication()) - Utils.dp2px(getApplication(), 48f);
            }
            screenWidth = imageScreenWidth2;
        }
        // The 500dp cap is applied on every call and never stored, so the cached width stays
        // uncapped.
        if (screenWidth >= Utils.dp2px(getApplication(), 500f)) {
            screenWidth = Utils.dp2px(getApplication(), 500f);
        }
        return screenWidth;
    }

    //获取图片宽度最大值
    public int imageMaxWidth() {
        if (imageMaxWidth == -1) {
            imageMaxWidth = Utils.dp2px(getApplication(), 200f);
        }
        return imageMaxWidth;
    }

    //获取图片宽度最小值
    public int imageMinWidth() {
        if (imageMinWidth == -1) {
            imageMinWidth = Utils.dp2px(getApplication(), 150f);
        }
        return imageMinWidth;
    }

    //获取图片错误时的底图
    public Drawable imageErrorDrawable(Context context) {
        // context is only used while nothing is cached yet, and then it must be non-null. Once
        // loaded, the same Drawable instance goes to every caller.
        if (imageError == null) {
            imageError = context.getDrawable(R.mipmap.common_square_image_no_exist);
        }
        return imageError;
    }

    //获取图片加载中的底图
    public Drawable imageLoadingDrawable(Context context) {
        // Unlike the error placeholder, this accepts a null context: it returns null until a call
        // with a context loads the drawable.
        if (imageLoading == null && context != null) {
            imageLoading = context.getDrawable(R.mipmap.common_default_rectangle_icon);
        }
        return imageLoading;
    }
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * RecyclerView最小复用池
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        // One pool shared by every RecyclerView that asks for it, so views of matching types can
        // be reused across lists.
        if (recycledViewPool == null) {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }
        return recycledViewPool;
    }

    /**
     * 回收RecyclerView复用池
     */
    public void clearRecycledViewPool() {
        // Only drops this holder's reference. RecyclerViews already given the old pool keep using
        // it, and the next get creates a fresh one.
        recycledViewPool = null;
    }

    PreInflateHelper preInflateHelper;

    /**
     * 获取PreInflateHelper
     */
    public PreInflateHelper getPreInflateHelper() {
        if (preInflateHelper == null) {
            preInflateHelper = new PreInflateHelper();
        }
        return preInflateHelper;
    }

    /**
     * 回收PreInflateHelper复用池
     */
    public void clearPreInflateHelper() {
        preInflateHelper = null;
    }
}
