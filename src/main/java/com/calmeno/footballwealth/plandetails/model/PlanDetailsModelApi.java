/*
 * Declares the Retrofit GET endpoints for the plan details screen; each takes the post ID as the
 * postId query parameter and returns an RxJava Observable of a Result wrapper.
 */
package com.calmeno.footballwealth.plandetails.model;

import com.calmeno.footballwealth.plandetails.bean.PlanDetailsBean;
import com.calmeno.footballwealth.plandetails.bean.PricingBean;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlanDetailsModelApi {
    @GET("post/detail")
    Observable<Result<PlanDetailsBean>> planDetails(@Query("postId") int postId);

    @GET("buyOrder/getPricing")
    Observable<Result<PricingBean>> getPricing(@Query("postId") int postId);

    @GET("buyOrder/buyPost")
    Observable<Result<Object>> buyPost(@Query("postId") int postId);


    /**
     * The server time endpoint also receives postId as a query parameter.
     */
    @GET("post/currentTimeMillis")
    Observable<Result<Long>> serversNowTimeMillisByLoop(@Query("postId") int postId);
}
