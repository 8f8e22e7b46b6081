/*
 * Presenter for the header part of another user's page: it loads that user's profile and sends
 * follow requests, reporting the outcomes to the view. Each call passes an anonymous
 * MvpHttpResultListener to OtherCenterModelImpl. In onResult the base listener runs first, and the
 * reply is then ignored if the view or the result is null. Code 1 counts as success and reaches
 * the view, while other codes open an error dialog. Profile loads end the refresh on both success
 * and failure.
 */
package com.calmeno.footballwealth.othercenter.presenter;

import android.content.Context;

import com.calmeno.footballwealth.othercenter.bean.OtherCenterBean;
import com.calmeno.footballwealth.othercenter.contract.OtherCenterContract;
import com.calmeno.footballwealth.othercenter.model.OtherCenterModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

public class OtherCenterPresenterImpl extends BaseMvpPresenter<OtherCenterModelImpl, OtherCenterContract.OtherCenterView>
        implements OtherCenterContract.OtherCenterPresenter {

    @Override
    public OtherCenterModelImpl onCreateModel(Context context) {
        return new OtherCenterModelImpl(context);
    }

    @Override
    public void infoForOtherP(int otherUserId, final boolean isFirst) {
        getModel().infoForOtherM(otherUserId, new MvpHttpResultListener<Result<OtherCenterBean>,
                OtherCenterContract.OtherCenterView>(getView()) {
            @Override
            public void onResult(Result<OtherCenterBean> result) {
                // Base onResult runs before the null checks, so it sees every reply, including
                // ones that arrive after the view is gone.
                super.onResult(result);
                if (OtherCenterPresenterImpl.this.getView() == null || result == null) return;
                // finisRefresh runs before the code check, so error-code replies also end the
                // refresh.
                OtherCenterPresenterImpl.this.getView().finisRefresh();
                if (result.getCode() == 1) {
                    OtherCenterBean centerBean = result.getData();
                    // A success with null data shows nothing and opens no dialog.
                    if (centerBean != null) {
                        OtherCenterPresenterImpl.this.getView().infoForOtherV(centerBean);
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(OtherCenterPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // When isFirst is true, onError(throwable, true) is used; later reloads use the
                // single-argument form.
                if ( isFirst ) {
                    super.onError(throwable, true);
                } else {
                    super.onError(throwable);
                }

                // The base error handling runs even without a view; only finisRefresh needs the
                // null check.
                if (OtherCenterPresenterImpl.this.getView() != null) {
                    OtherCenterPresenterImpl.this.getView().finisRefresh();
                }
            }
        });
    }

    @Override
    public void followUserP(int otherUserId) {
        // getView() is used here without a null check, so the view must be attached when
        // followUserP is called.
        getView().showLoadingDialog();
        getModel().followUserM(otherUserId, new MvpHttpResultListener<Result<Object>, OtherCenterContract.OtherCenterView>(getView()) {

            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (OtherCenterPresenterImpl.this.getView() == null || result == null) return;
                if (result.getCode() == 1) {
                    // followUserV receives no data; only the success code decides this branch.
                    OtherCenterPresenterImpl.this.getView().followUserV();
                } else {
                    DialogFactoryUtils.createErrorDialog(OtherCenterPresenterImpl.this.getContext(), result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
