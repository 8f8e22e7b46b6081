/*
 * Declares the Retrofit GET endpoints for another user's home page: profile info, post list, rate
 * chart data and following a user. Each method returns an RxJava3 Observable of Result, and each
 * argument is sent as a query parameter. The two model classes build this interface with
 * buildService and subscribe to the Observables it returns.
 */
package com.calmeno.footballwealth.othercenter.model;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterBean;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterChartBean;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * postListForOther returns one PageResult page of BuyPostsBean. followUser returns Result<Object>,
 * whose payload the shown callers ignore; they check only the result code.
 */
public interface OtherCenterModelApi {
    /**
     * 他人信息 infoForOther
     * 信息
     * otherUserId	int		他人用户ID
     */
    @GET("userHome/infoForOther")
    Observable<Result<OtherCenterBean>> infoForOther(@Query("otherUserId") int otherUserId);

    /**
     * 他人主页 postListForOther
     * 帖子列表
     * otherUserId	int		他人用户ID
     * type	int
     * excludeIds String
     */
    @GET("userHome/postListForOther")
    Observable<Result<PageResult<BuyPostsBean>>> postListForOther(@Query("otherUserId") int otherUserId,
                                                                 @Query("type") int type,
                                                                 @Query("excludeIds") String excludeIds);

    /**
     * 他人主页 postRates
     * otherUserId	int		他人用户ID
     * leagueType	int
     * subType int
     */
    @GET("userHome/postRates")
    Observable<Result<OtherCenterChartBean>> postRates(@Query("otherUserId") int otherUserId,
                                                       @Query("leagueType") int leagueType,
                                                       @Query("subType") int subType);

    /**
     * 关注  followUser
     * followUserId	int	关注用户的id
     */
    @GET("user/followUser")
    Observable<Result<Object>> followUser(@Query("followUserId") int followUserId);
}
