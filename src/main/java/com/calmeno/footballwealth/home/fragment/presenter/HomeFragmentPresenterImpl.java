/*
 * Drives three home-screen requests: the combined home data, a page of recommended users and a
 * page of popular posts. Each method asks HomeFragmentModelImpl for its data with a listener bound
 * to the current view, forwards the payload only when the result code is 1 and the data is
 * non-null, and builds an error dialog from the result for any other code. The home-data and
 * popular-post calls stop the refresh or load indicator on both result and error, while the
 * recommended-user call touches no indicator.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.GodUserListBean;
import com.calmeno.footballwealth.home.bean.HomeBean;
import com.calmeno.footballwealth.home.bean.PostHotBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.HomeFragmentModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

public class HomeFragmentPresenterImpl extends BaseMvpPresenter<HomeFragmentModelImpl, HomeContract.HomeFragmentView> implements HomeContract.HomeFragmentPresenter {


    @Override
    public HomeFragmentModelImpl onCreateModel(Context context) {
        return new HomeFragmentModelImpl(context);
    }

    @Override
    public void homeAllDataP(final boolean isRefresh) {
        getModel().homeAllDataM(new MvpHttpResultListener<Result<HomeBean>, HomeContract.HomeFragmentView>(getView()) {

            @Override
            public void onResult(Result<HomeBean> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    // Stopping the indicator first means it clears even when the code is not 1 or
                    // the data is null.
                    getView().finishRefreshOrLoad();
                    if (result.getCode() == 1) {
                        HomeBean homeBean = result.getData();
                        if (homeBean != null) {
                            getView().homeAllDataV(homeBean, isRefresh);
                        }
                    } else {
                        DialogFactoryUtils.createErrorDialog(getContext(), result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A refresh uses the one-argument base handler; any other load uses the
                // two-argument form with true.
                if (isRefresh) {
                    super.onError(e);
                } else {
                    super.onError(e, true);
                }
                if (getView() != null) {
                    getView().finishRefreshOrLoad();
                }
            }
        });

    }


    @Override
    public void pageRecommendGodVoP(int page) {
        getModel().pageRecommendGodVoM(page, new MvpHttpResultListener<Result<GodUserListBean>, HomeContract.HomeFragmentView>(getView()) {
            @Override
            public void onResult(Result<GodUserListBean> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    if (result.getCode() == 1) {
                        GodUserListBean bean = result.getData();
                        if (bean != null) {
                            getView().pageRecommendGodVoV(bean);
                        }
                    } else {
                        DialogFactoryUtils.createErrorDialog(getContext(), result);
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
    public void postHotP(int page) {
        getModel().postHotM(page, new MvpHttpResultListener<Result<PostHotBean>, HomeContract.HomeFragmentView>(getView()) {
            @Override
            public void onResult(Result<PostHotBean> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    // As with the home data, the indicator clears before the code is checked, so
                    // failures end it too.
                    getView().finishRefreshOrLoad();
                    if (result.getCode() == 1) {
                        PostHotBean bean = result.getData();
                        if (bean != null) {
                            getView().postHotV(bean);
                        }
                    } else {
                        DialogFactoryUtils.createErrorDialog(getContext(), result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().finishRefreshOrLoad();
                }
            }
        });
    }
}
