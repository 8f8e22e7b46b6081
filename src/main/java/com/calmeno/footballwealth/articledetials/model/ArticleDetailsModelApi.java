/*
 * Declares the Retrofit endpoint for one article: a GET to article/detail with the id sent as the
 * id query parameter, returning an Observable of the wrapped article.
 */
package com.calmeno.footballwealth.articledetials.model;

import com.calmeno.footballwealth.articledetials.bean.ArticleDetailsBean;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ArticleDetailsModelApi {



    /***
     * 文章详情
     *
     * @param articleDetailsId
     * @return
     */
    @GET("article/detail")
    Observable<Result<ArticleDetailsBean>> articleDetailsData(@Query("id") int articleDetailsId);

}
