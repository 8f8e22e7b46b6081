/*
 * Loads a user ranking keyed by league and win-rate type and shows it, or the empty state, on the
 * ranking page. The model makes the request and a listener bound to the view handles the reply:
 * with result code 1 a non-empty outer list goes to userRankingListV, while a null or empty one
 * calls showEmpty. Any other code builds an error dialog from the result.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.UserRankingListBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.HomeViewPagerModelImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class HomeViewPagerPresenterImpl extends BaseMvpPresenter<HomeViewPagerModelImpl, HomeContract.HomeViewPagerView> implements HomeContract.HomeViewPagerPresenter {


    @Override
    public HomeViewPagerModelImpl onCreateModel(Context context) {
        return new HomeViewPagerModelImpl(context);
    }

    /**
     * Loads the ranking for the given league and win-rate type. The data is a list of lists and is
     * handed to the view whole.
     */
    @Override
    public void userRankingListP(int leagueType, int winRateType) {
        getModel().userRankingListM(leagueType, winRateType, new MvpHttpResultListener<Result<List<List<UserRankingListBean>>>, HomeContract.HomeViewPagerView>(getView()) {


            @Override
            public void onResult(Result<List<List<UserRankingListBean>>> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    if (result.getCode() == 1) {
                        List<List<UserRankingListBean>> list = result.getData();
                        // Only the outer list is checked, so a list holding empty inner lists
                        // still counts as data and reaches the view.
                        if (StringUtils.isNoEmpty(list)) {
                            getView().userRankingListV(list);
                        } else {
                            getView().showEmpty();
                        }
                    } else {
                        DialogFactoryUtils.createErrorDialog(getContext(), result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors always go to the two-argument base handler with true, and no indicator is
                // stopped here.
                super.onError(e, true);
            }
        });


    }


}
