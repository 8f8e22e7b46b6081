/*
 * Turns each purchased-plans page reply into view calls: paging state first, then the items, or
 * the empty state when the first page has nothing. The view's getIsFirst() decides how empty pages
 * and errors are shown, so the activity must clear that flag once items arrive.
 */
package com.calmeno.footballwealth.purchasedplan.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.purchasedplan.cantract.PurchasedPlanContract;
import com.calmeno.footballwealth.purchasedplan.model.PurchasedPlanModelImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class PurchasedPlanPresenterImpl extends BaseMvpPresenter<PurchasedPlanModelImpl, PurchasedPlanContract.PurchasedPlanView> implements PurchasedPlanContract.PurchasedPlanPresenter {
    @Override
    public PurchasedPlanModelImpl onCreateModel(Context context) {
        return new PurchasedPlanModelImpl(context);
    }

    @Override
    public void purchasedPlanP(int pageNum) {
        getModel().purchasedPlanM(pageNum, new MvpHttpResultListener<Result<PageResult<BuyPostsBean>>, PurchasedPlanContract.PurchasedPlanView>(getView()) {
            @Override
            public void onResult(Result<PageResult<BuyPostsBean>> result) {
                super.onResult(result);
                // A reply can arrive after the screen is gone, so the view is checked before any
                // call.
                if (getView() == null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // The load-more spinner stops for every non-null reply, before the code is
                // checked.
                getView().finishRefreshV();
                if (result.getCode() == 1) {
                    PageResult<BuyPostsBean> data = result.getData();
                    if (data != null) {
                        // isLastPage is passed before the items, so load-more is disabled even
                        // when the last page is empty.
                        getView().isLastPage(data.isLastPage());
                        List<BuyPostsBean> list = data.getList();
                        if (StringUtils.isNoEmpty(list)) {
                            getView().purchasedPlanV(list);
                        } else if (getView().getIsFirst()) {
                            getView().showEmpty();
                        }
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(getContext(), result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // The first load uses the two-argument onError, and a later load-more uses the
                    // plain one.
                    if (getView().getIsFirst()) {
                        super.onError(e, true);
                    } else {
                        super.onError(e);
                    }
                    getView().finishRefreshV();
                }
            }
        });
    }
}
