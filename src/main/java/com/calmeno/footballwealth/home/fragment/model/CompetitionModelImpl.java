/*
 * Loads the match list from match/list with no parameters and forwards the whole Result, or the
 * thrown error, to the listener; the subscription is registered through addDisposable.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.CompetitionBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class CompetitionModelImpl extends BaseMvpModel implements HomeContract.CompetitionModel {
    public CompetitionModelImpl(Context context) {
        super(context);
    }

    /**
     * Each call starts a new request; nothing is cached between calls.
     */
    @Override
    public void competitionM(MvpHttpResultListener<Result<List<CompetitionBean>>, HomeContract.CompetitionView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).competitionData()
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }
}
