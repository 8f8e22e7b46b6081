/*
 * Runs the settings screen and passes the work to SettingPresenterImpl, whose results come back
 * through the SettingView callbacks in this class. initView binds the rows, initData fills in the
 * version and the cache size, and network loads the user's config when logged in. A tap on a row
 * opens a web page, login or account screen, or starts an update check, a cache clean or a logout.
 * The update flow runs across three methods: bindUpdateInfo stores the chosen version and URL, a
 * permission screen opens, and onActivityResult shows the download dialog from those stored
 * fields. EventBus login events show or hide the logout row and reload the config.
 */
package com.calmeno.footballwealth.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.LoginActivity;
import com.calmeno.footballwealth.setting.accountansecurity.AccountAndSecurityActivity;
import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.footballwealth.setting.bean.UserConfigInfoBean;
import com.calmeno.footballwealth.setting.contract.SettingContract;
import com.calmeno.footballwealth.setting.presenter.SettingPresenterImpl;
import com.calmeno.ui.WebActivity;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.dialog.CommunalCancelConfirmDialog;
import com.calmeno.zqcf.dialog.listener.VersionListener;
import com.calmeno.zqcf.file.FileCleanUtils;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.permission.PermissionHelper;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.UserUtils;
import com.calmeno.zqcf.utils.VersionUpdatingUtils;
import com.suke.widget.SwitchButton;
import com.yanzhenjie.album.app.album.data.ThumbnailBuilder;
import com.yanzhenjie.album.util.AlbumFileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseMvpActivity<SettingContract.SettingView, SettingPresenterImpl> implements SettingContract.SettingView {

    private ImageView ivBack;
    private ConstraintLayout clAccountInformation;
    private ConstraintLayout clList;
    private ConstraintLayout clCustomerService;
    private ConstraintLayout clCleanUpTheCache;
    private ConstraintLayout clCheckForUpdates;
    private ConstraintLayout clPrivacyPolicy;
    private ConstraintLayout clAboutUs;
    private ConstraintLayout clUserAgreement;
    private TextView tvCleanNumber;//当前可供显示的缓存大小
    private TextView tvNowVersion;//当前版本
    private TextView tvLogOut;
    private SwitchButton sbPush;

    /**
     * URL from the user config, sent as WEB_URL_KEY by the list row; it stays null until
     * userConfigInfoV has run.
     */
    private String thirdInfo;
    /**
     * True while a cache clean is running, so a second tap starts no second clean; the UI-thread
     * step at the end of the clean resets it.
     */
    private boolean isGlideClean = false;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.setting_iv_back);
        clAccountInformation = findViewById(R.id.setting_cl_account_information);
        clList = findViewById(R.id.setting_cl_list);
        clCustomerService = findViewById(R.id.setting_cl_customer_service);
        clCleanUpTheCache = findViewById(R.id.setting_cl_clean_up_the_cache);
        clCheckForUpdates = findViewById(R.id.setting_cl_check_for_updates);
        clPrivacyPolicy = findViewById(R.id.setting_cl_privacy_policy);
        clAboutUs = findViewById(R.id.setting_cl_about_us);
        clUserAgreement = findViewById(R.id.setting_cl_user_agreement);
        tvCleanNumber = findViewById(R.id.setting_tv_clean_number);
        tvNowVersion = findViewById(R.id.setting_tv_now_version);
        tvLogOut = findViewById(R.id.setting_tv_log_out);
        sbPush = findViewById(R.id.setting_sb_push);
    }

    @Override
    protected void initData() {
        // The logout row starts visible and is hidden for guests; the login event handler shows it
        // again after a login.
        if (!UserUtils.isLogin()) {
            tvLogOut.setVisibility(View.GONE);
        }
        tvNowVersion.setText("V" + CommunalUtils.getVersionName());

        // Placeholder text until the background size lookup returns.
        tvCleanNumber.setText("0M");
        // The folder size is measured on a worker thread and posted to the main thread.
        // isFinishing is checked before the post and again inside it, because the screen can close
        // while the size is being measured.
        ThreadPoolExecutorManager.getInstance().addRunnable(new Runnable() {
            @Override
            public void run() {
                String folderSize = AlbumFileUtils.getFolderSize();
                if (!isFinishing()) {
                    ThreadPoolExecutorManager.getInstance().mainRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                if (tvCleanNumber != null) {
                                    tvCleanNumber.setText(folderSize);
                                }
                            }
                        }
                    });
                }
            }
        });
        sbPush.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only a logged-in user's toggle reaches the presenter; for a guest the switch
                // moves but nothing is sent. Its result comes back through switchPushV or
                // switchPushErrorV.
                if (getPresenter() != null) {
                    if (UserUtils.isLogin()) {
                        getPresenter().switchPushP();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        clAccountInformation.setOnClickListener(this);
        clList.setOnClickListener(this);
        clCustomerService.setOnClickListener(this);
        clCleanUpTheCache.setOnClickListener(this);
        clCheckForUpdates.setOnClickListener(this);
        clPrivacyPolicy.setOnClickListener(this);
        clAboutUs.setOnClickListener(this);
        clUserAgreement.setOnClickListener(this);
        tvLogOut.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        // Branches on the id of the clicked view; each row in initListener has its own case.
        switch (v.getId()) {
            case R.id.setting_cl_about_us://关于我们
                Bundle aboutUsBundle = new Bundle();
                // WEB_TYPE_KEY selects which page WebActivity shows; the web rows send 4, 3, 2 and
                // 1.
                aboutUsBundle.putInt("WEB_TYPE_KEY", 4);
                WebActivity.startAct(getContext(), aboutUsBundle);
                break;
            case R.id.setting_cl_account_information://账户与安全
                // Guests are sent to login instead of the account screen; the list row below does
                // the same.
                if (UserUtils.isLogin()) {
                    AccountAndSecurityActivity.start(this);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.setting_cl_check_for_updates://检查更新
                // The answer arrives in bindUpdateInfo.
                getPresenter().checkUpdate();
                break;
            case R.id.setting_cl_clean_up_the_cache://清理缓存
                // Clears the Glide cache and the album thumbnail folder on a worker thread, then
                // on the UI thread resets the size text to "0M", shows the done dialog and clears
                // the flag.
                if (!isGlideClean) {
                    isGlideClean = true;
                    ThreadPoolExecutorManager.getInstance().addRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                FileCleanUtils.cleanGlideSize(CommonParam.getInstance().getApplication());
                                FileCleanUtils.deleteFolderFile(new ThumbnailBuilder(CommonParam.getInstance().getApplication()).mCacheDir);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            if (tvCleanNumber != null) {
                                                tvCleanNumber.setText("0M");
                                            }
                                            DialogFactoryUtils.cleanCacheDialog(getContext());
                                            isGlideClean = false;
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case R.id.setting_cl_customer_service://联系客服
                // For guests this row does nothing.
                if (UserUtils.isLogin()) {
                    DialogFactoryUtils.customerServiceDialog(getContext());
                }
                break;
            case R.id.setting_cl_list:
                if (UserUtils.isLogin()) {
                    Bundle listBundle = new Bundle();
                    listBundle.putInt("WEB_TYPE_KEY", 3);
                    listBundle.putString("WEB_URL_KEY", thirdInfo);
                    WebActivity.startAct(getContext(), listBundle);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.setting_cl_privacy_policy://隐私政策
                Bundle aboutPPolicyBundle = new Bundle();
                aboutPPolicyBundle.putInt("WEB_TYPE_KEY", 2);
                WebActivity.startAct(getContext(), aboutPPolicyBundle);
                break;
            case R.id.setting_cl_user_agreement://用户协议
                Bundle userBundle = new Bundle();
                userBundle.putInt("WEB_TYPE_KEY", 1);
                WebActivity.startAct(getContext(), userBundle);
                break;
            case R.id.setting_iv_back://返回键
                finish();
                break;
            case R.id.setting_tv_log_out://退出登录
                if (UserUtils.isLogin()) {
                    // Logout happens only after the right button in the dialog is tapped; the
                    // loading dialog stays up until the presenter calls logoutV.
                    CommunalCancelConfirmDialog.with(this).setTitle("确定要退出吗")
                            .setLeftTitle("取消")
                            .setRightTitle("确定")
                            .setRightOnClickListener(view -> {
                                if (getPresenter() != null) {
                                    showLoadingDialog();
                                    getPresenter().logoutP();
                                }
                            }).show();
                } else {
                    LoginActivity.start(this);
                }
                break;
        }
    }

    @Override
    protected void network() {
        super.network();
        // Guests have no config to load, so the push switch and thirdInfo keep their defaults.
        if (UserUtils.isLogin()) {
            getPresenter().userConfigInfoP();
        }
    }

    @Override
    protected SettingPresenterImpl onCreatePresenter() {
        return new SettingPresenterImpl();
    }

    //用户配置信息
    @Override
    public void userConfigInfoV(UserConfigInfoBean userConfigInfoBean) {
        // Only a value of 1 turns the switch on; 0 or any other value leaves it off.
        int enablePush = userConfigInfoBean.getEnablePush();
        thirdInfo = userConfigInfoBean.getThirdInfo();
        sbPush.setChecked(enablePush == 1);
    }

    //退出登录
    @Override
    public void logoutV() {
        // Steps run in this order: close the screen, clear the login state, open the home screen
        // with 1, then post login status 2. Status 2 makes the login handler of any subscriber
        // here hide its logout row.
        if (isFinishing()) {
            return;
        }
        finish();
        UserUtils.exitLogin();
        HomeActivity.start(getContext(), 1);
        EventBus.getDefault().post(new EventBusLoginStatus(2));
    }

    //检查更新
    @Override
    public void bindUpdateInfo(AppVersionInfo appVersionInfo) {
        // A null result shows nothing.
        if (appVersionInfo != null) {
            VersionUpdatingUtils.version(this,
                    appVersionInfo.getUpdateState(),
                    appVersionInfo.getVersionNum(),
                    appVersionInfo.getContent(),
                    appVersionInfo.getDownloadUrl(),
                    appVersionInfo.getIsForcedUpdate(),
                    true, new VersionListener() {
                        @Override
                        public void versionUpdate(String versionNum, String downloadUrl) {
                            if (!isFinishing()) {
                                // Stored in fields because the permission result arrives later in
                                // onActivityResult, which needs them to start the download.
                                mVersionName = versionNum;
                                mDownloadUrl = downloadUrl;
                                PermissionHelper.startAct(getActivity(), 4);
                            }
                        }
                    });
        }
    }

    private String mVersionName;
    private String mDownloadUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the download dialog only when the result belongs to the permission screen and the
        // permissions in the data were granted.
        if (PermissionHelper.onActivityResult(requestCode) && PermissionHelper.permissionsStatus(data)) {
            VersionUpdatingUtils.versionUpDatingDialog(getActivity(), mVersionName, mDownloadUrl);
        }
    }

    @Override
    public void switchPushErrorV() {
        // Inverts the switch's current state, which puts it back where it was before the failed
        // toggle.
        sbPush.setChecked(!sbPush.isChecked());
    }

    @Override
    public void switchPushV() {
        sbPush.setChecked(sbPush.isChecked());
    }

    // Called when the login status changes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(EventBusLoginStatus eventBusLoginStatus) {
        // Status 1 reloads the config and shows logout; any other status, or a null presenter,
        // hides the logout row.
        if (null != getPresenter() && eventBusLoginStatus.getStatusCode() == 1) {
            getPresenter().userConfigInfoP();
            if (null != tvLogOut) {
                tvLogOut.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != tvLogOut) {
                tvLogOut.setVisibility(View.GONE);
            }
        }

    }

}
