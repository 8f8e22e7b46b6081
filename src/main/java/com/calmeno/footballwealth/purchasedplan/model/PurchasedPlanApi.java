/*
 * Retrofit definition of the purchased-posts list request: a GET with page number and page size as
 * query parameters, returning a paged Result as an Observable.
 */
package com.calmeno.footballwealth.purchasedplan.model;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PurchasedPlanApi {
    @GET("buyOrder/buyPostList")
    Observable<Result<PageResult<BuyPostsBean>>> buyPostList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
