package com.calmeno.footballwealth.modifyphone.contract;

import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

/**
 * 修改/绑定手机－contract
 */
public interface ModifyPhoneContract
{
    /**
     * 修改/绑定手机－model
     */
    interface ModifyPhoneModel
    {
        /**
         * 获取短信验证码
         *
         * @param phone
         * @param smsType 短信类型
         */
        void getCodeM(String phone, int smsType, MvpHttpResultListener<Result<Object>, ModifyPhoneView> mvpHttpResultListener);

        /**
         * 修改/绑定手机
         */
        void bindPhoneOrUpDataM(int type, String phone, String code, MvpHttpResultListener<Result<Object>, ModifyPhoneView> mvpHttpResultListener);
    }

    /**
     * 修改/绑定手机－view
     */
    interface ModifyPhoneView extends BaseMvpView
    {
        /**
         * 获取短信验证码
         */
        void getCodeV();

        /**
         * 修改/绑定手机
         */
        void bindPhoneOrUpDataV(int type);
    }

    /**
     * 修改/绑定手机－presenter
     */
    interface ModifyPhonePresenter
    {
        /**
         * 获取短信验证码
         *
         * @param phone
         * @param smsType 短信类型
         */
        void getCodeP(String phone, int smsType);

        /**
         * 修改/绑定手机
         */
        void bindPhoneOrUpDataP(int type, String phone, String code);
    }

}
