/*
 * Retrofit GET endpoints, each returning an Observable of Result<Object>, with phone and code sent
 * as query parameters. verify also sends smsType. The model picks which endpoint to call.
 */
package com.calmeno.footballwealth.modifyphone.model;

import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModifyPhoneModelImplApi
{
    @GET("sms/verify")
    Observable<Result<Object>> verify(@Query("phone") String phone
            , @Query("code") String code
            , @Query("smsType") int smsType);


    @GET("user/changePhone")
    Observable<Result<Object>> changePhone(@Query("phone") String phone
            , @Query("code") String code);


    @GET("user/bindingPhone")
    Observable<Result<Object>> bindingPhone(@Query("phone") String phone
            , @Query("code") String code);
}
