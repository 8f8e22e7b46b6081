/*
 * Turns the settings screen's actions into model requests and routes each answer back to the view.
 * Every request gets its own listener built with the current view. Its onResult first runs the
 * base handling, then stops if the view is detached or the result is null. On code 1 it calls the
 * view's method; otherwise it shows an error dialog built from the result. Only the push switch
 * also handles failed requests itself, so that the view can undo the switch.
 */
package com.calmeno.footballwealth.setting.presenter;

import android.content.Context;

import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.footballwealth.setting.bean.UserConfigInfoBean;
import com.calmeno.footballwealth.setting.contract.SettingContract;
import com.calmeno.footballwealth.setting.model.SettingModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

/**
 * @类名称 SettingPresenterImpl
 * @类描述 设置页P层
 */
public class SettingPresenterImpl extends BaseMvpPresenter<SettingModelImpl, SettingContract.SettingView> implements SettingContract.SettingPresenter {

    @Override
    public SettingModelImpl onCreateModel(Context context) {
        return new SettingModelImpl(context);
    }

    @Override
    public void userConfigInfoP() {
        // getView is read now and passed to the listener, and the callbacks read getView again
        // when the answer arrives, so a view detached in between is caught.
        getModel().userConfigInfoM(new MvpHttpResultListener<Result<UserConfigInfoBean>, SettingContract.SettingView>(this.getView()) {
            @Override
            public void onResult(Result<UserConfigInfoBean> result) {
                // super.onResult comes before the checks below, so it runs even when the view is
                // detached or the result is null.
                super.onResult(result);
                if (SettingPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                // Code 1 is success. A success with a null payload calls nothing on the view, so
                // the screen keeps its current settings.
                if (result.getCode() == 1) {
                    UserConfigInfoBean data = result.getData();
                    if (data != null) {
                        SettingPresenterImpl.this.getView().userConfigInfoV(data);
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(SettingPresenterImpl.this.getContext(), result);
                }
            }
        });
    }

    @Override
    public void switchPushP() {
        getModel().switchPushM(new MvpHttpResultListener<Result<Object>, SettingContract.SettingView>(this.getView()) {
            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (SettingPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    SettingPresenterImpl.this.getView().switchPushV();
                } else {
                    // The switch moved when tapped; the view puts it back.
                    SettingPresenterImpl.this.getView().switchPushErrorV();
                    DialogFactoryUtils.createErrorDialog(SettingPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request, which has no result at all, also reverts the switch but shows
                // no dialog here.
                super.onError(throwable);
                if (SettingPresenterImpl.this.getView() != null) {
                    SettingPresenterImpl.this.getView().switchPushErrorV();
                }
            }
        });
    }

    @Override
    public void logoutP() {
        // The view shows the loading dialog before calling; the base listener closes it.
        getModel().logoutM(new MvpHttpResultListener<Result<Object>, SettingContract.SettingView>(this.getView()) {
            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (SettingPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    SettingPresenterImpl.this.getView().logoutV();
                } else {
                    DialogFactoryUtils.createErrorDialog(SettingPresenterImpl.this.getContext(), result);
                }
            }
        });
    }

    @Override
    public void checkUpdate() {
        // Unlike the other three calls, this one opens the loading dialog itself, before the
        // request is sent.
        this.getView().showLoadingDialog();
        getModel().checkUpdate(new MvpHttpResultListener<Result<AppVersionInfo>, SettingContract.SettingView>(this.getView()) {
            @Override
            public void onResult(Result<AppVersionInfo> result) {
                super.onResult(result);
                if (SettingPresenterImpl.this.getView() == null || result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    // A null payload reaches the view too, which then shows nothing.
                    SettingPresenterImpl.this.getView().bindUpdateInfo(result.getData());
                } else {
                    DialogFactoryUtils.createErrorDialog(SettingPresenterImpl.this.getContext(), result);
                }
            }
        });
    }
}
