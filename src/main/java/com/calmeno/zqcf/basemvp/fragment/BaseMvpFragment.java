/*
 * Base fragment that owns one presenter and implements the MVP view contract by forwarding each
 * view call to the matching showBase/setBase helper of its superclass. In onCreate, the subclass's
 * onCreatePresenter builds the presenter and it is attached with this fragment as both its context
 * source and its view, before the superclass runs. Activity results are forwarded to the
 * presenter, and onDestroy detaches and drops it before the superclass tears down. Error and
 * network messages go through a ToastDialog that is skipped for empty text or a finishing
 * activity.
 */
package com.calmeno.zqcf.basemvp.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.dialog.ToastDialog;

/**
 * Description: 模块Fragment
 */
public abstract class BaseMvpFragment<V extends BaseMvpView, P extends BaseMvpPresenter> extends BaseFragment
        implements BaseMvpView {

    /**
     * Set in onCreate and nulled in onDestroy, so callers outside that window see null; the null
     * checks in onActivityResult and onDestroy rely on this.
     */
    private P mPresenter;

    /**
     * Called once per onCreate and must return a non-null presenter, since onCreate calls onAttach
     * on the result without a check.
     */
    protected abstract P onCreatePresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creating and attaching before super.onCreate means the presenter already has its view
        // and the fragment's context if the superclass's creation code reaches getPresenter.
        mPresenter = onCreatePresenter();
        mPresenter.onAttach(this, this);
        super.onCreate(savedInstanceState);
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean actIsFinishing() {
        return isFinish();
    }

    @Override
    public void showLoadingDialog() {
        showBaseLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissBaseLoadingDialog();
    }

    @Override
    public void showErrorMsgDialog(String msg) {
        try {
            // A null or empty message, or a missing or finishing host activity, is silently
            // ignored; for example showErrorMsgDialog("") shows nothing.
            if (null != msg && msg.length() > 0 && null != getActivity() && !getActivity().isFinishing()) {
                new ToastDialog.Builder(getContext())
                        .setContent(msg).show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and swallowed, so the
            // calling presenter flow continues.
            e.printStackTrace();
        }
    }

    @Override
    public void showNetWorkErrorDialog() {
        showErrorMsgDialog("无法连接网络");
    }

    @Override
    public void showContent() {
        showBaseContent();
    }

    @Override
    public void showEmpty() {
        showBaseEmpty();
    }

    @Override
    public void setEmpty(int layoutId) {
        setBaseEmpty(layoutId);
    }

    @Override
    public void setEmptyIcon(int iconId) {
        setBaseEmptyIcon(iconId);
    }

    @Override
    public void setEmptyHintText(String hintText) {
        setBaseEmptyHintText(hintText);
    }

    @Override
    public void setEmptyButtonText(String buttonText) {
        setBaseEmptyButtonText(buttonText);
    }

    @Override
    public void setEmptyButtonShow() {
        setBaseEmptyButtonShow();
    }

    @Override
    public void setEmptyButtonHide() {
        setBaseEmptyButtonHide();
    }

    @Override
    public void showNetworkError() {
        // Shows both the toast-style dialog and the base network-error state, whereas
        // showNetWorkErrorDialog shows only the dialog.
        showErrorMsgDialog("无法连接网络，请刷新重试");
        showBaseNetworkError();
    }

    @Override
    public void setNetworkError(int layoutId) {
        setBaseNetworkError(layoutId);
    }

    @Override
    public void setNetworkErrorIcon(int iconId) {
        setBaseNetworkErrorIcon(iconId);
    }

    @Override
    public void setNetworkErrorHintText(String hintText) {
        setBaseNetworkErrorHintText(hintText);
    }

    @Override
    public void setNetworkErrorButtonText(String buttonText) {
        setBaseNetworkErrorButtonText(buttonText);
    }

    @Override
    public void showLoading() {
        showBaseLoading();
    }

    @Override
    public void loading(int layoutId) {
        setBaseLoading(layoutId);
    }

    @Override
    public void showViewHeight(int height) {
        setShowViewHeight(height);
    }

    @Override
    public void loadingViewMarginTop(int top) {
        setLoadingViewMarginTop(top);
    }

    @Override
    public void showNotLogin() {
        showBaseNotLogin();
    }

    @Override
    public void setNotLogin(int layoutId) {
        setBaseNotLogin(layoutId);
    }

    @Override
    public void setNotLoginHinText(String hinText) {
        setBaseNotLoginHinText(hinText);
    }

    @Override
    public void setNotLoginButtonText(String buttonText) {
        setBaseNotLoginButtonText(buttonText);
    }

    @Override
    public void showDataError() {
        showBaseDataError();
    }

    @Override
    public void showDataError(@DrawableRes int dataErrorIcon, String dataErrorHintText) {
        showBaseDataError(dataErrorIcon, dataErrorHintText);
    }

    @Override
    public void showDataError(@DrawableRes int dataErrorIcon) {
        showBaseDataError(dataErrorIcon);
    }

    @Override
    public void showDataError(String dataErrorHintText) {
        showBaseDataError(dataErrorHintText);
    }

    @Override
    public void setDataError(@DrawableRes int dataErrorIcon, String dataErrorHintText) {
        setBaseDataError(dataErrorIcon, dataErrorHintText);
    }

    @Override
    public void setDataErrorIconRes(@DrawableRes int dataErrorIconRes) {
        setBaseDataErrorIconRes(dataErrorIconRes);
    }

    @Override
    public void setDataErrorHintText(String dataErrorHintText) {
        setBaseDataErrorHintText(dataErrorHintText);
    }

    @Override
    public void startNewActivity(Class<?> clz) {
        // The single-argument form launches with a null bundle.
        startNewAct(clz, null);
    }

    @Override
    public void startNewActivity(Class<?> clz, Bundle bundle) {
        startNewAct(clz, bundle);
    }

    @Override
    public void startNewActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        startNewActForResult(clz, bundle, requestCode);
    }

    @Override
    public void startNewActivityForResultFragment(Class<?> clz, Bundle bundle, int requestCode) {
        startNewActForResultFragment(clz, bundle, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is null after onDestroy, so a late result is dropped rather than
        // forwarded.
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy clears the model's subscriptions and drops the view
        // reference while the fragment still exists.
        if (mPresenter != null) {
            mPresenter.onDetach();
            // Nulling the field makes a repeated onDestroy or any later onActivityResult skip the
            // presenter.
            mPresenter = null;
        }
        super.onDestroy();
    }
}
