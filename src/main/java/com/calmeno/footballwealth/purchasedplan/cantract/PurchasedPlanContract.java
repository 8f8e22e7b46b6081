/*
 * Declares the three roles of the purchased-plans screen. The model fetches a page and reports
 * through the listener, the presenter requests a page by number, and the view receives items plus
 * paging state.
 */
package com.calmeno.footballwealth.purchasedplan.cantract;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public interface PurchasedPlanContract {
    interface PurchasedPlanModel {
        void purchasedPlanM(int pageNum, MvpHttpResultListener<Result<PageResult<BuyPostsBean>>, PurchasedPlanView> listener);
    }
    interface PurchasedPlanPresenter {
        void purchasedPlanP(int pageNum);
    }
    interface PurchasedPlanView extends BaseMvpView {
        /**
         * Receives only non-empty pages; an empty first page goes to showEmpty instead.
         */
        void purchasedPlanV(List<BuyPostsBean> list);
        //当前请求是否为首次加载
        boolean getIsFirst();
        //判断当前页面是否为最后一页
        void isLastPage(boolean isLastPage);
        //当前刷新加载完成
        void finishRefreshV();
    }
}
