/*
 * Model side of the home version check: it builds the Retrofit service from HomeModelApi,
 * subscribes to its observable and forwards the reply or the error to the presenter's listener.
 */
package com.calmeno.footballwealth.home.model;

import android.content.Context;

import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

public class HomeModelImpl extends BaseMvpModel implements HomeContract.HomeModel {
    public HomeModelImpl(Context context) {
        super(context);
    }

    /**
     * 查询app版本信息 首页
     */
    @Override
    public void versionsData(MvpHttpResultListener<Result<AppVersionInfo>, HomeContract.HomeView> resultListener) {
        // The Disposable is handed to the base model's addDisposable; the success lambda forwards
        // to onResult and the error lambda to onError.
        addDisposable(buildService(HomeModelApi.class).versionsData().subscribe(appVersionInfoResult -> resultListener.onResult(appVersionInfoResult),
                throwable -> resultListener.onError(throwable)));
    }
}
