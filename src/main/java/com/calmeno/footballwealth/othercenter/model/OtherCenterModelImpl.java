/*
 * Runs the requests for the header part of another user's page, loading that user's profile and
 * following them. Each method builds the OtherCenterModelApi service, subscribes, and forwards the
 * result or throwable to the given listener. The subscription is registered through addDisposable.
 */
package com.calmeno.footballwealth.othercenter.model;

import android.content.Context;

import com.calmeno.footballwealth.othercenter.bean.OtherCenterBean;
import com.calmeno.footballwealth.othercenter.contract.OtherCenterContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

public class OtherCenterModelImpl extends BaseMvpModel implements OtherCenterContract.OtherCenterModel {

    public OtherCenterModelImpl(Context context) {
        super(context);
    }

    @Override
    public void infoForOtherM(int otherUserId, MvpHttpResultListener<Result<OtherCenterBean>, OtherCenterContract.OtherCenterView> listener) {
        addDisposable(buildService(OtherCenterModelApi.class)
                .infoForOther(otherUserId)
                .subscribe(result -> listener.onResult(result),
                        throwable -> listener.onError(throwable)));
    }

    @Override
    public void followUserM(int otherUserId, MvpHttpResultListener<Result<Object>, OtherCenterContract.OtherCenterView> listener) {
        addDisposable(buildService(OtherCenterModelApi.class)
                .followUser(otherUserId)
                .subscribe(result -> listener.onResult(result),
                        throwable -> listener.onError(throwable)));
    }
}
