/*
 * Groups the three roles of the article-details screen. The model fetches an article by id and
 * reports through a listener bound to the view, the presenter takes that id from the view, and the
 * view receives the parsed article.
 */
package com.calmeno.footballwealth.articledetials.contract;

import com.calmeno.footballwealth.articledetials.bean.ArticleDetailsBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

public interface ArticleDetailsContract {



    interface ArticleDetailsView extends BaseMvpView {

        /**
         * The shown presenter calls this only with a non-null bean, after a success code.
         */
        void articleDetailsV(ArticleDetailsBean data);

    }

    interface ArticleDetailsModel {

        /***
         * 文章详情
         *
         * @param articleDetailsId
         * @param mvpHttpResultListener
         */
        void articleDetailsM(int articleDetailsId, MvpHttpResultListener<Result<ArticleDetailsBean>, ArticleDetailsView> mvpHttpResultListener);

    }

    interface ArticleDetailsPresenter {

        /***
         * 文章详情
         *
         * @param articleDetailsId
         */
        void articleDetailsP(int articleDetailsId);

    }



}
