/*
 * A WebView whose constructors all end in the three-argument one, which applies a fixed set of
 * settings once the view is built. JavaScript and DOM storage are on, and JavaScript may open
 * windows. Text zoom is pinned at 100 so the system font size does not rescale pages. Pages use a
 * wide viewport in overview mode with a single-column layout, mixed content runs in compatibility
 * mode, and scroll bars are hidden.
 */
package com.calmeno.zqcf.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 自定义 webview 统一调整手机不同分辨率问题
 * 继承其他功能实现继承这个类即可，比如动画状态监听
 */
public class CommonDensityWebView extends WebView {

    public CommonDensityWebView(Context context) {
        // Chains to the two-argument constructor with no attributes, so the default style lookup
        // below still applies.
        this(context, null);
    }

    /**
     * Resolves the framework's public webViewStyle attribute so the view gets the platform WebView
     * style. getIdentifier returns 0 when the attribute is not found.
     */
    public CommonDensityWebView(Context context, AttributeSet attrs) {
        // 获取public类型的xml的view style文件
        this(context, attrs, Resources.getSystem() != null ? Resources.getSystem().getIdentifier(
                "webViewStyle", "attr", "android") : 0);
    }

    public CommonDensityWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, so a subclass override of initWebView runs before that
        // subclass's own fields are initialised.
        initWebView();
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Below Android M, returns a context made from a fresh Configuration; from M on, returns the
     * given context as is.
     */
    public static Context getFixedContext(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context;
    }

    /**
     * 默认初始化情况
     */
    public void initWebView() {
        // 获取WebView的设置对象
        WebSettings settings = getSettings();
        // 启用或禁用访问文件数据
        settings.setAllowFileAccess(true);
        // 设置webView的缓存模式，这里设置系统默认的缓存类型LOAD_DEFAULT
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置支持js功能
        settings.setJavaScriptEnabled(true);
        // 设置默认编码方式为UTF-8
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置WebView内部内容的呈现的优先级 HIGH 添加优先级已满足 内容加载
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置能否js可以打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 文字缩放固定为100%，不随系统字体大小变化
        settings.setTextZoom(100);
        // 启用或禁止将DOM存储API.支持在h5 里面实现localStorage存储浏览器本地缓存
        settings.setDomStorageEnabled(true);
        // WebView使用的排版算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏垂直和水平滚动条
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        // 启用或禁用WebView页面支持各种屏幕尺寸的 viewport meta属性
        settings.setUseWideViewPort(true);
        // 启用或禁用WebView页面加载时屏幕适合内容（通过WebView按比例调整内容的大小）设置
        settings.setLoadWithOverviewMode(true);
        // 允许安全起源以兼容模式从不安全的起源加载图片、媒体等资源
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 允许加载网络图片资源
        settings.setBlockNetworkImage(false);
    }


}
