/*
 * Sends the settings screen's four requests. Each method builds the SettingModelApi Retrofit
 * service, subscribes to its call, and hands a response to the listener's onResult or a failure to
 * its onError. Every subscription goes through addDisposable, so the base model keeps hold of it.
 * The listener, built by the presenter, does all checking of the result.
 */
package com.calmeno.footballwealth.setting.model;

import android.content.Context;

import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.footballwealth.setting.bean.UserConfigInfoBean;
import com.calmeno.footballwealth.setting.contract.SettingContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

/**
 * @类名称 SettingModelImpl
 * @类描述 设置页model
 */
public class SettingModelImpl extends BaseMvpModel implements SettingContract.SettingModel {

    public SettingModelImpl(Context context) {
        super(context);
    }

    @Override
    public void userConfigInfoM(MvpHttpResultListener<Result<UserConfigInfoBean>, SettingContract.SettingView> listener) {
        // Every result reaches onResult whatever its code; the presenter checks the code.
        addDisposable(buildService(SettingModelApi.class)
                .userConfigInfo()
                .subscribe(listener::onResult, listener::onError));
    }

    @Override
    public void switchPushM(MvpHttpResultListener<Result<Object>, SettingContract.SettingView> listener) {
        addDisposable(buildService(SettingModelApi.class)
                .switchPush()
                .subscribe(listener::onResult, listener::onError));
    }

    @Override
    public void logoutM(MvpHttpResultListener<Result<Object>, SettingContract.SettingView> listener) {
        addDisposable(buildService(SettingModelApi.class)
                .logout()
                .subscribe(listener::onResult, listener::onError));
    }

    @Override
    public void checkUpdate(MvpHttpResultListener<Result<AppVersionInfo>, SettingContract.SettingView> listener) {
        // version/checkVersion is a POST with no body, and the listener receives either an
        // AppVersionInfo result or the error.
        addDisposable(buildService(SettingModelApi.class)
                .checkUpdate()
                .subscribe(listener::onResult, listener::onError));
    }
}
