/*
 * Implements the plan details model by building the Retrofit service from PlanDetailsModelApi,
 * subscribing to each call's Observable and forwarding the outcome to the listener: onResult for
 * an emitted Result, onError for a failure. Each subscription is handed to addDisposable,
 * inherited from BaseMvpModel.
 */
package com.calmeno.footballwealth.plandetails.model;

import android.content.Context;

import com.calmeno.footballwealth.plandetails.bean.PlanDetailsBean;
import com.calmeno.footballwealth.plandetails.bean.PricingBean;
import com.calmeno.footballwealth.plandetails.contract.PlanDetailsContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

public class PlanDetailsModelImpl extends BaseMvpModel implements PlanDetailsContract.PlanDetailsModel {

    public PlanDetailsModelImpl(Context context) {
        super(context);
    }

    @Override
    public void planDetailsM(int postId, MvpHttpResultListener<Result<PlanDetailsBean>, PlanDetailsContract.PlanDetailsView> listener) {
        // No scheduler is set on this chain, so the listener runs on whatever thread the
        // Observable emits on unless buildService or the listener switches threads.
        addDisposable(
                buildService(PlanDetailsModelApi.class).planDetails(postId)
                        .subscribe(result -> listener.onResult(result), error -> listener.onError(error))
        );
    }

    @Override
    public void getPricingM(int postId, MvpHttpResultListener<Result<PricingBean>, PlanDetailsContract.PlanDetailsView> listener) {
        addDisposable(
                buildService(PlanDetailsModelApi.class).getPricing(postId)
                        .subscribe(result -> listener.onResult(result), error -> listener.onError(error))
        );
    }

    @Override
    public void buyPostM(int postId, MvpHttpResultListener<Result<Object>, PlanDetailsContract.PlanDetailsView> listener) {
        addDisposable(
                buildService(PlanDetailsModelApi.class).buyPost(postId)
                        .subscribe(result -> listener.onResult(result), error -> listener.onError(error))
        );
    }

    @Override
    public void serversNowTimeMillisM(int postId, MvpHttpResultListener<Result<Long>, PlanDetailsContract.PlanDetailsView> listener) {
        // Each call opens a new subscription, so repeated calls, such as polling for server time,
        // run as independent requests and none cancels an earlier one.
        addDisposable(
                buildService(PlanDetailsModelApi.class).serversNowTimeMillisByLoop(postId)
                        .subscribe(result -> listener.onResult(result), error -> listener.onError(error))
        );
    }
}
