/*
 * Declares the view, presenter and model roles of the system-message screen. The presenter asks
 * the model for a page by number, the model reports the paged result to a listener bound to the
 * view, and the presenter then drives the view's list, refresh, paging and empty-state callbacks.
 */
package com.calmeno.footballwealth.systemmessage.contract;

import com.calmeno.footballwealth.systemmessage.bean.SystemMessageBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public interface SystemMessageContract {

    interface SystemMessageView extends BaseMvpView {

        void sysMsgV(List<SystemMessageBean> data) ;

        void finishRefresh() ;

        void isLastPage(boolean hasMorePages) ;

        boolean getIsFirst() ;

    }

    interface SystemMessagePresenter {

        void sysMsgP(int pageNum) ;

    }

    interface SystemMessageModel {

        void sysMsgM(int pageNum, MvpHttpResultListener<Result<PageResult<SystemMessageBean>>, SystemMessageView> mvpHttpResultListener) ;

    }

}
