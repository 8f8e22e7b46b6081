/*
 * Retrofit service for the account endpoints. Every call is a GET on a path relative to the base
 * URL of the Retrofit instance that builds it. Every call returns an RxJava Observable of the
 * shared Result wrapper, and nothing runs until it is subscribed.
 */
package com.calmeno.footballwealth.setting.accountansecurity.model;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @类名称 AccountAndSecurityModelApi
 * @类描述 账户与安全接口
 */
public interface AccountAndSecurityModelApi {
    @GET("user/userInfo")
    Observable<Result<UserInfoBean>> accountAndSecurity();
    @GET("user/deleteUser")
    Observable<Result<Object>> deleteUser();
    /**
     * The new name is sent as the "username" query parameter.
     */
    @GET("user/changeUsername")
    Observable<Result<Object>> upDataName(@Query("username")String userName);
    @GET("user/bindWechat")
    Observable<Result<Object>> bindWechat(@Query("username")String username,@Query("poster")String poster,@Query("openId")String openId);
    /**
     * Takes no parameters, so the unbind request carries no account or openId values.
     */
    @GET("user/unBindWechat")
    Observable<Result<Object>> unBindWechat();
}
