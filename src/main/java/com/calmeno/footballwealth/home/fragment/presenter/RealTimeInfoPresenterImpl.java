/*
 * Loads one page of real-time info and passes it to the view. realTimeInfoP requests the given
 * page through the model; on code 1 with a non-null page the view first learns whether this is the
 * last page and then gets the list, while any other code builds an error dialog. The refresh
 * indicator stops on both the result and the error path.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.RealTimeInfoBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.RealTimeInfoModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class RealTimeInfoPresenterImpl extends BaseMvpPresenter<RealTimeInfoModelImpl, HomeContract.RealTimeInfoView> implements HomeContract.RealTimeInfoPresenter {


    @Override
    public RealTimeInfoModelImpl onCreateModel(Context context) {
        return new RealTimeInfoModelImpl(context);
    }

    @Override
    public void realTimeInfoP(int page) {
        getModel().realTimeInfoM(page, new MvpHttpResultListener<Result<PageResult<RealTimeInfoBean>>, HomeContract.RealTimeInfoView>(getView()) {

            @Override
            public void onResult(Result<PageResult<RealTimeInfoBean>> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    // Clearing the indicator first covers a failed code and a null page too.
                    getView().finishRefresh();
                    if (result.getCode() == 1) {
                        PageResult<RealTimeInfoBean> pageResult = result.getData();
                        if (pageResult != null) {
                            // The last-page flag is set before the list is delivered, so the view
                            // has it when it handles the items.
                            getView().isLastPage(pageResult.isLastPage());
                            List<RealTimeInfoBean> list = pageResult.
                                    getList();
                            // The list is passed as received, with no empty check, unlike the
                            // community feed.
                            getView().realTimeInfoV(list);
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
                    getView().finishRefresh();
                }
            }
        });

    }

}
