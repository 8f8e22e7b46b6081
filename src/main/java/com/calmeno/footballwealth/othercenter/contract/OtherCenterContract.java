/*
 * Declares the MVP contract for another user's center. One group covers profile info and following
 * that user, and the other covers the statistics tab with its paged posts and rate chart.
 * Presenters take plain arguments, and models take the same arguments plus a listener typed with
 * both the result and the view it reports to.
 */
package com.calmeno.footballwealth.othercenter.contract;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterBean;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterChartBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public interface OtherCenterContract {
    interface OtherCenterView extends BaseMvpView {
        void infoForOtherV(OtherCenterBean otherCenterBean);

        void finisRefresh();

        void followUserV();
    }

    interface OtherCenterPresenter {
        /**
         * isFirst marks the first load of the profile info, as opposed to a later refresh.
         */
        void infoForOtherP(int otherUserId, boolean isFirst);

        void followUserP(int otherUserId);
    }

    interface OtherCenterModel {
        void infoForOtherM(int otherUserId,
                           MvpHttpResultListener<Result<OtherCenterBean>, OtherCenterView> httpResultListener);

        void followUserM(int otherUserId, MvpHttpResultListener<Result<Object>, OtherCenterView> httpResultListener);
    }

    interface OtherCenterStatisticsView extends BaseMvpView {
        void postListForOtherV(List<BuyPostsBean> buyPostsBeans);

        void postRatesV(OtherCenterChartBean otherCenterChartBean);

        /**
         * Ends the pending load-more on the post list.
         */
        void finishRefresh();

        void isLastPage(boolean isLastPage);

        /**
         * Lets the presenter ask whether the first chart response is still pending.
         */
        boolean getIsFirst();
    }

    interface OtherCenterStatisticsPresenter {
        /**
         * excludeIds holds the ids of posts already shown, so the next request returns only newer
         * pages.
         */
        void postListForOtherP(int otherUserId, int type,
                               List<String> excludeIds);

        /**
         * subType picks the chart range. The fragment sends 1 or 2 for its two range tabs, or 0
         * before the first chart response.
         */
        void postRatesP(int otherUserId, int type, int subType);
    }

    interface OtherCenterStatisticsModel {
        /**
         * The model receives the excluded ids as one String, not as the list the presenter gets.
         */
        void postListForOtherM(int otherUserId, int type, String excludeIds,
                               MvpHttpResultListener<Result<PageResult<BuyPostsBean>>,
                                       OtherCenterStatisticsView> httpResultListener);

        void postRatesM(int otherUserId, int type, int subType,
                        MvpHttpResultListener<Result<OtherCenterChartBean>,
                                OtherCenterStatisticsView> httpResultListener);
    }
}
