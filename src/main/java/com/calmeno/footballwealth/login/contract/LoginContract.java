/*
 * Declares the three login roles. The presenter takes the phone, the code or the wx data, and the
 * model turns each into a request whose result comes back through an MvpHttpResultListener bound
 * to LoginView. The view is told of success only through getCodeV and codeLoginV.
 */
package com.calmeno.footballwealth.login.contract;

import com.calmeno.footballwealth.login.bean.UserInfoBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

public interface LoginContract {
    interface LoginView extends BaseMvpView {
        void getCodeV();

        void codeLoginV();
    }

    interface LoginPresenter {

        /**
         * Takes no SMS type, so the presenter implementation chooses the smsType it passes to
         * getCodeM.
         */
        void getCodeP(String phone);


        void codeLoginP(String phone, String code);


        void wxLoginP(String openId, String username, String poster);


    }

    interface LoginModel {


        void getCodeM(String phone, int smsType, MvpHttpResultListener<Result<Object>, LoginView> resultListener);


        void codeLoginM(String phone, String code, MvpHttpResultListener<Result<UserInfoBean>, LoginView> resultListener);


        void wxLoginM(String openId, String username, String poster, MvpHttpResultListener<Result<UserInfoBean>, LoginView> resultListener);


    }
}
