/*
 * Shows and edits the logged-in user's account data: avatar, name, masked phone number and WeChat
 * binding, and offers account deletion. Each onResume calls network, which asks
 * AccountAndSecurityPresenterImpl for the user info; accountAndSecurityV then fills the views and
 * sets wxNickname, phone and isNameToExamine. The click handler reads those fields to choose an
 * action: unbind or authorize WeChat, edit the name unless it is under review, or open the phone
 * screen in bind or change mode. WeChat authorization goes through UMShareAPI into authListener,
 * which calls bindWxP. The other presenter results come back through upDataNameV, deleteUserV,
 * bindWxV and unBindWxV, which update the same fields and views.
 */
package com.calmeno.footballwealth.setting.accountansecurity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.calmeno.footballwealth.alldialog.CancelAccountDialog;
import com.calmeno.footballwealth.alldialog.PublicOneDialog;
import com.calmeno.footballwealth.alldialog.UpDataNameDialog;
import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.modifyphone.ModifyPhoneActivity;
import com.calmeno.footballwealth.setting.accountansecurity.contract.AccountAndSecurityContract;
import com.calmeno.footballwealth.setting.accountansecurity.presenter.AccountAndSecurityPresenterImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AccountAndSecurityActivity extends BaseMvpActivity<AccountAndSecurityContract.AccountAndSecurityView, AccountAndSecurityPresenterImpl> implements AccountAndSecurityContract.AccountAndSecurityView {

    private ImageView ivBack;//返回键
    private ConstraintLayout clLogOff;//注销账户
    private ImageView ivUserPhoto;//用户头像
    private ConstraintLayout clName;//名字
    private ConstraintLayout clPhone;//电话号码
    private ConstraintLayout clBindWx;//微信绑定
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvWX;
    private TextView tvSH;

    /**
     * Kept so upDataNameV can close the dialog once the rename succeeds.
     */
    private UpDataNameDialog upDataNameDialog;//修改名字弹窗
    private PublicOneDialog publicOneDialog;//解绑微信确认

    /**
     * Raw number from the last fetch, passed to ModifyPhoneActivity; null or empty means no phone
     * is bound.
     */
    private String phone;
    private boolean isNameToExamine;//姓名是否在审核中
    /**
     * Non-empty means WeChat is bound. accountAndSecurityV, bindWxV and unBindWxV refresh it, and
     * the bind row reads it to choose between unbinding and authorizing.
     */
    private String wxNickname;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountAndSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_and_security;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen comes back to the front, so changes made in screens
        // it opened, such as a new phone number, appear.
        network();
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.account_and_security_iv_back);
        clLogOff = findViewById(R.id.account_and_security_cl_log_off);
        clName = findViewById(R.id.account_and_security_cl_name);
        clPhone = findViewById(R.id.account_and_security_cl_phone);
        tvUserName = findViewById(R.id.account_and_security_tv_user_name);
        tvUserPhone = findViewById(R.id.account_and_security_tv_user_phone);
        tvWX = findViewById(R.id.account_and_security_tv_wx);
        tvSH = findViewById(R.id.account_and_security_tv_sh);
        ivUserPhoto = findViewById(R.id.account_and_security_iv_user_photo);
        clBindWx = findViewById(R.id.account_and_security_cl_bind_wx);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        clLogOff.setOnClickListener(this);
        clName.setOnClickListener(this);
        clPhone.setOnClickListener(this);
        clBindWx.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        switch (v.getId()) {
            case R.id.account_and_security_cl_bind_wx://绑定微信
                // A bound account gets an unbind confirmation; an unbound one goes straight to
                // WeChat authorization.
                if (StringUtils.isNoEmpty(wxNickname)) {
                    publicOneDialog = DialogFactoryUtils.publicOneDialog(getContext(), "确认解绑？", "取消", "确认", new PublicOneDialog.PublicOneDialogCallBack() {
                        @Override
                        public void callBack() {
                            // The result arrives in unBindWxV.
                            getPresenter().unBindWxP(null, null, null);
                        }
                    });
                } else {
                    wxLogin();
                }
                break;
            case R.id.account_and_security_cl_log_off://注销用户
                // deleteUserP runs only from the risk dialog's callback, after the user confirms.
                DialogFactoryUtils.registrationRiskStatementDialog(this, new CancelAccountDialog.CancelAccountDialogCallBack() {
                    @Override
                    public void callBack() {
                        getPresenter().deleteUserP();
                    }
                });
                break;
            case R.id.account_and_security_cl_name://名字
                // While a name change is under review, a toast is shown and the method returns
                // without opening the edit dialog.
                if (isNameToExamine) {
                    DialogFactoryUtils.createMessageToast(getContext(), "昵称正在审核中");
                    return;
                }
                // The dialog is prefilled with the name now on screen.
                upDataNameDialog = DialogFactoryUtils.UpDataNameDialog(getContext(),
                        tvUserName.getText().toString(),
                        new UpDataNameDialog.UpDataNameDialogListener() {
                            @Override
                            public void sureCallback(String name) {
                                getPresenter().upDataNameP(name);
                            }
                        });
                break;
            case R.id.account_and_security_cl_phone://电话
                // Mode 1 means a phone is already present, 2 means none is; the raw number goes
                // along as well.
                ModifyPhoneActivity.start(getContext(), phone, StringUtils.isNoEmpty(phone) ? 1 : 2);
                break;
            case R.id.account_and_security_iv_back://返回键
                finish();
                break;
        }
    }

    @Override
    protected void network() {
        super.network();
        getPresenter().accountAndSecurityP();
    }

    @Override
    protected AccountAndSecurityPresenterImpl onCreatePresenter() {
        return new AccountAndSecurityPresenterImpl();
    }

    @Override
    public void accountAndSecurityV(UserInfoBean infoBean) {
        wxNickname = infoBean.getWxNickname();
        // An empty audit message hides the review note and clears the review flag.
        if (StringUtils.isNoEmpty(infoBean.getAuditMsg())) {
            tvSH.setText(infoBean.getAuditMsg());
            tvSH.setVisibility(View.VISIBLE);
            isNameToExamine = true;
        } else {
            tvSH.setVisibility(View.GONE);
            isNameToExamine = false;
        }
        CommonImageLoader.loadUserIcon(getContext(), infoBean.getPoster(), ivUserPhoto);
        tvUserName.setText(infoBean.getUsername());
        phone = infoBean.getPhone();
        if (StringUtils.isNoEmpty(phone)) {
            // Keeps the first three and last four of an eleven-digit run, so "13812345678" becomes
            // "138****5678". A number with no such run of digits is shown unchanged.
            String phoneMask = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvUserPhone.setText(phoneMask);
            // Bound rows use one text color, "未绑定" rows use the other; the WeChat row below
            // follows the same rule.
            tvUserPhone.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_909599_color));
        } else {
            tvUserPhone.setText("未绑定");
            tvUserPhone.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        }
        if (StringUtils.isNoEmpty(wxNickname)) {
            tvWX.setText(wxNickname);
            tvWX.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_909599_color));
        } else {
            tvWX.setText("未绑定");
            tvWX.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        }
    }

    /**
     * Receives the result of WeChat authorization; only onComplete acts, and errors or a cancel
     * leave the screen unchanged.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String unionId = data.get("unionid");
            String screenName = data.get("name");
            String gender = data.get("gender");
            String iconurl = data.get("profile_image_url");
            if ("男".equals(gender)) {
                //男性
            } else if ("女".equals(gender)) {
                //女性
            }
            // Without a unionid the bind cannot be sent, so a login error dialog is shown instead;
            // name and avatar URL are sent along when it is present.
            if (Strings.isNullOrEmpty(unionId)) {
                DialogFactoryUtils.createLoginError(AccountAndSecurityActivity.this);
            } else {
                getPresenter().bindWxP(screenName, iconurl, unionId);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    //微信登录
    private void wxLogin() {
        // Asks the WeChat platform for user info; the result comes back through authListener.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    public void upDataNameV(String name) {
        // Shows the new name and marks it as under review right away, without a new fetch; the
        // next onResume replaces this with the server's data.
        tvUserName.setText(name);
        tvSH.setVisibility(View.VISIBLE);
        tvSH.setText("(审核中)");
        isNameToExamine = true;
        if (null != upDataNameDialog && upDataNameDialog.isShowing()) {
            upDataNameDialog.dismiss();
        }
    }

    @Override
    public void deleteUserV() {
        // The callback closes this screen and opens the home screen with 5 only if the screen is
        // not already closing.
        DialogFactoryUtils.CancelAccountDialog(getContext(), 1, new CancelAccountDialog.CancelAccountDialogCallBack() {
            @Override
            public void callBack() {
                if (!isFinishing()) {
                    finish();
                    HomeActivity.start(getContext(), 5);
                }
            }
        });
    }

    @Override
    public void bindWxV(String nickName) {
        // An empty nickname leaves the field and the row unchanged.
        if (StringUtils.isNoEmpty(nickName)) {
            wxNickname = nickName;
            tvWX.setText(nickName);
            tvWX.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_909599_color));
        }
    }

    @Override
    public void unBindWxV() {
        // With the nickname cleared, the next tap on the row starts authorization again instead of
        // unbinding.
        wxNickname = null;
        tvWX.setText("未绑定");
        tvWX.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
    }


}
