/*
 * Connects the plan-details screen to its model for four server requests: plan details, pricing,
 * buying a post and the server's current time. Each method asks PlanDetailsModelImpl for one call
 * and passes a listener that turns the returned Result into view calls. Every listener checks
 * getView() again when the reply arrives, because the screen may already be gone. Code 1 counts as
 * success; any other code goes to the shared error dialog.
 */
package com.calmeno.footballwealth.plandetails.presenter;

import android.content.Context;

import com.calmeno.footballwealth.plandetails.bean.PlanDetailsBean;
import com.calmeno.footballwealth.plandetails.bean.PricingBean;
import com.calmeno.footballwealth.plandetails.contract.PlanDetailsContract;
import com.calmeno.footballwealth.plandetails.model.PlanDetailsModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

public class PlanDetailsPresenterImpl extends BaseMvpPresenter<PlanDetailsModelImpl, PlanDetailsContract.PlanDetailsView>
        implements PlanDetailsContract.PlanDetailsPresenter {
    @Override
    public PlanDetailsModelImpl onCreateModel(Context context) {
        return new PlanDetailsModelImpl(context);
    }

    /**
     * Loads one plan by id. On failure, isFirst picks the two-argument onError, so a first load
     * can report the error differently from a later refresh.
     */
    @Override
    public void planDetailsP(int id, boolean isFirst) {
        getModel().planDetailsM(id, new MvpHttpResultListener<Result<PlanDetailsBean>, PlanDetailsContract.PlanDetailsView>(getView()) {
            @Override
            public void onResult(Result<PlanDetailsBean> result) {
                super.onResult(result);
                if (getView() == null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // The refresh indicator stops for every non-null reply, success or not, before the
                // code is checked.
                getView().finishRefresh();
                if (result.getCode() == 1) {
                    PlanDetailsBean data = result.getData();
                    // A success with null data shows the empty state instead of the details.
                    if (data != null) {
                        getView().planDetailsV(data);
                    } else {
                        getView().showEmpty();
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(getContext(), result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFirst) {
                    super.onError(e, true);
                } else {
                    super.onError(e);
                }
                // The view may be detached by the time the error arrives, so it is checked before
                // the refresh is stopped.
                if (getView() != null) {
                    getView().finishRefresh();
                }
            }
        });
    }

    /**
     * The loading dialog is shown before the request. On success, the pricing goes to getPricingV;
     * null data is ignored without any view call; other codes open the error dialog.
     */
    @Override
    public void getPricingP(int postId) {
        getView().showLoadingDialog();
        getModel().getPricingM(postId, new MvpHttpResultListener<Result<PricingBean>, PlanDetailsContract.PlanDetailsView>(getView()) {
            @Override
            public void onResult(Result<PricingBean> result) {
                super.onResult(result);
                if (getView() == null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    PricingBean data = result.getData();
                    if (data != null) {
                        getView().getPricingV(data);
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(getContext(), result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void buyPostP(int postId) {
        getModel().buyPostM(postId, new MvpHttpResultListener<Result<Object>, PlanDetailsContract.PlanDetailsView>(getView()) {
            @Override
            public void onResult(Result<Object> result) {
                super.onResult(result);
                if (getView() == null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // The dialog helper receives every non-null reply, success included. Only code 1
                // then tells the view, through buyPostV, that the purchase went through.
                DialogFactoryUtils.createErrorDialog(getContext(), result);
                if (result.getCode() == 1) {
                    getView().buyPostV();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取服务器当前时间戳
     */
    @Override
    public void serversNowTimeMillisP(int id){
        // The view gets the server time or 0. Null data on success, a non-success code and a
        // network error all give 0, so one value reaches the view unless it is gone or the result
        // is null. Neither callback here calls the super implementation.
        getModel().serversNowTimeMillisM(id, new MvpHttpResultListener<Result<Long>, PlanDetailsContract.PlanDetailsView>(getView()) {
            @Override
            public void onResult(Result<Long> result) {
                if (getView() == null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    Long data = result.getData();
                    getView().serversNowTimeMillisV(data != null ? data : 0L);
                }else {
                    getView().serversNowTimeMillisV(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().serversNowTimeMillisV(0);
                }
            }
        });
    }
}
