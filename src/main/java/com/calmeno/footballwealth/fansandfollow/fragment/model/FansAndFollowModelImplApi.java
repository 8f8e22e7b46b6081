/*
 * Retrofit description of the two GET endpoints for the paged fans and follow lists; each call
 * returns an Observable that emits the wrapped page.
 */
package com.calmeno.footballwealth.fansandfollow.fragment.model;

import com.calmeno.footballwealth.fansandfollow.bean.FansAndFollowBean;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both methods send the same three query parameters; for example, fansList(5, 2, 20) requests
 * user/fansList?otherUserId=5&pageNum=2&pageSize=20 relative to the service's base URL.
 */
public interface FansAndFollowModelImplApi {
    /**
     * 获取粉丝列表
     */
    @GET("user/fansList")
    Observable<Result<PageResult<FansAndFollowBean>>> fansList(@Query("otherUserId") int otherUserId,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * 关注列表
     */
    @GET("user/followList")
    Observable<Result<PageResult<FansAndFollowBean>>> followList(@Query("otherUserId") int otherUserId,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);
}
