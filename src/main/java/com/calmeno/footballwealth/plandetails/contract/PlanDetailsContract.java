/*
 * Defines the three MVP roles for the plan details screen. The presenter calls a model method with
 * a post ID and a listener, the model reports the Result back through that listener, and the view
 * methods take the unwrapped bean, a purchase callback, the server time in milliseconds, or
 * finishRefresh.
 */
package com.calmeno.footballwealth.plandetails.contract;

import com.calmeno.footballwealth.plandetails.bean.PlanDetailsBean;
import com.calmeno.footballwealth.plandetails.bean.PricingBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

public interface PlanDetailsContract {

    interface PlanDetailsModel {
        void planDetailsM(int postId, MvpHttpResultListener<Result<PlanDetailsBean>, PlanDetailsView> listener);

        void getPricingM(int postId, MvpHttpResultListener<Result<PricingBean>, PlanDetailsView> listener);

        void buyPostM(int postId, MvpHttpResultListener<Result<Object>, PlanDetailsView> listener);

        void serversNowTimeMillisM(int postId, MvpHttpResultListener<Result<Long>, PlanDetailsView> listener);
    }

    interface PlanDetailsPresenter {

        void planDetailsP(int postId, boolean loading);

        void getPricingP(int postId);

        void buyPostP(int postId);

        void serversNowTimeMillisP(int postId);

    }

    interface PlanDetailsView extends BaseMvpView {
        void planDetailsV(PlanDetailsBean planDetailsBean);

        void getPricingV(PricingBean pricingBean);

        void buyPostV();

        /**
         * Takes a primitive long while the model delivers Result<Long>, so a null server time must
         * be handled before this call.
         */
        void serversNowTimeMillisV(long millis);

        void finishRefresh();
    }
}
