/*
 * Declares the presenter, model and view roles of the settings page. Each presenter action has a
 * model call with a listener bound to SettingView and a view callback for its result: user
 * configuration, push switching, logout and update checks.
 */
package com.calmeno.footballwealth.setting.contract;

import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.footballwealth.setting.bean.UserConfigInfoBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

/**
 * @类名称 SettingContract
 * @类描述 设置页 mvp接口
 */
public interface SettingContract {

    public interface SettingPresenter{
        void userConfigInfoP();
        /**
         * Takes no argument, so the push state is not chosen by the caller of this method.
         */
        void switchPushP();
        void logoutP();
        void checkUpdate();
    }

    public interface SettingModel{
        void userConfigInfoM(MvpHttpResultListener<Result<UserConfigInfoBean>, SettingContract.SettingView> listener);
        void switchPushM(MvpHttpResultListener<Result<Object>, SettingContract.SettingView> listener);
        void logoutM(MvpHttpResultListener<Result<Object>, SettingContract.SettingView> listener);
        /**
         * Has the same name as the presenter method but takes the listener for the AppVersionInfo
         * result.
         */
        void checkUpdate(MvpHttpResultListener<Result<AppVersionInfo>, SettingContract.SettingView> listener);

    }

    public interface SettingView extends BaseMvpView{
        void userConfigInfoV(UserConfigInfoBean bean);
        void switchPushV();
        /**
         * The only failure callback in either contract. It lets the page react when push switching
         * fails.
         */
        void switchPushErrorV();
        void logoutV();
        /**
         * Receives the version information from the update check.
         */
        void bindUpdateInfo(AppVersionInfo appVersionInfo);
    }
}
