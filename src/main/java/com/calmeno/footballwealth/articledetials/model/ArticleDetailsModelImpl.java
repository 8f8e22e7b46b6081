/*
 * Performs the network fetch for the article screen. It builds a Retrofit service from
 * ArticleDetailsModelApi, subscribes to its Observable, and routes the emitted Result to the
 * listener's onResult and any error to its onError.
 */
package com.calmeno.footballwealth.articledetials.model;

import android.content.Context;

import com.calmeno.footballwealth.articledetials.bean.ArticleDetailsBean;
import com.calmeno.footballwealth.articledetials.contract.ArticleDetailsContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

public class ArticleDetailsModelImpl extends BaseMvpModel implements ArticleDetailsContract.ArticleDetailsModel {

    public ArticleDetailsModelImpl(Context context) {
        super(context);
    }

    @Override
    public void articleDetailsM(int articleDetailsId,
                                MvpHttpResultListener<Result<ArticleDetailsBean>, ArticleDetailsContract.ArticleDetailsView> mvpHttpResultListener) {
        // The subscription is handed to the base model's addDisposable rather than kept here. No
        // subscribeOn or observeOn appears in this chain, so threading depends on how buildService
        // sets up the service.
        addDisposable(buildService(ArticleDetailsModelApi.class)
                .articleDetailsData(articleDetailsId)
                .subscribe(mvpHttpResultListener::onResult, mvpHttpResultListener::onError));
    }

}
