/*
 * Requests the user ranking for a leagueType and winRateType pair and passes the nested-list
 * Result, or the error, to the listener; the subscription goes to addDisposable.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.UserRankingListBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class HomeViewPagerModelImpl extends BaseMvpModel implements HomeContract.HomeViewPagerModel {
    public HomeViewPagerModelImpl(Context context) {
        super(context);
    }

    /**
     * Both ints are sent unchanged as query parameters, and each inner list in the Result is a
     * separate group of UserRankingListBean entries.
     */
    @Override
    public void userRankingListM(int leagueType, int winRateType,
                                 MvpHttpResultListener<Result<List<List<UserRankingListBean>>>, HomeContract.HomeViewPagerView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).userRankingList(leagueType,winRateType)
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }
}
