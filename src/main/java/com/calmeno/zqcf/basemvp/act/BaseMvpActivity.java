/*
 * Base activity that ties a presenter to the activity lifecycle and implements the view contract
 * by forwarding each call to the inherited showBase/setBase/startNewAct helpers of
 * BaseSwipeBackActivity. The subclass builds the presenter in onCreate. It is attached before the
 * superclass setup runs, receives forwarded activity results, and is detached and dropped in
 * onDestroy. Outside that span getPresenter returns null. Error text is shown in a ToastDialog,
 * which is skipped for empty text or a finishing activity.
 */
package com.calmeno.zqcf.basemvp.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.dialog.ToastDialog;

/**
 * MVP模式 父类
 */

public abstract class BaseMvpActivity<V extends BaseMvpView, P extends BaseMvpPresenter> extends BaseSwipeBackActivity implements BaseMvpView {

    /**
     * Set only in onCreate and cleared in onDestroy, so it is null before creation and after
     * destruction, and callers of getPresenter must allow for that.
     */
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and attached before super.onCreate so that anything the superclass setup
        // triggers already sees an attached presenter. onCreatePresenter must not return null, or
        // onAttach throws a NullPointerException on the next line.
        mPresenter = onCreatePresenter();
        mPresenter.onAttach(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Detaching is wrapped so that a failing presenter cannot stop super.onDestroy from
        // running. The reference is then dropped so the presenter is not held past destruction,
        // and later results or getPresenter calls see null.
        if (mPresenter != null) {
            try {
                mPresenter.onDetach();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Called once per onCreate; the returned presenter is attached at once and must be non-null.
     */
    protected abstract P onCreatePresenter();

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Exposes Activity.isFinishing through the view contract, so a presenter can skip UI work on a
     * closing screen.
     */
    @Override
    public boolean actIsFinishing() {
        return isFinishing();
    }

    /**
     * 显示 加载框
     */
    @Override
    public void showLoadingDialog() {
        showBaseLoadingDialog();
    }

    /**
     * 隐藏 加载框
     */
    @Override
    public void dismissLoadingDialog() {
        dismissBaseLoadingDialog();
    }

    /**
     * 显示 错误消息
     */
    @Override
    public void showErrorMsgDialog(String content) {
        try {
            // Null or empty text shows nothing, and no dialog is built once the activity is
            // finishing. Any exception from building or showing the dialog is printed and
            // swallowed, so callers never see a failure.
            if (content != null && content.length() > 0 && !isFinishing()) {
                new ToastDialog.Builder(this)
                        .setContent(content)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNetWorkErrorDialog() {
        // Message only: unlike showNetworkError, this leaves the page state unchanged.
        showErrorMsgDialog("无法连接网络");
    }

    /**
     * 显示 内容
     */
    @Override
    public void showContent() {
        showBaseContent();
    }

    /**
     * 显示 空数据
     */
    @Override
    public void showEmpty() {
        showBaseEmpty();
    }

    @Override
    public void setEmpty(int layoutId) {
        setBaseEmpty(layoutId);
    }

    @Override
    public void setEmptyIcon(int drawableId) {
        setBaseEmptyIcon(drawableId);
    }

    @Override
    public void setEmptyHintText(String text) {
        setBaseEmptyHintText(text);
    }

    @Override
    public void setEmptyButtonText(String text) {
        setBaseEmptyButtonText(text);
    }

    @Override
    public void setEmptyButtonShow() {
        setBaseEmptyButtonShow();
    }

    @Override
    public void setEmptyButtonHide() {
        setBaseEmptyButtonHide();
    }

    /**
     * 显示 网络错误
     */
    @Override
    public void showNetworkError() {
        // Shows the message dialog and also switches the page to the network-error state. The
        // dialog part is still skipped if the activity is finishing.
        showErrorMsgDialog("无法连接网络，请刷新重试");
        showBaseNetworkError();
    }

    @Override
    public void setNetworkError(int layoutId) {
        setBaseNetworkError(layoutId);
    }

    @Override
    public void setNetworkErrorIcon(int drawableId) {
        setBaseNetworkErrorIcon(drawableId);
    }

    @Override
    public void setNetworkErrorHintText(String text) {
        setBaseNetworkErrorHintText(text);
    }

    @Override
    public void setNetworkErrorButtonText(String text) {
        setBaseNetworkErrorButtonText(text);
    }

    /**
     * 显示 加载状态
     */
    @Override
    public void showLoading() {
        showBaseLoading();
    }

    @Override
    public void showViewHeight(int h) {
        setShowViewHeight(h);
    }

    @Override
    public void loadingViewMarginTop(int h) {
        setLoadingViewMarginTop(h);
    }

    @Override
    public void loading(int layoutId) {
        setBaseLoading(layoutId);
    }

    /**
     * 显示 没有登录
     */
    @Override
    public void showNotLogin() {
        showBaseNotLogin();
    }

    @Override
    public void setNotLogin(int layoutId) {
        setBaseNotLogin(layoutId);
    }

    @Override
    public void setNotLoginHinText(String text) {
        setBaseNotLoginHinText(text);
    }

    @Override
    public void setNotLoginButtonText(String text) {
        setBaseNotLoginButtonText(text);
    }

    //以下关于DataError的操作可供上级子类实现具体的业务逻辑
    @Override
    public void showDataError() {
        showBaseDataError();
    }

    /**
     * 可以动态 指定 DataError 的 icon 和 hintText
     *
     * @param dataErrorIcon     icon 资源ID
     * @param dataErrorHintText 要显示的文本
     */
    @Override
    public void showDataError(@DrawableRes int dataErrorIcon, @Nullable String dataErrorHintText) {
        showBaseDataError(dataErrorIcon, dataErrorHintText);
    }

    /**
     * 可以动态 指定 DataError 的 icon
     *
     * @param dataErrorIcon icon 资源ID
     */
    @Override
    public void showDataError(@DrawableRes int dataErrorIcon) {
        showBaseDataError(dataErrorIcon);
    }

    /**
     * 可以动态 指定 DataError 的 hintText
     *
     * @param dataErrorHintText 要显示的文本
     */
    @Override
    public void showDataError(@Nullable String dataErrorHintText) {
        showBaseDataError(dataErrorHintText);
    }

    /**
     * 可以动态指定 DataError 的 icon 和 dataErrorHintText
     *
     * @param dataErrorIcon     icon
     * @param dataErrorHintText 要显示在 Data Error 中的文件
     */
    @Override
    public void setDataError(@DrawableRes int dataErrorIcon, String dataErrorHintText) {
        setBaseDataError(dataErrorIcon, dataErrorHintText);
    }

    /**
     * 可以动态指定 DataError 的 icon
     *
     * @param dataErrorIconRes icon 资源ID
     */
    @Override
    public void setDataErrorIconRes(@DrawableRes int dataErrorIconRes) {
        setBaseDataErrorIconRes(dataErrorIconRes);
    }

    /**
     * 可以动态指定 DataError 的 dataErrorHintText
     *
     * @param dataErrorHintText dataErrorHintText
     */
    @Override
    public void setDataErrorHintText(String dataErrorHintText) {
        setBaseDataErrorHintText(dataErrorHintText);
    }

    @Override
    public void startNewActivity(Class<?> aClass) {
        // The navigation calls here only pass through to the inherited startNewAct family, keeping
        // the same arguments.
        startNewAct(aClass);
    }

    @Override
    public void startNewActivity(Class<?> aClass, Bundle bundle) {
        startNewAct(aClass, bundle);
    }

    @Override
    public void startNewActivityForResult(Class<?> aClass, Bundle bundle, int requestCode) {
        startNewActForResult(aClass, bundle, requestCode);
    }

    @Override
    public void startNewActivityForResultFragment(Class<?> aClass, Bundle bundle, int requestCode) {
        startNewActForResultFragment(aClass, bundle, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the presenter only while it is attached, which after onDestroy is never.
        // They are forwarded after super has run.
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
