/*
 * Application subclass that sets app-wide defaults before any screen runs. A static block gives
 * every SmartRefreshLayout the project's refresh header and footer. onCreate then runs the early
 * set-up in a fixed order: it starts with the global Context that the later steps depend on, and
 * ends by starting AppSingleton's Activity lifecycle listener.
 */
package com.calmeno.app;

import android.app.Application;

import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.http.RetrofitManager;
import com.calmeno.zqcf.refresh.CommunalRefreshFooter;
import com.calmeno.zqcf.refresh.CommunalRefreshHeader;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.DarkColorUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 应用入口：只做隐私协议同意前就需要的初始化，第三方 SDK 在同意后由 AppSingleton.delayInitSdk 初始化
 */
public class App extends Application {

    static {
        //所有 SmartRefreshLayout 默认使用项目的下拉头和加载更多脚
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CommunalRefreshHeader(context));
        // The creators are set in a static block, so they are in place as soon as the class loads,
        // before any layout is inflated.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CommunalRefreshFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //全局 Context，其他初始化都依赖它
        CommonParam.getInstance().init(this);
        //WebView 数据目录按进程区分，必须在创建任何 WebView 之前
        CommunalUtils.webViewSetPath(this);
        //RxJava 全局异常处理
        RetrofitManager.rxJavaError();
        //恢复保存的日间/夜间主题
        DarkColorUtils.setThemeMode();
        //Activity 生命周期监听（最前面的 Activity、前后台）
        AppSingleton.getInstance().init(this);
    }
}
