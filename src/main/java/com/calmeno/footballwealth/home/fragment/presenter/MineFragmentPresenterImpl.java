/*
 * Loads the data for the mine screen and shows it. infoForMeP asks the model with a listener bound
 * to the view; with code 1 and non-null data infoForMeV receives it, and any other code builds an
 * error dialog. The refresh indicator stops on both the result and the error path, and the
 * isRefresh flag picks which base error handler runs.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.MineFragmentBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.MineFragmentModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

public class MineFragmentPresenterImpl extends BaseMvpPresenter<MineFragmentModelImpl, HomeContract.MineFragmentView> implements HomeContract.MineFragmentPresenter {


    @Override
    public MineFragmentModelImpl onCreateModel(Context context) {
        return new MineFragmentModelImpl(context);
    }

    @Override
    public void infoForMeP(final boolean isRefresh) {
        getModel().infoForMeM(new MvpHttpResultListener<Result<MineFragmentBean>, HomeContract.MineFragmentView>(getView()) {

            @Override
            public void onResult(Result<MineFragmentBean> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    // Stopped before branching, so a failed code or a null payload still ends the
                    // refresh.
                    getView().finishRefreshV();
                    if (result.getCode() == 1) {
                        MineFragmentBean mineFragmentBean = result.getData();
                        if (mineFragmentBean != null) {
                            getView().infoForMeV(mineFragmentBean);
                        }
                    } else {
                        DialogFactoryUtils.createErrorDialog(getContext(), result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A refresh uses the one-argument handler; any other call uses the two-argument
                // form with true.
                if (isRefresh) {
                    super.onError(e);
                } else {
                    super.onError(e, true);
                }
                // The view check comes after the handler, which runs even if the view is detached.
                if (getView() != null) {
                    getView().finishRefreshV();
                }
            }
        });
    }
}
