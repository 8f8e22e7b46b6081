/*
 * Fetches the league library for a given type and forwards it to the view. The model makes the
 * request; when the result code is 1 the list goes to LeagueLibraryV as received, without a null
 * or empty check, and any other code builds an error dialog from the result. No refresh indicator
 * is touched on either path.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.LeagueLibraryBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.LeagueLibraryModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class LeagueLibraryPresenterImpl extends BaseMvpPresenter<LeagueLibraryModelImpl, HomeContract.LeagueLibraryView> implements HomeContract.LeagueLibraryPresenter {


    @Override
    public LeagueLibraryModelImpl onCreateModel(Context context) {
        return new LeagueLibraryModelImpl(context);
    }

    @Override
    public void LeagueLibraryP(int type) {
        getModel().LeagueLibraryM(type, new MvpHttpResultListener<Result<List<LeagueLibraryBean>>, HomeContract.LeagueLibraryView>(getView()) {
            @Override
            public void onResult(Result<List<LeagueLibraryBean>> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    if (result.getCode() == 1) {
                        List<LeagueLibraryBean> beans = result.getData();
                        // The view receives whatever getData returned, including null.
                        getView().LeagueLibraryV(beans);
                    } else {
                        DialogFactoryUtils.createErrorDialog(getContext(), result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Nothing beyond the base handler runs on an error.
                super.onError(e);
            }
        });
    }
}
