/*
 * Loads one page of community posts for a sort type and reports the outcome to the view. The
 * presenter asks its model for the page, passing the excluded ids after conversion by toJson, and
 * a listener bound to the current view handles the reply. On success the view gets the last-page
 * flag and then any posts. An empty or failed reply shows the empty state only when the exclusion
 * list is empty; otherwise a failure builds an error dialog and an empty page changes nothing.
 */
package com.calmeno.footballwealth.home.fragment.presenter;

import android.content.Context;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.model.CommunityViewPagerFragmentModelImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class CommunityViewPagerFragmentPresenterImpl extends BaseMvpPresenter<CommunityViewPagerFragmentModelImpl, HomeContract.CommunityViewPagerFragmentView> implements HomeContract.CommunityViewPagerFragmentPresenter {


    @Override
    public CommunityViewPagerFragmentModelImpl onCreateModel(Context context) {
        return new CommunityViewPagerFragmentModelImpl(context);
    }


    @Override
    public void communityHotOrTimeP(int sortType, final List<String> excludeIds, int page) {
        getModel().communityHotOrTimeM(sortType, toJson(excludeIds), page, new MvpHttpResultListener<Result<PageResult<BuyPostsBean>>, HomeContract.CommunityViewPagerFragmentView>(getView()) {

            @Override
            public void onResult(Result<PageResult<BuyPostsBean>> result) {
                super.onResult(result);
                if (getView() != null && result != null) {
                    // The refresh indicator stops before any branch, so it ends on posts, empty
                    // data and a failed code alike.
                    getView().finishRefresh();
                    if (result.getCode() == 1) {
                        PageResult<BuyPostsBean> pageBean = result.getData();
                        if (pageBean != null) {
                            getView().isLastPage(pageBean.isLastPage());
                            List<BuyPostsBean> beanList = pageBean.getList();
                            if (StringUtils.isNoEmpty(beanList)) {
                                getView().communityHotOrTimeV(beanList);
                            } else {
                                // An empty page with exclusions calls nothing on the view, so what
                                // it already shows stays as it is.
                                if (StringUtils.isEmpty(excludeIds)) {
                                    getView().showEmpty();
                                }
                            }
                        } else {
                            getView().showEmpty();

                        }
                    } else {
                        if (StringUtils.isEmpty(excludeIds)) {
                            getView().showEmpty();

                        } else {
                            DialogFactoryUtils.createErrorDialog(getContext(), result);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // The view decides which base error handler runs: when getIsFirstV is true the
                    // two-argument form with true is used.
                    if (getView().getIsFirstV()) {
                        super.onError(e, true);
                    } else {
                        super.onError(e);
                    }
                    getView().finishRefresh();
                }
            }
        });
    }
}
