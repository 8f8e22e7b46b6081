/*
 * Loads the league performance list for a user and game type and turns the model's reply into view
 * calls. dataP gives the model a listener bound to the current view. On a reply, the listener ends
 * the refresh and then shows the list, the empty state or an error dialog. On a failure, it
 * reports the error and also ends the refresh.
 */
package com.calmeno.footballwealth.leagueperformance.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.leagueperformance.fragment.bean.LeaguePerformanceBean;
import com.calmeno.footballwealth.leagueperformance.fragment.contract.LeaguePerformanceContract;
import com.calmeno.footballwealth.leagueperformance.fragment.model.LeaguePerformanceModelImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

/**
 *  Description 联赛表现
 */

public class LeaguePerformancePresenterImpl extends BaseMvpPresenter<LeaguePerformanceModelImpl,
        LeaguePerformanceContract.LeaguePerformanceView>
        implements LeaguePerformanceContract.LeaguePerformancePresenter{
    @Override
    public LeaguePerformanceModelImpl onCreateModel(Context context) {
        return new LeaguePerformanceModelImpl(context);
    }

    @Override
    public void dataP(int otherUserId, int gameType, boolean isFirst) {
        getModel().dataM(otherUserId, gameType, new MvpHttpResultListener<Result<List<LeaguePerformanceBean>>, LeaguePerformanceContract.LeaguePerformanceView>(getView()) {
            @Override
            public void onResult(Result<List<LeaguePerformanceBean>> result) {
                super.onResult(result);
                // Both checks guard everything below, so with no view attached or a null result
                // nothing happens, not even finishRefreshV.
                if(LeaguePerformancePresenterImpl.this.getView() != null && result != null){
                    LeaguePerformancePresenterImpl.this.getView().finishRefreshV();
                    // Only code 1 counts as success. Any other code, for example 0, sends the
                    // whole result to the error dialog instead.
                    if(result.getCode() == 1){
                        List<LeaguePerformanceBean> data = result.getData();
                        // A null or empty list shows the empty state rather than calling dataV
                        // with nothing.
                        if(StringUtils.isNoEmpty(data)){
                            LeaguePerformancePresenterImpl.this.getView().dataV(data);
                        }else{
                            LeaguePerformancePresenterImpl.this.getView().showEmpty();
                        }
                    }else{
                        DialogFactoryUtils.createErrorDialog(LeaguePerformancePresenterImpl.this.getContext(), result);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The isFirst flag captured from dataP picks which base onError overload runs: the
                // one given true for a first load, or the single-argument one otherwise.
                if(isFirst)
                    super.onError(throwable, true);
                else
                    super.onError(throwable);

                if(LeaguePerformancePresenterImpl.this.getView() != null) LeaguePerformancePresenterImpl.this.getView().finishRefreshV();
            }
        });
    }
}
