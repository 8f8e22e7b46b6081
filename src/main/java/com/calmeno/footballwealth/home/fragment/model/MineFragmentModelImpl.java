/*
 * Fetches the MineFragmentBean payload from userHome/infoForMe with no parameters and hands the
 * Result, or the error, to the listener.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.MineFragmentBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

public class MineFragmentModelImpl extends BaseMvpModel implements HomeContract.MineFragmentModel {
    public MineFragmentModelImpl(Context context) {
        super(context);
    }

    /**
     * Nothing is cached or transformed here; each call starts a request and registers its
     * subscription with addDisposable.
     */
    @Override
    public void infoForMeM(MvpHttpResultListener<Result<MineFragmentBean>, HomeContract.MineFragmentView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).infoForMe()
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }
}
