/*
 * Performs the purchased-plans request through a Retrofit service built by the base model and
 * forwards each reply or error to the presenter's listener.
 */
package com.calmeno.footballwealth.purchasedplan.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.purchasedplan.cantract.PurchasedPlanContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

public class PurchasedPlanModelImpl extends BaseMvpModel implements PurchasedPlanContract.PurchasedPlanModel {
    public PurchasedPlanModelImpl(Context context) {
        super(context);
    }

    @Override
    public void purchasedPlanM(int pageNum, MvpHttpResultListener<Result<PageResult<BuyPostsBean>>, PurchasedPlanContract.PurchasedPlanView> listener) {
        // The page size is fixed at 20, and the subscription goes to addDisposable instead of
        // being kept here. Each emitted result goes to onResult, and a failure goes to onError.
        addDisposable(buildService(PurchasedPlanApi.class)
                .buyPostList(pageNum, 20)
                .subscribe(result -> {
                    listener.onResult(result);
                }, throwable -> {
                    listener.onError(throwable);
                }));
    }
}
