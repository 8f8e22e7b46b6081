/*
 * Runs the launch flow. On a cold start it shows the splash layout, waits one second, then either
 * shows UserAgreementDialog or calls consent() directly. Consent queues a config request on
 * ThreadPoolExecutorManager when an Android ID exists. The request's result or error, or a missing
 * ID, leads to professionalByStartOrAd, which opens GuideActivity or HomeActivity with any push or
 * deep-link payload and then finishes. The activity is both the HTTP callback and the agreement
 * dialog's listener.
 */
package com.calmeno.footballwealth.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.footballwealth.splash.dialog.UserAgreementDialog;
import com.calmeno.footballwealth.splash.listener.UserAgreementListener;
import com.calmeno.ui.GuideActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonStartActivityUtils;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.http.Config;
import com.calmeno.zqcf.javabean.PushBean;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;
import com.calmeno.zqcf.poolexecutor.listener.ThreadHttpListener;
import com.calmeno.zqcf.poolexecutor.runnable.ThreadHttpConfigRunnable;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.StatusBarUtils;
import com.calmeno.zqcf.utils.UserUtils;
import com.calmeno.zqcf.utils.Utils;

import org.json.JSONObject;

/**
 * @Description: 启动页
 */
public class SplashActivity extends AppCompatActivity implements ThreadHttpListener, UserAgreementListener {

    /**
     * Splash view that posts the delayed agreement check. Its measured height sizes the agreement
     * dialog.
     */
    private ImageView viewById;
    private ImageView ivBg;
    /**
     * Height passed to UserAgreementDialog. It is 0 until onCreate sets 600dp in pixels, then the
     * delayed task replaces it with the view's measured height.
     */
    private int viewShowHeight = 0;

    /**
     * Push payload from the launching intent's PUSH_BEAN_KEY extra. When it is absent,
     * startActivity falls back to the deep-link PushBean.
     */
    private Parcelable parcelable;
    private UserAgreementDialog userAgreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When home is already open, no splash is shown. The incoming link opens its plan before
        // finishing.
        if (!CommonParam.getInstance().getHomeOpen()) {
            StatusBarUtils.setStatusBar(this,false,false);
            setContentView(R.layout.activity_splash);
            this.viewById = findViewById(R.id.splash_view);
            this.ivBg = findViewById(R.id.splash_iv_bg);
            viewShowHeight = Utils.dp2px(this,600.0F);
            initData();
            // initView returns true only after it has already called finish, and in that case no
            // agreement check is scheduled.
            if (!initView()) {
                privacyPolicyDialog();
            }
        } else {
            startActivityByHtml();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected boolean initView() {
        Intent intent = getIntent();
        int flags =intent.getFlags();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT: 如果设置，并且这个Activity是开始即将启动的已经运行的一个实例，那么它将会被设为栈顶的Activity
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return true;
        }
        return false;
    }

    protected void initData() {
        Intent intent = getIntent();
        parcelable = intent.getParcelableExtra("PUSH_BEAN_KEY");
        //判断是否为平板
        if (CommonUtils.isSizeScreen(this)) {
            ivBg.setBackgroundResource(R.mipmap.app_start_logo_icon_bg_big);
        }
    }

    /**
     * 显示隐私政策弹框
     */
    public void privacyPolicyDialog() {
        // The one-second delay keeps the splash visible and gives the view time to be laid out, so
        // getHeight can return its real size rather than 0.
        viewById.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewById != null) {
                    viewShowHeight = viewById.getHeight();
                }
                // Skipped if the activity finished during the delay, so no dialog or request is
                // started from a closing activity.
                if (!isFinishing()) {
                    boolean agreementPending = BaseSpUtils.getUserAgreement();
                    boolean isNewAppVersion = CommunalUtils.isNewAppVersion();
                    // The dialog appears when the stored agreement flag is still true or a new app
                    // version is detected. Otherwise consent runs at once, and userAgreementDialog
                    // stays null.
                    if (agreementPending || isNewAppVersion) {
                        if (viewById != null) {
                            viewShowHeight = viewById.getHeight();
                        }
                        userAgreementDialog = new UserAgreementDialog(SplashActivity.this, viewShowHeight, SplashActivity.this);
                        userAgreementDialog.show();
                    } else {
                        consent();
                    }
                }
            }
        }, 1000);
    }

    private void startActivityByHtml() {
        // Null unless the intent is an ACTION_VIEW with a parsable URI. The activity finishes
        // either way.
        PushBean pushBean = disposeByPushBean();
        if (pushBean != null) {
            PlanDetailsActivity.start(this, pushBean.getDataId());
        }
        if (!isFinishing()) {
            finish();
        }
    }

    protected void network() {
        String androidId = CommunalUtils.getAndroidId(getApplicationContext());
        String deviceBrand = CommunalUtils.getDeviceBrand();
        // Without an Android ID no request is made, and the flow goes straight to the next screen.
        if (StringUtils.isNoEmpty(androidId)) {
            // Logged-out users are sent as userId -1 with a null token.
            int userId = -1;
            String token =  null;
            if (UserUtils.isLogin()) {
                userId = UserUtils.getInstance().getUserId();
                token = UserUtils.getInstance().getToken();
            }
            // The request runs on the executor. This activity then receives onResult or
            // onHttpError, and both continue to professionalByStartOrAd.
            ThreadPoolExecutorManager.getInstance().addRunnable(
                    new ThreadHttpConfigRunnable(Config.getInstance().auditUrl(), androidId, deviceBrand, CommunalUtils.getVersionName(),
                            CommunalUtils.getChannelCode(CommonParam.getInstance().getApplication()),
                            userId, token , SplashActivity.this)
            );
        } else {
            professionalByStartOrAd();
        }
    }

    @Override
    public void onResult(int status, String result) {
        if (StringUtils.isNoEmpty(result)) {
            try {
                JSONObject resultJson = new JSONObject(result);
                int code = resultJson.optInt("code");
                // Only code 1 with a data field updates Config. Any other response keeps the
                // current settings and still moves on.
                if (code == 1 && resultJson.has("data")) {
                    // data is read as a string and then parsed again as its own JSON object.
                    String data = resultJson.getString("data");
                    JSONObject dataJson = new JSONObject(data);
                    int httpType;
                    String httpRequestUrl = null;
                    String httpHtmlUrl = null;
                    String webSocketUrl = null;
                    // Without kgShenhe, httpType is 0 and the request, h5 and WebSocket URLs
                    // stay null.
                    if (dataJson.has("kgShenhe")) {
                        int kgShenhe = dataJson.optInt("kgShenhe");
                        // optString returns an empty string rather than null for a missing key, so
                        // once kgShenhe is present the three URLs are at least empty.
                        String url = dataJson.optString("url");
                        String htmlUrl = dataJson.optString("htmlUrl");
                        webSocketUrl = dataJson.optString("webSocketUrl");
                        httpType = kgShenhe;
                        httpRequestUrl = url;
                        httpHtmlUrl = htmlUrl;
                    } else {
                        httpType = 0;
                    }
                    int grayTheme = dataJson.has("grayTheme") ? dataJson.optInt("grayTheme") : 0;
                    int openNetworkMonitor = dataJson.has("openNetworkMonitor") ? dataJson.optInt("openNetworkMonitor") : 1;
                    String webHtmlUrl = dataJson.has("webHtmlUrl") ? dataJson.optString("webHtmlUrl") : "";
                    String imWebSocketUrl = dataJson.has("imWebSocketUrl") ? dataJson.optString("imWebSocketUrl") : null;
                    // Example: data {"kgShenhe":2} gives httpType 2, empty request, h5 and
                    // WebSocket URLs, grayTheme 0, openNetworkMonitor 1, an empty webHtmlUrl and a
                    // null imWebSocketUrl.
                    Config.getInstance().setHttpUrl(httpType, httpRequestUrl, httpHtmlUrl, webHtmlUrl, webSocketUrl, grayTheme,openNetworkMonitor, imWebSocketUrl);
                }
            } catch (Exception e) {
                // A malformed response is only logged, and startup still continues below.
                e.printStackTrace();
            }
        }
        // Runs after every parse outcome, so an empty or bad config response does not stop
        // startup.
        professionalByStartOrAd();
    }

    @Override
    public void onHttpError(Throwable e) {
        professionalByStartOrAd();
    }

    @Override
    public void quitApp() {
        // Agreement-dialog callback that closes the dialog and the activity without saving consent
        // or sending any request.
        if (!isFinishing()) {
            if (userAgreementDialog != null) {
                userAgreementDialog.dismiss();
            }
            finish();
        }
    }

    @Override
    public void consent() {
        if (!isFinishing()) {
            if (userAgreementDialog != null) {
                // The flag is cleared only when a dialog was shown. On the direct path from
                // privacyPolicyDialog it was already false.
                userAgreementDialog.dismiss();
                // 用户同意隐私政策协议，保存缓存
                BaseSpUtils.setUserAgreement(false);
            }
            // 同意之后执行判断
            network();
        }
    }

    private void startActivity() {

        // The push extra takes priority, and the deep link is parsed only when no extra was given.
        if (parcelable == null) {
            parcelable = disposeByPushBean();
        }
        // 打开首页
        if (CommunalUtils.isNewAppVersion()) {
            // setNewAppVersion runs only on this path, after privacyPolicyDialog's check has
            // already read the version state, and the guide screen then replaces home.
            CommunalUtils.setNewAppVersion();

            GuideActivity.start(this, parcelable);
        }else {
            HomeActivity.start(this, parcelable);
        }
        // Finishing means back from the next screen does not return to the splash.
        finish();
    }

    public void professionalByStartOrAd() {
        startActivity();
    }

    /***
     * 解析外部连接进来的链接
     */
    private PushBean disposeByPushBean() {
        Intent intent = getIntent();
        // Only ACTION_VIEW intents carrying a URI are parsed. openType, openId and openUserId come
        // from its query string and are null when absent.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    return CommonStartActivityUtils.startActivityBeanByOpenHtml(uri.getQueryParameter("openType"),
                            uri.getQueryParameter("openId"), uri.getQueryParameter("openUserId"));
                } catch (Exception e) {
                    // Any parsing failure is logged and treated as no link, so callers get null.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
