/*
 * Presenter for the account and security screen, which links the screen to the model built in
 * onCreateModel. Every action follows the same order. It shows the loading dialog on the view,
 * then starts the model call with an MvpHttpResultListener built around the current view. In
 * onResult it first runs the base handling, then stops if the view has gone or the result is null.
 * Otherwise it treats code 1 as success and anything else as a failure, which is shown with
 * DialogFactoryUtils.createErrorDialog. Errors from onError are left to the base listener alone.
 */
package com.calmeno.footballwealth.setting.accountansecurity.presenter;

import android.content.Context;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.setting.accountansecurity.contract.AccountAndSecurityContract;
import com.calmeno.footballwealth.setting.accountansecurity.model.AccountAndSecurityModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @类名称 AccountAndSecurityPresenterImpl
 * @类描述  账户与安全P层
 */
public class AccountAndSecurityPresenterImpl extends BaseMvpPresenter<AccountAndSecurityModelImpl, AccountAndSecurityContract.AccountAndSecurityView> implements AccountAndSecurityContract.AccountAndSecurityPresenter {


    @Override
    public AccountAndSecurityModelImpl onCreateModel(Context context) {
        // The base presenter calls this factory to get the model used by every getModel() call
        // here.
        return new AccountAndSecurityModelImpl(context);
    }

    @Override
    public void accountAndSecurityP() {
        // getView() is used without a null check, so an action can only start while a view is
        // attached.
        this.getView().showLoadingDialog();
        getModel().accountAndSecurityM(new MvpHttpResultListener<Result<UserInfoBean>, AccountAndSecurityContract.AccountAndSecurityView>(this.getView()) {
            @Override
            public void onResult(Result<UserInfoBean> result) {
                // The base handling runs before any check, so it runs even when the view has since
                // gone or the result is null.
                super.onResult(result);
                // The request may finish after the screen has been closed. Checking again here
                // avoids calling back a detached view.
                if (AccountAndSecurityPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    UserInfoBean data1 = result.getData();
                    // A successful result with null data is ignored silently. Neither the view
                    // callback nor an error dialog runs.
                    if (data1 != null) {
                        AccountAndSecurityPresenterImpl.this.getView().accountAndSecurityV(data1);
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(AccountAndSecurityPresenterImpl.this.getContext(), result);
                }
            }

            // Only delegates to the base listener. This screen adds no handling of its own for a
            // failed request.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void deleteUserP() {
        this.getView().showLoadingDialog();
        getModel().deleteUserM(new MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView>(this.getView()) {
            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (AccountAndSecurityPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                // On success the logout event is posted first, then the local login state is
                // cleared, and only then is the view told. Listeners therefore hear of the logout
                // before the screen reacts.
                if (result.getCode() == 1) {
                    //通知退出登录
                    EventBus.getDefault().post(new EventBusLoginStatus(2));
                    UserUtils.exitLogin();
                    AccountAndSecurityPresenterImpl.this.getView().deleteUserV();
                } else {
                    DialogFactoryUtils.createErrorDialog(AccountAndSecurityPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void upDataNameP(String userName) {
        this.getView().showLoadingDialog();
        getModel().upDataNameM(userName, new MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView>(this.getView()) {
            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (AccountAndSecurityPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                // This call comes before the code check, so it runs for success and failure alike.
                DialogFactoryUtils.createErrorDialog(AccountAndSecurityPresenterImpl.this.getContext(), result);
                if (result.getCode() == 1) {
                    // The view gets the name the caller asked for, because the response body is
                    // not read.
                    AccountAndSecurityPresenterImpl.this.getView().upDataNameV(userName);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void bindWxP(String username, String poster, String openId) {
        this.getView().showLoadingDialog();
        getModel().bindWxM(username, poster, openId, new MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView>(this.getView()) {
            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (AccountAndSecurityPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    // bindWxV receives the username argument as sent, not a value from the response.
                    AccountAndSecurityPresenterImpl.this.getView().bindWxV(username);
                } else {
                    DialogFactoryUtils.createErrorDialog(AccountAndSecurityPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void unBindWxP(String username, String poster, String openId) {
        this.getView().showLoadingDialog();
        getModel().unBindWxM(username, poster, openId, new MvpHttpResultListener<Result<Object>, AccountAndSecurityContract.AccountAndSecurityView>(this.getView()) {
            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (AccountAndSecurityPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    // The view callback carries no data, so anything shown about the binding must
                    // be refreshed by the view itself.
                    AccountAndSecurityPresenterImpl.this.getView().unBindWxV();
                } else {
                    DialogFactoryUtils.createErrorDialog(AccountAndSecurityPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
