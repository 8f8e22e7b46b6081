/*
 * Declares the Retrofit GET endpoints the model calls, each returning an RxJava Observable of a
 * Result wrapper. Paths are relative to the base URL of the built service, and each @Query
 * argument becomes a URL parameter; for example, alipay(1, 5) requests
 * payOrder/createOrderForAlipay?createType=1&productId=5.
 */
package com.calmeno.footballwealth.mygoldcoin.model;

import com.calmeno.footballwealth.mygoldcoin.bean.AliPayBean;
import com.calmeno.footballwealth.mygoldcoin.bean.MyGoldCoinBean;
import com.calmeno.footballwealth.mygoldcoin.bean.WeChatBean;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyGoldCoinModelApi {
    @GET("product/list")
    Observable<Result<MyGoldCoinBean>> myGoldCoin();

    /**
     * The orderNo should come from an order created through alipay below.
     */
    @GET("alipay/query")
    Observable<Result<String>> payAliPayStatus(@Query("orderNo") String orderNo);

    @GET("payOrder/createOrderForAlipay")
    Observable<Result<AliPayBean>> alipay(@Query("createType") int createType, @Query("productId") int productId);

    @GET("payOrder/createOrderForWxPay")
    Observable<Result<WeChatBean>> createOrderForWxPay(@Query("createType") int createType, @Query("productId") int productId);

    @GET("wxPay/query")
    Observable<Result<String>> payWeChatStatus(@Query("orderNo") String orderNo);

}
