/*
 * Connects the gold-coin view to its model: each P method calls the matching M method, and its
 * listener unwraps the Result for the view. A reply whose code is 1 counts as success, and its
 * data goes to the view's matching V method. Any other code opens an error dialog built from the
 * Result. Every callback first checks that a view is still attached and that the Result is not
 * null, and drops the reply quietly otherwise, so a reply arriving after the screen detaches does
 * nothing.
 */
package com.calmeno.footballwealth.mygoldcoin.presenter;

import android.content.Context;

import com.calmeno.footballwealth.mygoldcoin.bean.AliPayBean;
import com.calmeno.footballwealth.mygoldcoin.bean.MyGoldCoinBean;
import com.calmeno.footballwealth.mygoldcoin.bean.WeChatBean;
import com.calmeno.footballwealth.mygoldcoin.contract.MyGoldCoinContract;
import com.calmeno.footballwealth.mygoldcoin.model.MyGoldCoinModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

public class MyGoldCoinPresenterImpl extends BaseMvpPresenter<MyGoldCoinModelImpl, MyGoldCoinContract.MyGoldCoinView> implements MyGoldCoinContract.MyGoldCoinPresenter {

    @Override
    public MyGoldCoinModelImpl onCreateModel(Context context) {
        // Called by the base presenter for its model instance; getModel relies on it.
        return new MyGoldCoinModelImpl(context);
    }

    @Override
    public void myGoldCoinP() {
        // The listener is given the view at call time; the attached check below re-reads getView
        // in case the screen has since detached.
        getModel().myGoldCoinM(new MvpHttpResultListener<Result<MyGoldCoinBean>, MyGoldCoinContract.MyGoldCoinView>(getView()) {
            @Override
            public void onResult(Result<MyGoldCoinBean> myGoldCoinBeanResult) {
                // Runs the listener's shared handling before any checks here, even for null or
                // failed replies.
                super.onResult(myGoldCoinBeanResult);
                if (MyGoldCoinPresenterImpl.this.getView() != null) {
                    if (myGoldCoinBeanResult != null) {
                        if (myGoldCoinBeanResult.getCode() == 1) {
                            MyGoldCoinBean myGoldCoinBean = myGoldCoinBeanResult.getData();
                            // A successful reply without data leaves the view unchanged and shows
                            // no dialog.
                            if (myGoldCoinBean != null) {
                                MyGoldCoinPresenterImpl.this.getView().myGoldCoinV(myGoldCoinBean);
                            }
                        } else {
                            DialogFactoryUtils.createErrorDialog(MyGoldCoinPresenterImpl.this.getContext(), myGoldCoinBeanResult);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other flows, this request passes true as the second onError argument.
                super.onError(e, true);
            }
        });
    }

    @Override
    public void payAliPayP(int createType, int productId) {
        // Shown before the request starts. getView is called without a null check here, so this
        // must only be called while a view is attached.
        getView().showLoadingDialog();
        getModel().payAliPayM(createType, productId, new MvpHttpResultListener<Result<AliPayBean>, MyGoldCoinContract.MyGoldCoinView>(getView()) {
            @Override
            public void onResult(Result<AliPayBean> aliPayBeanResult) {
                super.onResult(aliPayBeanResult);
                if (MyGoldCoinPresenterImpl.this.getView() != null) {
                    if (aliPayBeanResult != null) {
                        // A code other than 1 opens an error dialog, and payAliPayV is not called.
                        if (aliPayBeanResult.getCode() == 1) {
                            AliPayBean aliPayBean = aliPayBeanResult.getData();
                            if (aliPayBean != null) {
                                MyGoldCoinPresenterImpl.this.getView().payAliPayV(aliPayBean);
                            }
                        } else {
                            DialogFactoryUtils.createErrorDialog(MyGoldCoinPresenterImpl.this.getContext(), aliPayBeanResult);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void payAliPayStatusP(String orderNo) {
        // No loading dialog is shown for this status query, unlike the WeChat one.
        getModel().payAliPayStatusM(orderNo, new MvpHttpResultListener<Result<String>, MyGoldCoinContract.MyGoldCoinView>(getView()) {
            @Override
            public void onResult(Result<String> stringResult) {
                super.onResult(stringResult);
                if (MyGoldCoinPresenterImpl.this.getView() != null) {
                    if (stringResult != null) {
                        // The status string goes to the view only on code 1, but it may still be
                        // null.
                        if (stringResult.getCode() == 1) {
                            String payStatus = stringResult.getData();
                            MyGoldCoinPresenterImpl.this.getView().payAliPayStatusV(payStatus);
                        }
                        // Called after the code check, so it runs for every non-null Result,
                        // including one whose code is 1.
                        DialogFactoryUtils.createErrorDialog(MyGoldCoinPresenterImpl.this.getContext(), stringResult);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void payWeChatP(int createType, int productId) {
        // Like payAliPayP, this needs an attached view before the request starts.
        getView().showLoadingDialog();
        getModel().payWeChatM(createType, productId, new MvpHttpResultListener<Result<WeChatBean>, MyGoldCoinContract.MyGoldCoinView>(getView()) {
            @Override
            public void onResult(Result<WeChatBean> weChatBeanResult) {
                super.onResult(weChatBeanResult);
                if (MyGoldCoinPresenterImpl.this.getView() != null) {
                    if (weChatBeanResult != null) {
                        if (weChatBeanResult.getCode() == 1) {
                            // The data goes to the view without a null check, so payWeChatV can
                            // receive null.
                            MyGoldCoinPresenterImpl.this.getView().payWeChatV(weChatBeanResult.getData());
                        } else {
                            DialogFactoryUtils.createErrorDialog(MyGoldCoinPresenterImpl.this.getContext(), weChatBeanResult);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void payWeChatStatusP(String orderNo) {
        // Shows the loading dialog before the query, as the order-creation calls do.
        getView().showLoadingDialog();
        getModel().payWeChatStatusM(orderNo, new MvpHttpResultListener<Result<String>, MyGoldCoinContract.MyGoldCoinView>(getView()) {
            @Override
            public void onResult(Result<String> stringResult) {
                super.onResult(stringResult);
                if (MyGoldCoinPresenterImpl.this.getView() != null) {
                    if (stringResult != null) {
                        if (stringResult.getCode() == 1) {
                            // As in the Alipay status flow, the view gets the data only on code 1,
                            // and the dialog call below follows in either case.
                            MyGoldCoinPresenterImpl.this.getView().payWeChatStatusV(stringResult.getData());
                        }
                        DialogFactoryUtils.createErrorDialog(MyGoldCoinPresenterImpl.this.getContext(), stringResult);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
