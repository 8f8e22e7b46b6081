/*
 * Retrofit endpoint for the home version check: a POST without a body that emits a Result-wrapped
 * AppVersionInfo.
 */
package com.calmeno.footballwealth.home.model;

import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

public interface HomeModelApi {
    @POST("version/checkVersion")
    Observable<Result<AppVersionInfo>> versionsData();
}
