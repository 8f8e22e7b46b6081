/*
 * Bridges request callbacks to a BaseMvpView, switching it between content, a message dialog and
 * error states. A result hides the loading dialog and shows content. Subclasses that handle the
 * data override onResult and should call super to keep that switch. A plain onError(e) goes to
 * onError(e, false) and then to the three-argument form with the dialog flag true, so a bare
 * failure ends in the network error dialog, not the error page.
 */
package com.calmeno.zqcf.basemvp;

import com.calmeno.zqcf.basemvp.view.BaseMvpView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Description;http响应
 */
public abstract class MvpHttpResultListener<D, V extends BaseMvpView> implements HttpResultListener<D> {

    /**
     * May be null; every callback checks it before touching the view.
     */
    private V mV;

    public MvpHttpResultListener(V v) {
        mV = v;
    }

    @Override
    public void onResult(D d) {
        if (null != mV) {
            mV.showContent();//显示内容页面
            mV.dismissLoadingDialog();//隐藏加载框
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e, false);
    }

    /**
     * 数据请求出错弹出错误信息
     *
     * @param e
     * @param errorMsg
     */
    @Override
    public void onError(Throwable e, String errorMsg) {
        if (null != mV) {
            mV.dismissLoadingDialog();
            mV.showErrorMsgDialog(errorMsg);
        }
    }

    /**
     * 显示错误页面
     *
     * @param e
     * @param showErrorView
     */
    @Override
    public void onError(Throwable e, boolean showErrorView) {
        onError(e, showErrorView, true);
    }

    /**
     * showErrorView takes precedence: the full-page network error replaces the dialog. With both
     * flags false, only the loading dialog is dismissed.
     */
    public void onError(Throwable e, boolean showErrorView, boolean showErrorColletion) {
        if (null != mV) {
            mV.dismissLoadingDialog();
            if (showErrorView | showErrorColletion) {
                if (showErrorView) {
                    mV.showNetworkError();
                } else if (showErrorColletion){
                    if (e instanceof HttpException) {
                        mV.showNetWorkErrorDialog();
                    } else if (e instanceof UnknownHostException) {
                        mV.showNetWorkErrorDialog();
                    } else if (e instanceof SocketTimeoutException) {
                        mV.showNetWorkErrorDialog();
                    } else {
                        mV.showNetWorkErrorDialog();
                    }
                }
            }
        }
    }
}
