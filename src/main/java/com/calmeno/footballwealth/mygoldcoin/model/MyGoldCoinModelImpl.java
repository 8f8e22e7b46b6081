/*
 * Runs the gold-coin requests through the Retrofit interface and relays each outcome to the
 * listener it is given. All five methods follow the same steps: build the service, call one
 * endpoint, subscribe with a success lambda that calls onResult and an error lambda that calls
 * onError, then register the Disposable with the base model. No threading operator is added here,
 * so callbacks arrive on whatever scheduler the built service's Observables use. Registering every
 * subscription lets the base model dispose of requests still in flight together.
 */
package com.calmeno.footballwealth.mygoldcoin.model;

import android.content.Context;

import com.calmeno.footballwealth.mygoldcoin.bean.AliPayBean;
import com.calmeno.footballwealth.mygoldcoin.bean.MyGoldCoinBean;
import com.calmeno.footballwealth.mygoldcoin.bean.WeChatBean;
import com.calmeno.footballwealth.mygoldcoin.contract.MyGoldCoinContract;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.model.BaseMvpModel;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.disposables.Disposable;

public class MyGoldCoinModelImpl extends BaseMvpModel implements MyGoldCoinContract.MyGoldCoinModel {

    public MyGoldCoinModelImpl(Context context) {
        super(context);
    }

    @Override
    public void myGoldCoinM(MvpHttpResultListener<Result<MyGoldCoinBean>, MyGoldCoinContract.MyGoldCoinView> baseMvpHttpResultListener) {
        // The two-argument subscribe routes any network or parsing failure to onError, so the
        // stream never reaches RxJava's global error handler.
        Disposable disposable = buildService(MyGoldCoinModelApi.class)
                .myGoldCoin()
                .subscribe(myGoldCoinBeanResult -> baseMvpHttpResultListener.onResult(myGoldCoinBeanResult),
                        throwable -> baseMvpHttpResultListener.onError(throwable));
        // Without registration this subscription could not be cancelled with the others and could
        // call back after the screen is gone.
        addDisposable(disposable);
    }

    @Override
    public void payAliPayM(int createType, int productId, MvpHttpResultListener<Result<AliPayBean>, MyGoldCoinContract.MyGoldCoinView> baseMvpHttpResultListener) {
        // Creates the Alipay order; the Result carries the order number and pay parameters.
        Disposable disposable = buildService(MyGoldCoinModelApi.class)
                .alipay(createType, productId)
                .subscribe(aliPayBeanResult -> baseMvpHttpResultListener.onResult(aliPayBeanResult),
                        throwable -> baseMvpHttpResultListener.onError(throwable));
        addDisposable(disposable);
    }

    @Override
    public void payAliPayStatusM(String orderNo, MvpHttpResultListener<Result<String>, MyGoldCoinContract.MyGoldCoinView> baseMvpHttpResultListener) {
        // Polls the Alipay order status; the payload is a plain String.
        Disposable disposable = buildService(MyGoldCoinModelApi.class)
                .payAliPayStatus(orderNo)
                .subscribe(stringResult -> baseMvpHttpResultListener.onResult(stringResult),
                        throwable -> baseMvpHttpResultListener.onError(throwable));
        addDisposable(disposable);
    }

    @Override
    public void payWeChatM(int createType, int productId, MvpHttpResultListener<Result<WeChatBean>, MyGoldCoinContract.MyGoldCoinView> baseMvpHttpResultListener) {
        // Creates the WeChat Pay order with the same two parameters as the Alipay one.
        Disposable disposable = buildService(MyGoldCoinModelApi.class)
                .createOrderForWxPay(createType, productId)
                .subscribe(weChatBeanResult -> baseMvpHttpResultListener.onResult(weChatBeanResult),
                        throwable -> baseMvpHttpResultListener.onError(throwable));
        addDisposable(disposable);
    }

    @Override
    public void payWeChatStatusM(String orderNo, MvpHttpResultListener<Result<String>, MyGoldCoinContract.MyGoldCoinView> baseMvpHttpResultListener) {
        // Queries the WeChat Pay status for an order number from payWeChatM.
        Disposable disposable = buildService(MyGoldCoinModelApi.class)
                .payWeChatStatus(orderNo)
                .subscribe(stringResult -> baseMvpHttpResultListener.onResult(stringResult),
                        throwable -> baseMvpHttpResultListener.onError(throwable));
        addDisposable(disposable);
    }
}
