/*
 * Serves the home fragment with three independent requests: the full home data, a page of
 * recommended users and a page of hot posts. Each method subscribes to its HomeApi call, forwards
 * the Result or the error to the given listener and registers the subscription with addDisposable.
 * No call depends on the order of the others.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.GodUserListBean;
import com.calmeno.footballwealth.home.bean.HomeBean;
import com.calmeno.footballwealth.home.bean.PostHotBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

public class HomeFragmentModelImpl extends BaseMvpModel implements HomeContract.HomeFragmentModel {
    public HomeFragmentModelImpl(Context context) {
        super(context);
    }

    /**
     * Recommended users come five per page, and pageNum is passed through unchanged.
     */
    @Override
    public void pageRecommendGodVoM(int pageNum, MvpHttpResultListener<Result<GodUserListBean>, HomeContract.HomeFragmentView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).pageRecommendGodVo(pageNum,5)
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );

    }

    /**
     * Hot posts come ten per page.
     */
    @Override
    public void postHotM(int pageNum, MvpHttpResultListener<Result<PostHotBean>, HomeContract.HomeFragmentView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).postHot(pageNum,10)
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }

    /**
     * Takes no paging parameters; the whole home payload arrives as one HomeBean.
     */
    @Override
    public void homeAllDataM(MvpHttpResultListener<Result<HomeBean>, HomeContract.HomeFragmentView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).homeData()
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }
}
