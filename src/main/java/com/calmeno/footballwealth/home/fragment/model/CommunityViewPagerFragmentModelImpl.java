/*
 * Fetches one page of community posts from post/list and hands the paged Result, or the error,
 * unchanged to the presenter's listener.
 */
package com.calmeno.footballwealth.home.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

public class CommunityViewPagerFragmentModelImpl extends BaseMvpModel implements HomeContract.CommunityViewPagerFragmentModel {
    public CommunityViewPagerFragmentModelImpl(Context context) {
        super(context);
    }

    @Override
    public void communityHotOrTimeM(int dataType, String execludeIds, int pageNum,
                                    MvpHttpResultListener<Result<PageResult<BuyPostsBean>>, HomeContract.CommunityViewPagerFragmentView> httpResultListener) {
        // Page size is fixed at 10. dataType and the execludeIds string are sent as the dataType
        // and excludeIds query parameters, and the subscription is given to addDisposable.
        addDisposable(
                buildService(HomeApi.class).communityHotOrTime(dataType,execludeIds,pageNum,10)
                        .subscribe(
                                result -> httpResultListener.onResult(result),
                                throwable -> httpResultListener.onError(throwable)
                        )
        );
    }
}
