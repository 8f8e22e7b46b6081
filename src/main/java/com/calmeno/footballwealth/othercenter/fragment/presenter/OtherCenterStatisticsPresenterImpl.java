/*
 * Presenter for the statistics part of another user's page: it turns view requests into model
 * calls and maps replies back onto the view. Each request gets an anonymous MvpHttpResultListener
 * built with the current view, and its callbacks re-read getView() and drop the reply when the
 * view is gone. A result code of 1 is treated as success and delivered to the view. Any other code
 * opens an error dialog through DialogFactoryUtils. The post-list request ends the view's refresh
 * on success, on error codes and on failure.
 */
package com.calmeno.footballwealth.othercenter.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterChartBean;
import com.calmeno.footballwealth.othercenter.contract.OtherCenterContract;
import com.calmeno.footballwealth.othercenter.fragment.model.OtherCenterStatisticsModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class OtherCenterStatisticsPresenterImpl extends BaseMvpPresenter<OtherCenterStatisticsModelImpl, OtherCenterContract.OtherCenterStatisticsView>
        implements OtherCenterContract.OtherCenterStatisticsPresenter {

    @Override
    public OtherCenterStatisticsModelImpl onCreateModel(Context context) {
        return new OtherCenterStatisticsModelImpl(context);
    }

    @Override
    public void postListForOtherP(int otherUserId, int type, List<String> excludeIds) {
        // The excludeIds list is turned into one string by toJson before it reaches the model.
        getModel().postListForOtherM(otherUserId, type, toJson(excludeIds), new MvpHttpResultListener<Result<PageResult<BuyPostsBean>>,
                OtherCenterContract.OtherCenterStatisticsView>(getView()) {
            @Override
            public void onResult(Result<PageResult<BuyPostsBean>> result) {
                // A null view or null result ends the callback at once, so finishRefresh is
                // skipped in that case.
                if (OtherCenterStatisticsPresenterImpl.this.getView() == null || result == null) return;
                // The refresh ends before the code check, so it stops for error-code replies as
                // well as for successes.
                OtherCenterStatisticsPresenterImpl.this.getView().finishRefresh();
                if (result.getCode() == 1) {
                    PageResult<BuyPostsBean> pageResult = result.getData();
                    // A success with null data calls neither isLastPage nor postListForOtherV,
                    // leaving the view's list as it was.
                    if (pageResult != null) {
                        // The view receives the last-page flag before the posts themselves.
                        OtherCenterStatisticsPresenterImpl.this.getView().isLastPage(pageResult.isLastPage());
                        List<BuyPostsBean> posts = pageResult.getList();
                        OtherCenterStatisticsPresenterImpl.this.getView().postListForOtherV(posts);
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(OtherCenterStatisticsPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (OtherCenterStatisticsPresenterImpl.this.getView() == null) return;
                // When the view reports getIsFirst() as true, the two-argument base onError is
                // called with true; otherwise the single-argument form runs.
                if (OtherCenterStatisticsPresenterImpl.this.getView().getIsFirst()) {
                    super.onError(throwable, true);
                } else {
                    super.onError(throwable);
                }
                OtherCenterStatisticsPresenterImpl.this.getView().finishRefresh();
            }
        });
    }

    @Override
    public void postRatesP(int otherUserId, int leagueType, int subType) {
        getModel().postRatesM(otherUserId, leagueType, subType, new MvpHttpResultListener<Result<OtherCenterChartBean>,
                OtherCenterContract.OtherCenterStatisticsView>(getView()) {
            @Override
            public void onResult(Result<OtherCenterChartBean> result) {
                if (OtherCenterStatisticsPresenterImpl.this.getView() == null || result == null) return;
                // Unlike the post list, this success path does not call finishRefresh; only
                // onError does.
                if (result.getCode() == 1) {
                    OtherCenterChartBean centerChartBeans = result.getData();
                    // Null data with code 1 is still passed to postRatesV unchanged.
                    OtherCenterStatisticsPresenterImpl.this.getView().postRatesV(centerChartBeans);
                } else {
                    DialogFactoryUtils.createErrorDialog(OtherCenterStatisticsPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (OtherCenterStatisticsPresenterImpl.this.getView() == null) return;
                super.onError(throwable);
                OtherCenterStatisticsPresenterImpl.this.getView().finishRefresh();
            }
        });
    }
}
