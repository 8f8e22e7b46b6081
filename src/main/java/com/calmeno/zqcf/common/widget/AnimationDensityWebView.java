/*
 * Shows and hides a loading view and an error view around a page load in this WebView.
 * setAnimationListener registers a JavaScript bridge named "user", whose stopLoading lets page
 * script hide the loading view. It also installs a client that reacts to load errors and page
 * completion. An error on a request whose URL contains the page's current URL swaps the loading
 * view for the error view. A finished page whose URL equals the current URL, with no error
 * flagged, hides both views. Both helpers hold the views weakly, and each step skips a view that
 * is null or already collected.
 */
package com.calmeno.zqcf.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 *  web加载动画处理及其状态变更
 */
public class AnimationDensityWebView extends CommonDensityWebView {
    public AnimationDensityWebView(Context context) {
        super(context);
    }

    public AnimationDensityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationDensityWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes the mode straight to the parent class unchanged.
     */
    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
    }

    /**
     * 设置 web view 加载状态的监听
     */
    public void setAnimationListener(View loadingView, View errorView) {
        // 设置在js中通过window.user来调用Android方法
        addJavascriptInterface(new AnimationJavaScript(loadingView), "user");
        // Call this before loading a page: a JavaScript object added here only appears to pages
        // loaded afterwards. This client replaces any client set earlier, together with its views
        // and its error flag.
        setWebViewClient(new AnimationWebViewClient(loadingView, errorView));
    }

    /**
     * JavaScript交互，网页中通过 window.user 调用这里的方法
     */
    public static class AnimationJavaScript {

        /**
         * Stays null when the constructor gets a null view, and then stopLoading does nothing.
         */
        private WeakReference<View> loadingView;  // 加载视图容器

        public AnimationJavaScript(View view) {
            if (view != null) {
                loadingView = new WeakReference<>(view);
            }
        }

        /**
         * 网页停止loading
         */
        @JavascriptInterface
        public void stopLoading() {
            if (loadingView != null && loadingView.get() != null) {
                // Methods called from JavaScript run on a WebView background thread, not the UI
                // thread, so the visibility change is posted to the view's own thread.
                loadingView.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view can be collected between posting and
                        // running.
                        if (loadingView != null && loadingView.get() != null) {
                            loadingView.get().setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Web视图客户端类
     */
    public static class AnimationWebViewClient extends WebViewClient {

        /**
         * Null when no loading view was given; every use checks both the reference and its target.
         */
        private WeakReference<View> wrLoadingView;  // 加载视图容器

        /**
         * Null when no error view was given; the error callbacks then only hide the loading view
         * and set the flag.
         */
        private WeakReference<View> wrErrorView;  // 错误加载视图容器

        /**
         * Each client keeps its own flag, and setAnimationListener makes a new client, so an
         * error flagged during an earlier load doesn't keep the next page on the error view. Any
         * error callback below sets it for a URL containing the current page URL; onPageFinished
         * reads it and then clears it.
         */
        private boolean httpError = false;  // 是否有请求错误，true 为有请求错误，false 为没有错误

        public AnimationWebViewClient(View loadingView, View errorView) {
            if (loadingView != null) {
                wrLoadingView = new WeakReference<>(loadingView);
            }
            if (errorView != null) {
                wrErrorView = new WeakReference<>(errorView);
            }
        }

        /**
         * Only responses with status 400 or above count, and only when the request URL contains
         * the page URL as a substring. The page URL with a query string appended counts, while an
         * image from another path does not.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            //历史记录是web内部加载的页面的记录，请求页面是发起加载的页面记录
            if (request != null) {
                Uri requestUri = request.getUrl();
                // getUrl() can be null before any page has been committed, and then the error is
                // ignored.
                String webViewUrl = view.getUrl();
                if (requestUri != null) {
                    String logUrl = requestUri.toString();
                    if (logUrl != null && webViewUrl != null) {
                        if (logUrl.contains(webViewUrl)) {
                            if (errorResponse != null && errorResponse.getStatusCode() >= 400) {
                                if (wrLoadingView != null && wrLoadingView.get() != null) {
                                    wrLoadingView.get().setVisibility(View.GONE);
                                }
                                // 展示错误视图
                                if (wrErrorView != null && wrErrorView.get() != null) {
                                    wrErrorView.get().setVisibility(View.VISIBLE);
                                }
                                httpError = true;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Older error callback that reports only the failing URL. On newer API levels, the
         * request-based overload below forwards main-frame errors here through its super call, so
         * both handlers may run for one failure. They do the same steps, so a second run leaves
         * the same state.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            String webViewUrl = view.getUrl();
            if (failingUrl != null && webViewUrl != null && failingUrl.contains(webViewUrl)) {
                // 默认加载视图消失
                if (wrLoadingView != null && wrLoadingView.get() != null) {
                    wrLoadingView.get().setVisibility(View.GONE);
                }
                // 展示错误视图
                if (wrErrorView != null && wrErrorView.get() != null) {
                    wrErrorView.get().setVisibility(View.VISIBLE);
                }
                httpError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            //历史记录是web内部加载的页面的记录，请求页面是发起加载的页面记录
            if (request != null) {
                Uri requestUri = request.getUrl();
                String webViewUrl = view.getUrl();
                if (requestUri != null) {
                    String logUrl = requestUri.toString();
                    if (logUrl != null && webViewUrl != null) {
                        if (logUrl.contains(webViewUrl)) {
                            // 默认加载视图消失
                            if (wrLoadingView != null && wrLoadingView.get() != null) {
                                wrLoadingView.get().setVisibility(View.GONE);
                            }
                            // 展示错误视图
                            if (wrErrorView != null && wrErrorView.get() != null) {
                                wrErrorView.get().setVisibility(View.VISIBLE);
                            }
                            httpError = true;
                        }
                    }
                }
            }
        }

        /**
         * The loading view is hidden here only for the final URL. A redirect finishing on a URL
         * that differs from getUrl() leaves both views as they are.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // If either URL is null, the flag is not cleared and still applies at the next finish.
            String webViewUrl = view.getUrl();
            // 加载完成url有可能是原始url也有可能是重定向的新URL
            if (url != null && webViewUrl != null) {
                // 有请求错误时保持错误视图显示
                if (url.equals(webViewUrl) && !httpError) {
                    // 默认加载视图消失
                    if (wrLoadingView != null && wrLoadingView.get() != null) {
                        wrLoadingView.get().setVisibility(View.GONE);
                    }
                    // 错误视图消失
                    if (wrErrorView != null && wrErrorView.get() != null) {
                        wrErrorView.get().setVisibility(View.GONE);
                    }
                }
                httpError = false;
            }
        }
    }
}
