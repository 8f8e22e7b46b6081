/*
 * Signs a user in either with a phone number plus SMS code or through WeChat platform login,
 * passing the requests to LoginPresenterImpl. Text watchers on the phone and code fields enable
 * the get-code button and swap the login button image as input becomes complete. getCode and login
 * validate the fields before calling the presenter. When the presenter reports a sent code through
 * getCodeV, a main-thread Handler runs a once-per-second countdown in intCode, which getCode also
 * reads, and codeLoginV closes the screen.
 */
package com.calmeno.footballwealth.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.contract.LoginContract;
import com.calmeno.footballwealth.login.presenter.LoginPresenterImpl;
import com.calmeno.ui.WebActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.calmeno.zqcf.utils.StatusBarUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 *  Description 登录页
 */

public class LoginActivity extends BaseMvpActivity<LoginContract.LoginView, LoginPresenterImpl> implements LoginContract.LoginView{

    private ImageView ivBack;
    private ImageView ivConsent;//勾选/取消
    private ImageView ivLogin;//登录
    private ImageView ivWXLogin;//微信登录

    private TextView tvGetCode;
    private EditText etPhone;
    private EditText etCode;

    private TextView tvUserAgreement;
    private TextView tvPrivacyAgreement;

    private TextView tvTip;
    /**
     * Countdown value in seconds. The value 60 means idle, so getCode only sends a request when it
     * equals 60, and any lower value means a countdown is still running.
     */
    private int intCode = 60;
    /**
     * Handles message 1 on the main looper. While intCode is above 0, it decrements the value,
     * shows the remaining count and posts itself again one second later. At 0, it resets the label
     * and sets intCode back to 60. Starting from getCodeV's 59, the label reads 58 after one
     * second and 0 after 59 seconds, and the reset to idle comes one second after that.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // The handler check lets the loop stop once onDestroy has set the field to null.
                if(tvGetCode != null && handler != null){
                   if(intCode > 0){
                       intCode--;
                       tvGetCode.setText("重新发送（"+intCode+"）");
                       handler.sendEmptyMessageDelayed(1, 1000);
                   }else{
                       handler.removeMessages(1);
                       tvGetCode.setText("获取验证码");
                       intCode = 60;
                   }
                }
            }
        }
    };

    @Override
    protected LoginPresenterImpl onCreatePresenter() {
        return new LoginPresenterImpl();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued countdown messages and drops the handler, so no tick runs or reposts
        // after the screen is destroyed. getCodeV checks for null for the same reason.
        if(handler != null){
            handler.removeMessages(1);
            handler = null;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this, false,true);
        ivBack = findViewById(R.id.login_iv_back);
        ivConsent = findViewById(R.id.login_iv_consent);
        ivLogin = findViewById(R.id.login_iv_login);
        ivWXLogin = findViewById(R.id.login_iv_wx_login);

        etPhone = findViewById(R.id.login_et_phone);
        etCode = findViewById(R.id.login_et_code);
        tvGetCode = findViewById(R.id.login_tv_get_code);

        tvUserAgreement = findViewById(R.id.login_tv_user_agreement);
        tvPrivacyAgreement = findViewById(R.id.login_tv_privacy_agreement);

        tvTip = findViewById(R.id.login_tv_tip);
        // The get-code button starts disabled until the phone watcher sees exactly 11 characters.
        tvGetCode.setEnabled(false);
    }

    @Override
    protected void initData() {
        tvTip.setText("你好，\n欢迎来到"+getString(com.umeng.R.string.app_name));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters enables the get-code button and switches its text colour.
                // The login image is highlighted only if the code field already holds 4
                // characters, so 11 digits with a 3-digit code keeps the plain image.
                if(s.toString().length() == 11){
                    tvGetCode.setEnabled(true);
                    tvGetCode.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
                    if(etCode.getText().length() == 4){
                        ivLogin.setImageResource(R.mipmap.select_login_icon);
                    }else{
                        ivLogin.setImageResource(R.mipmap.login_icon);
                    }
                }else {
                    // Any other length, including 0 or 12, disables get-code and resets both the
                    // button colour and the login image.
                    ivLogin.setImageResource(R.mipmap.login_icon);
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_c9c9c9_color));
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so the highlighted login image needs both fields
                // complete whichever field was typed in last.
                if(s.toString().length() == 4 && etPhone.getText().toString().length() == 11){
                    ivLogin.setImageResource(R.mipmap.select_login_icon);
                }else {
                    ivLogin.setImageResource(R.mipmap.login_icon);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        ivConsent.setOnClickListener(this);
        ivLogin.setOnClickListener(this);
        ivWXLogin.setOnClickListener(this);

        tvGetCode.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        Intent intent;
        // Dispatches taps from every view registered in initListener by id. The consent tap only
        // flips the selected state, which login later reads as the agreement flag. The two
        // agreement links open WebActivity with WEB_TYPE_KEY set to 1 for the user agreement and 2
        // for the privacy agreement.
        switch (v.getId()){
            case R.id.login_iv_back:
                finish();
                break;
            case R.id.login_iv_consent:
                ivConsent.setSelected(!ivConsent.isSelected());
                break;
            case R.id.login_iv_login:
                login();
                break;
            case R.id.login_iv_wx_login:
                wxLogin();
                break;
            case R.id.login_tv_get_code:
                getCode();
                break;
            case R.id.login_tv_privacy_agreement:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("WEB_TYPE_KEY", 2);
                startActivity(intent);
                break;
            case R.id.login_tv_user_agreement:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("WEB_TYPE_KEY", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(){
        // Does nothing on an empty phone field or while a countdown runs (intCode not 60). Only an
        // 11-character number reaches the presenter; any other length shows a toast.
        if(StringUtils.isNoEmpty(etPhone.getText().toString())){
            String strPhone = etPhone.getText().toString();
            if(intCode == 60){
                if(strPhone.length() == 11){
                    getPresenter().getCodeP(strPhone);
                }else{
                    DialogFactoryUtils.createMessageToast(getContext(), "请输入正确手机号码");
                }
            }
        }
    }

    /**
     * 登录
     */
    private void login(){
        String strPhone = etPhone.getText().toString();
        String strCode = etCode.getText().toString();
        // Checks run in order: a non-empty phone, then a 4-character code, then the consent
        // selection. Each failure shows its own toast and stops there, and codeLoginP runs only
        // when all three pass.
        if(strPhone.length() > 0){
            if(strCode.length() == 4){
                if(ivConsent.isSelected()){
                    getPresenter().codeLoginP(strPhone, strCode);
                }else {
                    DialogFactoryUtils.createMessageToast(getContext(), "请勾选协议");
                }
            }else{
                DialogFactoryUtils.createMessageToast(getContext(), "请输入正确验证码");
            }
        }else{
            DialogFactoryUtils.createMessageToast(getContext(), "请输入手机号");
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin(){
        // Asks the UMeng share API for WeChat user info. The outcome arrives in authListener,
        // whose onComplete starts the WeChat sign-in.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    public void getCodeV() {
        // Starts the countdown at 59 immediately and clears any queued tick first, so two
        // countdowns never run at once. The handler takes over from the first delayed message.
        if(handler != null){
            intCode = 59;
            tvGetCode.setText("重新发送（"+intCode+"）");
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void codeLoginV() {
        // Only closes the screen; codeLoginV does nothing else here.
        getActivity().finish();
    }

    /**
     * Receives the WeChat platform info result. Only onComplete acts; onStart, onError and
     * onCancel are empty.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Reads the unionid, name and profile_image_url keys from the platform data map, and
            // these three values are what wxLoginP receives.
            String unionId = data.get("unionid");//微信
            String userName = data.get("name");
            String sex = data.get("gender");
            String profileUrl = data.get("profile_image_url");//微信
            if ("男".equals(sex)) {
                sex = "MALE";
            } else if ("女".equals(sex)) {
                sex = "FEMALE";
            }

            // A null or empty unionid shows the login-error dialog; otherwise the profile logs in.
            if(Strings.isNullOrEmpty(unionId)){
                DialogFactoryUtils.createLoginError(LoginActivity.this);
            }else{
                getPresenter().wxLoginP(unionId, userName, profileUrl);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
}
