/*
 * Carries out the account model contract by turning each call into one request on
 * AccountAndSecurityModelApi. Every method follows the same path. It gets a service from
 * buildService, subscribes to the endpoint's Observable, sends a delivered Result to
 * listener.onResult and a failure to listener.onError, and passes the subscription to
 * addDisposable from the base model. The listener therefore gets exactly one of the two callbacks
 * for each request. A completion signal without a value reaches neither callback. Which thread the
 * callbacks run on is not set here.
 */
package com.calmeno.footballwealth.setting.accountansecurity.model;

import android.content.Context;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.setting.accountansecurity.contract.AccountAndSecurityContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

/**
 * @类名称 AccountAndSecurityModelImpl
 * @类描述  账户与安全model
 */
public class AccountAndSecurityModelImpl extends BaseMvpModel implements AccountAndSecurityContract.AccountAndSecurityModel {

    public AccountAndSecurityModelImpl(Context context) {
        // The Context goes only to BaseMvpModel, which owns buildService and addDisposable.
        super(context);
    }

    @Override
    public void accountAndSecurityM(MvpHttpResultListener<Result<UserInfoBean>, AccountAndSecurityContract.AccountAndSecurityView> listener) {
        // buildService is called again for every request. The resulting Disposable is handed to
        // addDisposable rather than dropped, so the base model keeps it.
        addDisposable(buildService(AccountAndSecurityModelApi.class)
                .accountAndSecurity()
                .subscribe(
                        result -> {
                            // The Result is forwarded whatever its code is. Checking for success
                            // is left to the presenter's listener.
                            listener.onResult(result);
                        },
                        e -> {
                            // Supplying an error consumer keeps a failed request away from
                            // RxJava's global error handler and sends it to the listener instead.
                            listener.onError(e);
                        })
        );
    }

    @Override
    public void deleteUserM(MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView> listener) {
        addDisposable(buildService(AccountAndSecurityModelApi.class)
                .deleteUser()
                .subscribe(
                        result -> {
                            listener.onResult(result);
                        },
                        e -> {
                            listener.onError(e);
                        })
        );
    }

    @Override
    public void upDataNameM(String userName,MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView> listener) {
        // userName is sent unchanged, so null or empty values are left for the server to reject.
        addDisposable(buildService(AccountAndSecurityModelApi.class)
                .upDataName(userName)
                .subscribe(
                        result -> {
                            listener.onResult(result);
                        },
                        e -> {
                            listener.onError(e);
                        })
        );
    }

    @Override
    public void bindWxM(String username, String poster, String openId, MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView> listener) {
        // All three strings go straight into the query parameters of the bind call, in the same
        // order.
        addDisposable(buildService(AccountAndSecurityModelApi.class)
                .bindWechat(username, poster, openId)
                .subscribe(
                        result -> {
                            listener.onResult(result);
                        },
                        e -> {
                            listener.onError(e);
                        })
        );
    }

    @Override
    public void unBindWxM(String username, String poster, String openId, MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView> listener) {
        // username, poster and openId are not used because the unbind endpoint takes no arguments.
        addDisposable(buildService(AccountAndSecurityModelApi.class)
                .unBindWechat()
                .subscribe(
                        result -> {
                            listener.onResult(result);
                        },
                        e -> {
                            listener.onError(e);
                        })
        );
    }
}
