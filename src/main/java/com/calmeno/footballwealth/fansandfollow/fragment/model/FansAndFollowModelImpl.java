/*
 * Fetches one page of fans or follows from the server and hands the outcome to the presenter's
 * listener.
 */
package com.calmeno.footballwealth.fansandfollow.fragment.model;

import android.content.Context;

import com.calmeno.footballwealth.fansandfollow.bean.FansAndFollowBean;
import com.calmeno.footballwealth.fansandfollow.fragment.contract.FansAndFollowContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

public class FansAndFollowModelImpl extends BaseMvpModel implements FansAndFollowContract.FansAndFollowModel {
    public FansAndFollowModelImpl(Context context) {
        super(context);
    }

    @Override
    public void FansAndFollowM(int type, int otherUserId, int pageNum, MvpHttpResultListener<Result<PageResult<FansAndFollowBean>>, FansAndFollowContract.FansAndFollowView> listener) {
        FansAndFollowModelImplApi fansAndFollowModelImplApi = buildService(FansAndFollowModelImplApi.class);
        // Every request asks for 20 rows per page; the page number comes from the fragment.
        int pageSize = 20;
        // Type 0 calls the fans endpoint; every other value, not only 1, calls the follow
        // endpoint.
        if (type == 0) {
            // The subscription goes to the base model's addDisposable; a reply goes to onResult
            // and any error to onError.
            addDisposable(fansAndFollowModelImplApi.fansList(otherUserId, pageNum, pageSize).subscribe(result -> listener.onResult(result), e -> listener.onError(e)));
        } else {
            addDisposable(fansAndFollowModelImplApi.followList(otherUserId, pageNum, pageSize).subscribe(result -> listener.onResult(result), e -> listener.onError(e)));
        }
    }
}
