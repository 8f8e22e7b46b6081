/*
 * Fetches a page of system messages through the model and turns the response into view updates. A
 * code-1 response stops the refresh indicators and sets whether load-more stays enabled. It then
 * either delivers the list or, on the very first load, shows the empty view. Any other code shows
 * an error dialog built from the result. Failures also stop the indicators and report the error,
 * using the first-load form while nothing has been shown.
 */
package com.calmeno.footballwealth.systemmessage.presenter;

import android.content.Context;

import com.calmeno.footballwealth.systemmessage.bean.SystemMessageBean;
import com.calmeno.footballwealth.systemmessage.contract.SystemMessageContract;
import com.calmeno.footballwealth.systemmessage.model.SystemMessageModelImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public class SystemMessagePresenterImpl extends BaseMvpPresenter<SystemMessageModelImpl, SystemMessageContract.SystemMessageView> implements SystemMessageContract.SystemMessagePresenter {

    @Override
    public SystemMessageModelImpl onCreateModel(Context context) {
        return new SystemMessageModelImpl( context );
    }

    @Override
    public void sysMsgP(int pageNum) {
        getModel().sysMsgM(pageNum, new MvpHttpResultListener<Result<PageResult<SystemMessageBean>>, SystemMessageContract.SystemMessageView>( getView() ) {

            @Override
            public void onResult(Result<PageResult<SystemMessageBean>> result) {
                super.onResult(result);
                // A detached view or a missing result ends handling here, before the refresh
                // indicators are stopped.
                if (getView() == null || result == null) {
                    return;
                }
                getView().finishRefresh();
                if (result.getCode() == 1) {
                    PageResult<SystemMessageBean> mResult = result.getData() ;
                    getView().isLastPage(!mResult.isLastPage());
                    List<SystemMessageBean> list = mResult.getList();
                    if ( StringUtils.isNoEmpty(list) ){
                        getView().sysMsgV( list );
                    } else {
                        // An empty page after data has already been shown leaves the list and
                        // pageNum unchanged.
                        if ( getView().getIsFirst() ){
                            getView().showEmpty();
                        }
                    }
                } else {
                    DialogFactoryUtils.createErrorDialog( getContext(), result) ;
                }
            }

            @Override
            public void onError(Throwable error) {
                // While nothing has been loaded yet, the two-argument onError is called with true,
                // and later failures use the one-argument form.
                if ( getView() != null && getView().getIsFirst() ) {
                    super.onError( error, true );
                } else {
                    super.onError( error );
                }
                if ( getView() != null ){
                    getView().finishRefresh();
                }
            }
        });
    }

}
