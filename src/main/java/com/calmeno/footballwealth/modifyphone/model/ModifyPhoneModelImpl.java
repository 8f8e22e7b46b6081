/*
 * Sends the phone-related requests for the bind/change screen as Retrofit calls and reports their
 * outcome through the given listener. Each method builds a service interface with buildService,
 * subscribes to the returned Observable so that a result goes to onResult and an error goes to
 * onError, then hands the Disposable to the base model through addDisposable. getCodeM uses
 * LoginApi. bindPhoneOrUpDataM uses ModifyPhoneModelImplApi and picks one of its three endpoints
 * by type.
 */
package com.calmeno.footballwealth.modifyphone.model;

import android.content.Context;

import com.calmeno.footballwealth.login.model.LoginApi;
import com.calmeno.footballwealth.modifyphone.contract.ModifyPhoneContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 修改/绑定手机－model
 */
public class ModifyPhoneModelImpl extends BaseMvpModel implements ModifyPhoneContract.ModifyPhoneModel
{
    public ModifyPhoneModelImpl(Context context) {
        super(context);
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     * @param smsType 短信类型
     */
    @Override
    public void getCodeM(String phone, int smsType, MvpHttpResultListener<Result<Object>, ModifyPhoneContract.ModifyPhoneView> mvpHttpResultListener) {
        // SMS code requests go through LoginApi, not ModifyPhoneModelImplApi, so this call depends
        // on the login module's getCode endpoint.
        Disposable disposable = buildService(LoginApi.class)
                .getCode(phone, smsType)
                .subscribe((result) -> mvpHttpResultListener.onResult(result)
                        , (throwable) -> mvpHttpResultListener.onError(throwable));
        addDisposable(disposable);
    }

    /**
     * 修改/绑定手机
     *
     * @param phone
     * @param code
     */
    @Override
    public void bindPhoneOrUpDataM(int type, String phone, String code, MvpHttpResultListener<Result<Object>, ModifyPhoneContract.ModifyPhoneView> mvpHttpResultListener) {
        ModifyPhoneModelImplApi modifyPhoneModelImplApi = buildService(ModifyPhoneModelImplApi.class);
        Disposable disposable;
        // type selects the endpoint. 1 checks the code through sms/verify and sends type along as
        // smsType. 2 binds a phone. Any other value, for example 0 or 3, falls through to
        // changePhone.
        if (type == 1) {
            disposable = modifyPhoneModelImplApi
                    .verify(phone, code, type)
                    .subscribe((result) -> mvpHttpResultListener.onResult(result)
                            , (throwable) -> mvpHttpResultListener.onError(throwable));
        } else if (type == 2) {
            disposable = modifyPhoneModelImplApi
                    .bindingPhone(phone, code)
                    .subscribe((result) -> mvpHttpResultListener.onResult(result)
                            , (throwable) -> mvpHttpResultListener.onError(throwable));
        } else {
            disposable = modifyPhoneModelImplApi
                    .changePhone(phone, code)
                    .subscribe((result) -> mvpHttpResultListener.onResult(result)
                            , (throwable) -> mvpHttpResultListener.onError(throwable));
        }
        // Each branch assigns disposable, so exactly one subscription is registered here for the
        // base model to dispose later.
        addDisposable(disposable);
    }
}
