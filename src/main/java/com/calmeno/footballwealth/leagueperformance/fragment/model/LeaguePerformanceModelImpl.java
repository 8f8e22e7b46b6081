/*
 * Runs the goodAtCompetition request for the presenter and forwards the outcome to the listener
 * the presenter supplies.
 */
package com.calmeno.footballwealth.leagueperformance.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.leagueperformance.fragment.bean.LeaguePerformanceBean;
import com.calmeno.footballwealth.leagueperformance.fragment.contract.LeaguePerformanceContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 *  Description 联赛表现
 */

public class LeaguePerformanceModelImpl extends BaseMvpModel implements LeaguePerformanceContract.LeaguePerformanceModel {
    public LeaguePerformanceModelImpl(Context context) {
        super(context);
    }

    @Override
    public void dataM(int otherUserId, int gameType, MvpHttpResultListener<Result<List<LeaguePerformanceBean>>, LeaguePerformanceContract.LeaguePerformanceView> resultListener) {
        // Builds the API interface through the base model's buildService and subscribes straight
        // away, passing each emitted Result to onResult and a failure to onError.
        Disposable disposable = buildService(LeaguePerformanceModelApi.class)
                .data(otherUserId, gameType)
                .subscribe(result -> resultListener.onResult(result), throwable -> {
                    resultListener.onError(throwable);
                });
        // Hands the subscription to the base model's addDisposable instead of dropping it, so the
        // base model keeps a reference to it.
        addDisposable(disposable);
    }
}
