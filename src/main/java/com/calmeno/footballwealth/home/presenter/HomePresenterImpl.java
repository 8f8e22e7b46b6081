/*
 * Presenter for the home screen's version check: it creates HomeModelImpl as its model, asks it
 * for version data and passes a usable AppVersionInfo to the view's versionsData. The listener it
 * gives the model is built with the current view and filters the reply before touching that view.
 */
package com.calmeno.footballwealth.home.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.model.HomeModelImpl;
import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

public class HomePresenterImpl extends BaseMvpPresenter<HomeModelImpl, HomeContract.HomeView> implements HomeContract.HomePresenter {
    @Override
    public HomeModelImpl onCreateModel(Context context) {
        return new HomeModelImpl(context);
    }

    /**
     * 查询app版本信息 首页
     */
    @Override
    public void versionsData() {
        getModel().versionsData(new MvpHttpResultListener<Result<AppVersionInfo>, HomeContract.HomeView>(getView()) {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onResult(Result<AppVersionInfo> appVersionInfoResult) {
                // The reply arrives asynchronously, so the view may already be gone; stop when
                // there is none.
                if (getView() == null) {
                    return;
                }
                if (appVersionInfoResult != null) {
                    // Only a code of 1 counts as success; any other code, a null result or null
                    // data leaves the view untouched.
                    if (appVersionInfoResult.getCode() == 1) {
                        AppVersionInfo result = appVersionInfoResult.getData();
                        if (result != null) {
                            getView().versionsData(result);
                        }
                    }
                }
            }
        });
    }
}
