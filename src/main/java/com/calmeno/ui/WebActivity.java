/*
 * Shows one in-app web page whose URL is chosen by an integer type in the launch bundle, under a
 * title bar with a back button. initData configures the WebView and reads the type, id and
 * optional URL; network builds the URL with getHttpUrl and loads it, keeping it in httpUrl so the
 * WebViewClient shows the error screen only when that main page fails. Pages call back through a
 * JavaScript bridge named "user" that can end the loading state, close the screen, open login or
 * switch to another page, and a login-status event reloads the page with the current user id and
 * token.
 */
package com.calmeno.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.LoginActivity;
import com.calmeno.zqcf.basemvp.act.BaseSwipeBackActivity;
import com.calmeno.zqcf.http.Config;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.DarkColorUtils;
import com.calmeno.zqcf.utils.UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseSwipeBackActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webView;

    private int id;
    /**
     * Selects both the title and the URL; it stays 0 when the bundle has no type, and 0 matches no
     * case.
     */
    private int webType; // 2 隐私政策 1 用户协议
    /**
     * Last URL built by getHttpUrl and loaded by network; the error callbacks test failing URLs
     * against it.
     */
    private String httpUrl;
    /**
     * Caller-supplied URL, used only for type 3.
     */
    private String webUrl;

    /**
     * Result of DarkColorUtils.setWebViewNight, sent to pages as the isNightAn query flag.
     */
    private boolean nightMode = false;

    /**
     * Launches the screen; a null context is ignored, and the bundle, if given, becomes the extras
     * that initData reads.
     */
    public static void startAct(Context context, Bundle bundle) {
        if (context != null) {
            Intent intent = new Intent(context, WebActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.web_iv_back);
        tvTitle = findViewById(R.id.web_tv_title);
        webView = findViewById(R.id.web_webView);
    }

    @Override
    protected void initData() {

        WebSettings webSettings = webView.getSettings();
        nightMode = DarkColorUtils.setWebViewNight(this, webSettings); // 是否切换夜间模式
        webSettings.setAllowFileAccess(false);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置是否可以执行js，默认是false不执行
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否隐藏webView滚动条
        webView.setVerticalScrollBarEnabled(false);//可以上下滑动但隐藏滚动条
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);//可以左右滑动但隐藏滚动条
        webView.setHorizontalScrollbarOverlay(false);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //HTTPS 页面中的 HTTP 脚本不加载
        webSettings.setBlockNetworkImage(false); // 不阻止网络图片加载

        // Missing keys fall back to id -1, type 0 and an empty URL; with no bundle at all the
        // fields keep their defaults of 0 and null.
        if (getBundle() != null) {
            id = getBundle().getInt("ID_KEY", -1);
            webType = getBundle().getInt("WEB_TYPE_KEY", 0);
            webUrl = getBundle().getString("WEB_URL_KEY", "");
        }

        // Types outside 1 to 5 leave the title text unset.
        switch (webType) {
            case 1: {
                tvTitle.setText("用户协议");
                break;
            }
            case 2: {
                tvTitle.setText("隐私政策");
                break;
            }
            case 3: {
                tvTitle.setText("三方信息清单");
                break;
            }
            case 4: {
                tvTitle.setText("关于我们");
                break;
            }
            case 5: {
                tvTitle.setText("充值服务协议");
                break;
            }
        }
    }

    @Override
    protected void network() {
        super.network();
        // Runs again on every login-status event, and reads webType and nightMode as set in
        // initData; the bridge's stopLoading is what calls showBaseContent to end this loading
        // state.
        showBaseLoading();
        httpUrl = getHttpUrl();
        webView.loadUrl(httpUrl);
    }

    /**
     * Types 1 to 3 append only the night and in-app flags, e.g. type 1 in day mode gives htmlUrl()
     * + "userAgreement?isNightAn=0&inApp=1"; types 4 and 5 also send user id, token, id and device
     * id, e.g. logged-out type 4 with no id gives htmlUrl() +
     * "aboutUs?userId=0&token=&isNightAn=0&inApp=1&id=-1&type=0&device_id=" plus the Android id.
     * Any other type leaves httpUrl as it was, null before the first load.
     */
    public String getHttpUrl() {
        String device_id = CommunalUtils.getAndroidId(getContext());
        switch (webType) {
            case 1: {
                httpUrl = Config.getInstance().htmlUrl()
                        + "userAgreement" + nightMode();
                break;
            }
            case 2: {
                httpUrl = Config.getInstance().htmlUrl()
                        + "privacyPolicy" + nightMode();
                break;
            }
            case 3: {
                //三方信息
                httpUrl = webUrl + nightMode();
                break;
            }
            case 4: {
                //关于我们
                httpUrl = Config.getInstance().htmlUrl() +
                        "aboutUs" + loginUserId() + "&id=" + id + "&type=0&device_id=" + device_id;
                break;
            }
            case 5: {
                // 充值协议
                httpUrl = Config.getInstance().htmlUrl() +
                        "rechargeAgreement" + loginUserId() + "&id=" + id + "&type=0&device_id=" + device_id;
                break;
            }
        }
        return httpUrl;
    }

    private String loginUserId() {
        // Joins the "?userId=...&token=..." part with the night and in-app flags using "&", so the
        // id, type and device_id parameters can follow.
        return loginUserIdToken() + (nightMode ? "&isNightAn=1" : "&isNightAn=0") + "&inApp=1";
    }

    private String loginUserIdToken() {
        String loginStr = "";
        if (UserUtils.isLogin()) {
            loginStr = "?userId=" + UserUtils.getInstance().getUserId() + "&token=" + UserUtils.getInstance().getToken();
        } else {
            // Logged-out users are sent as userId 0 with an empty token.
            loginStr = "?userId=" + 0 + "&token=";
        }
        return loginStr;
    }

    private String nightMode() {
        // Opens the query with "?", so it must come right after the page path.
        String nightStr = nightMode ? "?isNightAn=1" : "?isNightAn=0";
        nightStr += "&inApp=1";
        return nightStr;
    }


    /**
     * Exposed to page scripts as window.user by initListener. Its methods run on a WebView
     * background thread, so each hands UI work to the main thread and rechecks isFinishing there,
     * since the activity may close in between.
     */
    private class JavaScript {
        private JavaScript() {

        }

        @JavascriptInterface
        public void stopLoading() {
            if (webView == null || isFinishing()) {
                return;
            }
            try {
                // After 200 ms, replaces the loading view with the page content.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showBaseContent();
                        }
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void toBack() {
            // Closes the screen when the page asks for it.
            if (!isFinishing() && webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            WebActivity.this.finish();
                        }
                    }
                });
            }
        }


        @JavascriptInterface
        public void appLogin() {
            if (!isFinishing()) {
                // Opens login; a later EventBusLoginStatus event makes loginStatus reload this
                // page with the new credentials.
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && !isFinishing()) {
                            LoginActivity.start(getContext());
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void threeInfoStart() {
            if (webView == null || isFinishing()) {
                return;
            }
            try {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView == null || isFinishing()) {
                            return;
                        }
                        // Loads the threeInfo page in place and retitles it; httpUrl is not
                        // updated, so error callbacks keep matching the URL from the last
                        // network() call.
                        tvTitle.setText("三方信息清单");
                        webView.loadUrl(Config.getInstance().htmlUrl() + "threeInfo" + nightMode());
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);

        webView.addJavascriptInterface(new JavaScript(), "user");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only a response of status 400 or above whose URL contains httpUrl shows the
                // error screen; failures of images, scripts and other subresources are ignored.
                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        String loadUrl = uri.toString();
                        if (loadUrl != null && loadUrl.contains(httpUrl)) {
                            if (errorResponse != null && errorResponse.getStatusCode() >= 400) {
                                showBaseNetworkError();
                            }
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (failingUrl != null && failingUrl.contains(httpUrl)) {
                    showBaseNetworkError();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        String loadUrl = uri.toString();
                        if (loadUrl != null && loadUrl.contains(httpUrl)) {
                            showBaseNetworkError();
                        }
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default WebViewClient handling, which cancels the load on any
                // certificate error.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public void noLoginClick() {
        super.noLoginClick();
        LoginActivity.start(getContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatus(EventBusLoginStatus eventBusLoginStatus) {
        // Rebuilds the URL so it carries the current user id and token, then reloads on the main
        // thread.
        network();
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        if (v.getId() == R.id.web_iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy makes the bridge's webView null checks skip later
        // callbacks.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
