package com.calmeno.footballwealth.setting.model;

import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.footballwealth.setting.bean.UserConfigInfoBean;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * @类名称 SettingModelApi
 * @类描述 设置页接口
 */
public interface SettingModelApi {
    @GET("user/userConfigInfo")
    Observable<Result<UserConfigInfoBean>> userConfigInfo();
    /**
     * Carries no on/off value: the server flips the user's push setting.
     */
    @GET("user/switchPush")
    Observable<Result<Object>> switchPush();
    @GET("user/logout")
    Observable<Result<Object>> logout();
    @POST("version/checkVersion")
    Observable<Result<AppVersionInfo>> checkUpdate();
}
