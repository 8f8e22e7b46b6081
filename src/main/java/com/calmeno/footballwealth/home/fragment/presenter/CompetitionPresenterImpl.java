/*
 * Fetches the competition list and hands it to the view. competitionP asks the model with a
 * listener bound to the view; with a result code of 1 the list goes to competitionV as received,
 * and any other code builds an error dialog from the result. Both the result path and the error
 * path stop the refresh indicator while the view is still attached.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.CompetitionBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.CompetitionModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class CompetitionPresenterImpl extends BaseMvpPresenter<CompetitionModelImpl, HomeContract.CompetitionView> implements HomeContract.CompetitionPresenter {


    @Override
    public CompetitionModelImpl onCreateModel(Context context) {
        return new CompetitionModelImpl(context);
    }

    @Override
    public void competitionP() {
        getModel().competitionM(new MvpHttpResultListener<Result<List<CompetitionBean>>, HomeContract.CompetitionView>(getView()) {


            @Override
            public void onResult(Result<List<CompetitionBean>> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    // Refresh ends before the code is checked, so a failed code also clears it.
                    getView().finishRefresh();
                    if (result.getCode() == 1) {
                        List<CompetitionBean> Beans = result.getData();
                        getView().competitionV(Beans);

                    } else {


                        DialogFactoryUtils.createErrorDialog(getContext(), result);

                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                // The base handler runs first, even when the view is already gone.
                super.onError(e);
                if (getView() != null) {
                    getView().finishRefresh();
                }
            }
        });

    }
}
