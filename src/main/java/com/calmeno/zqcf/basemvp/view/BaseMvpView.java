/*
 * Contract a screen implements so a presenter can drive its UI: loading dialogs, error messages,
 * and switching among the content, empty, loading, network-error, not-logged-in and data-error
 * states, configuring each. It also covers starting activities. BaseMvpFragment implements it by
 * forwarding each call to its base fragment.
 */
package com.calmeno.zqcf.basemvp.view;

import android.os.Bundle;

import androidx.annotation.DrawableRes;

/**
 * Description:　MVP 基本V层
 */
public interface BaseMvpView {
    /**
     * BaseMvpFragment answers with its isFinish() result.
     */
    boolean actIsFinishing();

    /**
     * 显示加载标识
     */
    void showLoadingDialog();

    /**
     * 隐藏加载标识
     */
    void dismissLoadingDialog();

    /**
     * In BaseMvpFragment, a null or empty message, or a finishing activity, shows nothing.
     */
    void showErrorMsgDialog(String msg);

    /**
     * BaseMvpFragment shows a fixed no-network message through showErrorMsgDialog.
     */
    void showNetWorkErrorDialog();

    /**
     * 显示正文布局
     */
    void showContent();

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 设置空布局
     */
    void setEmpty(int layoutId);

    /**
     * 设置空布局Icon
     */
    void setEmptyIcon(int iconId);

    /**
     * 设置空布局提示文字
     */
    void setEmptyHintText(String hintText);

    /**
     * 设置空布局刷新按钮文字
     */
    void setEmptyButtonText(String buttonText);

    /**
     * 显示空布局刷新按钮
     */
    void setEmptyButtonShow();

    /**
     * 隐藏空布局刷新按钮
     */
    void setEmptyButtonHide();

    /**
     * 显示网络异常
     */
    void showNetworkError();

    /**
     * 设置网络异常
     */
    void setNetworkError(int layoutId);

    /**
     * 设置网络异常Icon
     */
    void setNetworkErrorIcon(int iconId);

    /**
     * Sets the hint text of the network-error layout; BaseMvpFragment forwards it to
     * setBaseNetworkErrorHintText.
     */
    void setNetworkErrorHintText(String hintText);

    /**
     * 设置网络异常刷新按钮文字
     */
    void setNetworkErrorButtonText(String buttonText);

    /**
     * 显示加载布局
     */
    void showLoading();

    /**
     * 设置加载布局
     */
    void loading(int layoutId);

    void showViewHeight(int height);

    void loadingViewMarginTop(int top);

    /**
     * 显示未登录布局
     */
    void showNotLogin();

    /**
     * 设置未登录布局
     */
    void setNotLogin(int layoutId);

    /**
     * 设置未登录提示文字
     */
    void setNotLoginHinText(String hinText);

    /**
     * 设置未登录刷新按钮文字
     */
    void setNotLoginButtonText(String buttonText);

    /**
     * 显示数据异常
     */
    void showDataError();

    /**
     * BaseMvpFragment maps each showDataError overload to the matching showBaseDataError overload,
     * with the icon and hint text optional.
     */
    void showDataError(@DrawableRes int dataErrorIcon, String dataErrorHintText);

    void showDataError(@DrawableRes int dataErrorIcon);

    void showDataError(String dataErrorHintText);

    void setDataError(@DrawableRes int dataErrorIcon, String dataErrorHintText);

    void setDataErrorIconRes(@DrawableRes int dataErrorIconRes);

    void setDataErrorHintText(String dataErrorHintText);

    /**
     * In BaseMvpFragment this launches with a null bundle.
     */
    void startNewActivity(Class<?> clz);

    void startNewActivity(Class<?> clz, Bundle bundle);

    void startNewActivityForResult(Class<?> clz, Bundle bundle, int requestCode);

    /**
     * 请在Fragment中调用此方法
     */
    void startNewActivityForResultFragment(Class<?> clz, Bundle bundle, int requestCode);


}
