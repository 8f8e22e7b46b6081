/*
 * Fetches the data for the statistics part of another user's page. Each method builds the
 * OtherCenterModelApi service with buildService, subscribes to one request, and forwards the
 * emitted result or throwable to the presenter's listener. The subscription is handed to
 * addDisposable from BaseMvpModel rather than kept here, and the class holds no state of its own.
 */
package com.calmeno.footballwealth.othercenter.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterChartBean;
import com.calmeno.footballwealth.othercenter.contract.OtherCenterContract;
import com.calmeno.footballwealth.othercenter.model.OtherCenterModelApi;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

public class OtherCenterStatisticsModelImpl extends BaseMvpModel implements OtherCenterContract.OtherCenterStatisticsModel {

    public OtherCenterStatisticsModelImpl(Context context) {
        super(context);
    }

    @Override
    public void postListForOtherM(int otherUserId, int type, String excludeIds,
                                  MvpHttpResultListener<Result<PageResult<BuyPostsBean>>, OtherCenterContract.OtherCenterStatisticsView> listener) {
        addDisposable(buildService(OtherCenterModelApi.class)
                .postListForOther(otherUserId, type, excludeIds)
                .subscribe(result -> listener.onResult(result),
                        throwable -> listener.onError(throwable)));
    }

    @Override
    public void postRatesM(int otherUserId, int leagueType, int subType, MvpHttpResultListener<Result<OtherCenterChartBean>,
            OtherCenterContract.OtherCenterStatisticsView> listener) {
        addDisposable(buildService(OtherCenterModelApi.class)
                .postRates(otherUserId, leagueType, subType)
                .subscribe(result -> listener.onResult(result),
                        throwable -> listener.onError(throwable)));
    }
}
