package com.calmeno.footballwealth.login.model;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Every call is a GET, so phone, code and WeChat fields travel in the URL query
 * string. Each Observable carries one Result.
 */
public interface LoginApi {
    /**
     * 手机号验证码登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    @GET("user/login/byPhone")
    Observable<Result<UserInfoBean>> byPhone(@Query("phone") String phone, @Query("code") String code);

    /**
     * 发送短信
     *
     * @param phone 手机号
     * @param type  短信类型
     */
    @GET("sms/send")
    Observable<Result<Object>> getCode(@Query("phone") String phone, @Query("smsType") int type);

    /**
     * 微信登录
     *
     * @param openId   微信openId
     * @param username 微信用户名
     * @param poster   微信头像
     */
    @GET("user/wechatLogin")
    Observable<Result<UserInfoBean>> wxLogin(@Query("openId") String openId, @Query("username") String username, @Query("poster") String poster);
}
