/*
 * Runs one list request through the model and turns the reply into calls on the view. Each request
 * captures its pageNum, so the handlers can tell a first page from a later one. An empty first
 * page shows the empty state, and a failing first page reports the error through a different call
 * than a failing load-more. Every non-null reply and every error that reaches a live view first
 * stops the refresh and load-more indicators.
 */
package com.calmeno.footballwealth.fansandfollow.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.fansandfollow.bean.FansAndFollowBean;
import com.calmeno.footballwealth.fansandfollow.fragment.contract.FansAndFollowContract;
import com.calmeno.footballwealth.fansandfollow.fragment.model.FansAndFollowModelImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class FansAndFollowPresenterImpl extends BaseMvpPresenter<FansAndFollowModelImpl, FansAndFollowContract.FansAndFollowView> implements FansAndFollowContract.FansAndFollowPresenter {
    @Override
    public FansAndFollowModelImpl onCreateModel(Context context) {
        return new FansAndFollowModelImpl(context);
    }

    @Override
    public void FansAndFollowP(int type,int otherUserId,int pageNum) {
        getModel().FansAndFollowM(type, otherUserId, pageNum, new MvpHttpResultListener<Result<PageResult<FansAndFollowBean>>, FansAndFollowContract.FansAndFollowView>(getView()) {
            @Override
            public void onResult(Result<PageResult<FansAndFollowBean>> fansAndFollowBeanResult) {
                // The base listener gets the raw result before any of the checks below.
                super.onResult(fansAndFollowBeanResult);
                // The view may be gone by the time the reply arrives; then nothing is touched, not
                // even the indicators.
                if (FansAndFollowPresenterImpl.this.getView() == null || fansAndFollowBeanResult == null) {
                    return;
                }
                FansAndFollowPresenterImpl.this.getView().finishRefresh();
                // Code 1 is the success case; any other code shows an error dialog built from the
                // result.
                if (fansAndFollowBeanResult.getCode() == 1) {
                    PageResult<FansAndFollowBean> fansAndFollowBeanPageResult = fansAndFollowBeanResult.getData();
                    if (fansAndFollowBeanPageResult != null) {
                        // Negated so that the view receives whether more pages remain; a last page
                        // passes false and turns load-more off.
                        FansAndFollowPresenterImpl.this.getView().isLastPage(!fansAndFollowBeanPageResult.isLastPage());
                        List<FansAndFollowBean> fansAndFollowBeans = fansAndFollowBeanPageResult.getList();
                        if (StringUtils.isNoEmpty(fansAndFollowBeans)) {
                            FansAndFollowPresenterImpl.this.getView().FansAndFollowV(fansAndFollowBeans);
                        } else {
                            // An empty later page only means the list has ended, so the existing
                            // rows stay; only page 1 shows the empty state.
                            if (pageNum == 1) {
                                FansAndFollowPresenterImpl.this.getView().showEmpty();
                            }
                        }
                    } else {
                        // Missing page data shows the empty state whatever the page number.
                        FansAndFollowPresenterImpl.this.getView().showEmpty();
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog(FansAndFollowPresenterImpl.this.getContext(), fansAndFollowBeanResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (FansAndFollowPresenterImpl.this.getView() != null) {
                    FansAndFollowPresenterImpl.this.getView().finishRefresh();
                    // Errors on page 1 go through the two-argument onError with true, and later
                    // pages go through the one-argument form.
                    if (pageNum == 1)
                        super.onError(e,true);
                    else
                        super.onError(e) ;
                }else{
                    // Without a view, only the base error handling runs.
                    super.onError(e) ;
                }
            }
        });
    }
}
