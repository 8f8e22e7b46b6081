/*
 * Declares the three roles of the account and security screen as nested interfaces, so that model,
 * presenter and view code can depend on these contracts. Presenter methods (suffix P) are called
 * by the screen, call the model method with the same stem (suffix M) with an MvpHttpResultListener
 * bound to the view, and on success call back the view method with that stem (suffix V).
 */
package com.calmeno.footballwealth.setting.accountansecurity.contract;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

/**
 * @类名称 AccountAndSecurityContract
 * @类描述 账户与安全契约
 */
public interface AccountAndSecurityContract {

    interface AccountAndSecurityView extends BaseMvpView {
        /**
         * Receives the profile fetched from the server. It is called only when the request
         * succeeds and carries non-null data.
         */
        void accountAndSecurityV(UserInfoBean data);
        void deleteUserV();
        void upDataNameV(String name);
        /**
         * The argument is the name the presenter sent with the bind request, not a value read back
         * from the server.
         */
        void bindWxV(String name);
        void unBindWxV();
    }

    interface AccountAndSecurityModel{
        void accountAndSecurityM(MvpHttpResultListener<Result<UserInfoBean>,AccountAndSecurityView> listener);
        void deleteUserM(MvpHttpResultListener<Result<Object>,AccountAndSecurityView> listener);
        void upDataNameM(String name,MvpHttpResultListener<Result<Object>,AccountAndSecurityView> listener);
        /**
         * The three strings are passed through unchanged as query parameters of the bind request.
         */
        void bindWxM(String username,String poster,String openId,MvpHttpResultListener<Result<Object>,AccountAndSecurityView> listener);
        /**
         * Has the same parameters as bindWxM, so callers can treat the two calls alike even though
         * the unbind request sends none of them.
         */
        void unBindWxM(String username,String poster,String openId,MvpHttpResultListener<Result<Object>,AccountAndSecurityView> listener);
    }

    interface AccountAndSecurityPresenter{
        void accountAndSecurityP();
        void deleteUserP();
        void upDataNameP(String name);
        void bindWxP(String username,String poster,String openId);
        void unBindWxP(String username,String poster,String openId);
    }
}
