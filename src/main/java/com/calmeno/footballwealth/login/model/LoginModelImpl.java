/*
 * Turns each login call into a LoginApi request. Each method builds the service, subscribes to its
 * Observable and forwards the emitted Result to the listener's onResult or the Throwable to its
 * onError. The subscription is handed to the base model's addDisposable. No view logic happens
 * here; the presenter's listener does all handling.
 */
package com.calmeno.footballwealth.login.model;

import android.content.Context;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.login.contract.LoginContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

public class LoginModelImpl extends BaseMvpModel implements LoginContract.LoginModel {

    public LoginModelImpl(Context context) {
        super(context);
    }

    @Override
    public void getCodeM(String phone, int type, MvpHttpResultListener<Result<Object>, LoginContract.LoginView> resultListener) {
        // The Disposable returned by subscribe is passed to addDisposable instead of being
        // dropped. The same pattern repeats in the two methods below.
        addDisposable(buildService(LoginApi.class).getCode(phone, type).subscribe(objectResult -> {
            resultListener.onResult(objectResult);
        }, throwable -> {
            resultListener.onError(throwable);
        }));
    }

    @Override
    public void codeLoginM(String phone, String code, MvpHttpResultListener<Result<UserInfoBean>, LoginContract.LoginView> resultListener) {
        addDisposable(buildService(LoginApi.class).byPhone(phone, code).subscribe(objectResult -> {
            resultListener.onResult(objectResult);
        }, throwable -> {
            resultListener.onError(throwable);
        }));
    }

    @Override
    public void wxLoginM(String openId, String username, String poster, MvpHttpResultListener<Result<UserInfoBean>, LoginContract.LoginView> resultListener) {
        addDisposable(buildService(LoginApi.class).wxLogin(openId, username, poster).subscribe(objectResult -> {
            resultListener.onResult(objectResult);
        }, throwable -> {
            resultListener.onError(throwable);
        }));
    }
}
