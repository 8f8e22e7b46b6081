/*
 * Retrofit endpoint that fetches one page of system messages as an RxJava Observable, sending the
 * page number and page size as the query parameters pageNum and pageSize.
 */
package com.calmeno.footballwealth.systemmessage.model;

import com.calmeno.footballwealth.systemmessage.bean.SystemMessageBean;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SystemMessageModelApi {

    /**
     * 系统消息
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("userHome/sysMsg")
    Observable<Result<PageResult<SystemMessageBean>>> sysMsg(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize) ;

}
