/*
 * Fixes the three roles of the gold-coin screen. The presenter starts each request, the model
 * sends it and reports through an MvpHttpResultListener, and the view gets the unwrapped data.
 * Each flow has an M, a V and a P method of the same name. A purchase takes two calls in order:
 * create an order for a createType and productId, then query its status with the order number from
 * that reply.
 */
package com.calmeno.footballwealth.mygoldcoin.contract;

import com.calmeno.footballwealth.mygoldcoin.bean.AliPayBean;
import com.calmeno.footballwealth.mygoldcoin.bean.MyGoldCoinBean;
import com.calmeno.footballwealth.mygoldcoin.bean.WeChatBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

public interface MyGoldCoinContract {
    interface MyGoldCoinModel {
        /**
         * Reports the raw Result, or a Throwable, to the listener; unwrapping is left to the
         * caller.
         */
        void myGoldCoinM(MvpHttpResultListener<Result<MyGoldCoinBean>, MyGoldCoinView> baseMvpHttpResultListener);

        void payAliPayM(int createType, int productId, MvpHttpResultListener<Result<AliPayBean>, MyGoldCoinView> baseMvpHttpResultListener);

        /**
         * Takes the orderNo returned by payAliPayM.
         */
        void payAliPayStatusM(String orderNo, MvpHttpResultListener<Result<String>, MyGoldCoinView> baseMvpHttpResultListener);

        void payWeChatM(int createType, int productId, MvpHttpResultListener<Result<WeChatBean>, MyGoldCoinView> baseMvpHttpResultListener);

        void payWeChatStatusM(String orderNo, MvpHttpResultListener<Result<String>, MyGoldCoinView> baseMvpHttpResultListener);
    }

    interface MyGoldCoinView extends BaseMvpView {

        /**
         * Called only with a non-null bean from a reply whose code is 1.
         */
        void myGoldCoinV(MyGoldCoinBean myGoldCoinBean);

        void payAliPayV(AliPayBean data);

        /**
         * Receives the reply data as is, which may be null.
         */
        void payAliPayStatusV(String payStatus);

        void payWeChatV(WeChatBean weChatBean);

        void payWeChatStatusV(String payStatus);
    }

    interface MyGoldCoinPresenter {

        void myGoldCoinP();

        void payAliPayP(int createType, int productId);

        void payAliPayStatusP(String orderNo);

        void payWeChatP(int createType, int productId);

        void payWeChatStatusP(String orderNo);
    }
}
