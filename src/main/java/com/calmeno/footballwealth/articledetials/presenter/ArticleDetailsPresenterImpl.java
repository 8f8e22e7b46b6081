/*
 * Bridges the article view and its model. onCreateModel supplies the model, and articleDetailsP
 * passes the id with an anonymous listener to it. The listener turns the Result into either a view
 * update or an error dialog.
 */
package com.calmeno.footballwealth.articledetials.presenter;

import android.content.Context;

import com.calmeno.footballwealth.articledetials.bean.ArticleDetailsBean;
import com.calmeno.footballwealth.articledetials.contract.ArticleDetailsContract;
import com.calmeno.footballwealth.articledetials.model.ArticleDetailsModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

public class ArticleDetailsPresenterImpl extends BaseMvpPresenter<ArticleDetailsModelImpl, ArticleDetailsContract.ArticleDetailsView> implements ArticleDetailsContract.ArticleDetailsPresenter{

    @Override
    public ArticleDetailsModelImpl onCreateModel(Context context) {
        return new ArticleDetailsModelImpl(context);
    }

    @Override
    public void articleDetailsP(int articleDetailsId) {
        // The listener is constructed with the view as it is at request time. The checks below
        // instead read the presenter's current view when the response arrives.
        getModel().articleDetailsM(articleDetailsId, new MvpHttpResultListener<Result<ArticleDetailsBean>, ArticleDetailsContract.ArticleDetailsView>(getView()) {
            @Override
            public void onResult(Result<ArticleDetailsBean> result) {
                super.onResult(result);
                // The response can arrive after the view has detached; in that case nothing is
                // shown.
                if (null != ArticleDetailsPresenterImpl.this.getView()){
                    if (null != result) {
                        // A code of 1 counts as success. For example, code 1 with non-null data
                        // updates the view, and code 1 with null data does nothing. Any other code
                        // shows an error dialog built from the whole Result.
                        if (result.getCode() == 1) {
                            ArticleDetailsBean data = result.getData();
                            if (null != data) {
                                ArticleDetailsPresenterImpl.this.getView().articleDetailsV(data);
                            }
                        } else {
                            DialogFactoryUtils.createErrorDialog(ArticleDetailsPresenterImpl.this.getContext(), result);
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Only defers to the base listener's error handling; nothing screen-specific is
                // done.
                super.onError(e);
            }
        });
    }
}
