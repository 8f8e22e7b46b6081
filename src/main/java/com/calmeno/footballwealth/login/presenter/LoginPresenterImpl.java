/*
 * Runs the login flows for a LoginView. Each method asks LoginModelImpl for a request and reacts
 * in an anonymous MvpHttpResultListener built on the current view. A result counts as success only
 * when its code is 1. On success the code request only calls getCodeV. The two login paths store
 * the user, register a push alias, post login status 1 on the default EventBus and call
 * codeLoginV.
 */
package com.calmeno.footballwealth.login.presenter;

import android.content.Context;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.footballwealth.login.contract.LoginContract;
import com.calmeno.footballwealth.login.model.LoginModelImpl;
import com.calmeno.utils.UserUtilsHelper;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImpl extends BaseMvpPresenter<LoginModelImpl, LoginContract.LoginView> implements LoginContract.LoginPresenter {
    @Override
    public LoginModelImpl onCreateModel(Context context) {
        return new LoginModelImpl(context);
    }

    @Override
    public void getCodeP(String mobile) {

        // getView is dereferenced without a check, so this must run only while a view is attached.
        getView().showLoadingDialog();
        // smsType is fixed to 1 here, and the mobile string goes to the model with no format
        // check.
        getModel().getCodeM(mobile, 1, new MvpHttpResultListener<Result<Object>, LoginContract.LoginView>(getView()) {
            @Override
            public void onResult(Result<Object> objectResult) {
                // The base listener's handling runs before anything below.
                super.onResult(objectResult);

                // The view is looked up again because it may have been detached while the request
                // was in flight. A null result is ignored.
                if (LoginPresenterImpl.this.getView() != null && objectResult != null) {
                    // Every non-null result reaches the dialog helper before the code is checked,
                    // whatever that code is.
                    DialogFactoryUtils.createErrorDialog(LoginPresenterImpl.this.getContext(), objectResult);
                    // Code 1 means success. Any other code ends here after the dialog helper call.
                    if (objectResult.getCode() == 1) {
                        LoginPresenterImpl.this.getView().getCodeV();


                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void codeLoginP(String phone, String code) {
        getView().showLoadingDialog();
        getModel().codeLoginM(phone, code, new MvpHttpResultListener<Result<UserInfoBean>, LoginContract.LoginView>(getView()) {
            @Override
            public void onResult(Result<UserInfoBean> objectResult) {
                super.onResult(objectResult);

                if (LoginPresenterImpl.this.getView() != null && objectResult != null) {
                    // As in getCodeP, the dialog helper sees the result before the success check.
                    DialogFactoryUtils.createErrorDialog(LoginPresenterImpl.this.getContext(), objectResult);

                    if (objectResult.getCode() == 1) {
                        UserInfoBean data = objectResult.getData();

                        // A success whose data is null does nothing beyond the dialog helper call.
                        if (data != null) {
                            // The order is: save the user, register the alias read from the same
                            // data, post the status event, and notify the view last.
                            UserUtilsHelper.saveUserIfo(data);
                            JpushUtils.registerByAlias(LoginPresenterImpl.this.getContext(), data.getAlias());
                            // Status 1 goes on the default bus for subscribers elsewhere. The view
                            // is updated separately by codeLoginV.
                            EventBus.getDefault().post(new EventBusLoginStatus(1));
                            LoginPresenterImpl.this.getView().codeLoginV();
                        }
                    }

                }


            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });


    }

    @Override
    public void wxLoginP(String openId, String username, String poster) {
        // Unlike the other two requests, no loading dialog is shown before this one.
        getModel().wxLoginM(openId, username, poster, new MvpHttpResultListener<Result<UserInfoBean>, LoginContract.LoginView>(getView()) {
            @Override
            public void onResult(Result<UserInfoBean> objectResult) {
                super.onResult(objectResult);
                // Same null checks and success rule as the phone code login.
                if (LoginPresenterImpl.this.getView() != null && objectResult != null) {
                    DialogFactoryUtils.createErrorDialog(LoginPresenterImpl.this.getContext(), objectResult);
                    if (objectResult.getCode() == 1) {
                        UserInfoBean data = objectResult.getData();

                        if (data != null) {
                            UserUtilsHelper.saveUserIfo(data);
                            JpushUtils.registerByAlias(LoginPresenterImpl.this.getContext(), data.getAlias());
                            EventBus.getDefault().post(new EventBusLoginStatus(1));
                            // The wx path ends in the same view callback, codeLoginV, as the phone
                            // code login.
                            LoginPresenterImpl.this.getView().codeLoginV();
                        }
                    }

                }


            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }
}
