/*
 * Loads one page of RealTimeInfoBean entries from article/pageList and forwards the paged Result,
 * or the error, to the listener.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.RealTimeInfoBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

public class RealTimeInfoModelImpl extends BaseMvpModel implements HomeContract.RealTimeInfoModel {
    public RealTimeInfoModelImpl(Context context) {
        super(context);
    }

    /**
     * Page size is fixed at 10 and only pageNum comes from the caller; the subscription is handed
     * to addDisposable.
     */
    @Override
    public void realTimeInfoM(int pageNum, MvpHttpResultListener<Result<PageResult<RealTimeInfoBean>>, HomeContract.RealTimeInfoView> httpResultListener) {
        addDisposable(
                buildService(HomeApi.class).realTimeInfoData(pageNum,10)
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }
}
