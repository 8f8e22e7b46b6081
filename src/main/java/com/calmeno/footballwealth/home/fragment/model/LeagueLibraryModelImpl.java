/*
 * Loads the league list for one area id from league/list and forwards the Result, or the error,
 * unchanged to the presenter's listener.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.LeagueLibraryBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class LeagueLibraryModelImpl extends BaseMvpModel implements HomeContract.LeagueLibraryModel {
    public LeagueLibraryModelImpl(Context context) {
        super(context);
    }

    /**
     * areaId is the only query parameter; every call makes a fresh request and registers it
     * through addDisposable.
     */
    @Override
    public void LeagueLibraryM(int areaId, MvpHttpResultListener<Result<List<LeagueLibraryBean>>, HomeContract.LeagueLibraryView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).leagueLibraryData(areaId)
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }
}
