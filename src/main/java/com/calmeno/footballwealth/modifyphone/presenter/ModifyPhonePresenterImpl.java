/*
 * Starts the SMS-code and bind/change requests for the view and decides what the view sees when
 * they finish. Each public method shows the loading dialog first, then calls the model with an
 * anonymous MvpHttpResultListener built around the current view. onResult calls super, returns if
 * the view has been detached or the result is null, and reports success to the view only when the
 * result code equals 1. onError only delegates to the base listener.
 */
package com.calmeno.footballwealth.modifyphone.presenter;

import android.content.Context;

import com.calmeno.footballwealth.modifyphone.contract.ModifyPhoneContract;
import com.calmeno.footballwealth.modifyphone.model.ModifyPhoneModelImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.presenter.BaseMvpPresenter;
import com.calmeno.zqcf.http.result.Result;

/**
 * 修改/绑定手机－presenter
 */
public class ModifyPhonePresenterImpl extends BaseMvpPresenter<ModifyPhoneModelImpl, ModifyPhoneContract.ModifyPhoneView>
        implements ModifyPhoneContract.ModifyPhonePresenter
{
    @Override
    public ModifyPhoneModelImpl onCreateModel(Context context) {
        return new ModifyPhoneModelImpl(context);
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     * @param smsType 短信类型
     */
    @Override
    public void getCodeP(String phone, int smsType) {
        getView().showLoadingDialog();
        getModel().getCodeM(phone, smsType, new MvpHttpResultListener<Result<Object>, ModifyPhoneContract.ModifyPhoneView>(getView()) {
            @Override
            public void onResult(Result<Object> objectResult) {
                super.onResult(objectResult);
                // The response can arrive after the view is detached, so a null view or null
                // result stops here before any dialog or view call.
                if (ModifyPhonePresenterImpl.this.getView() == null || objectResult == null) {
                    return;
                }
                // A dialog is created for every non-null result, whether it succeeded or failed.
                // getCodeV runs only when the code is 1.
                DialogFactoryUtils.createErrorDialog(ModifyPhonePresenterImpl.this.getContext(), objectResult);
                if (objectResult.getCode() == 1) {
                    ModifyPhonePresenterImpl.this.getView().getCodeV();
                }
            }

            @Override
            public void onError(Throwable errors) {
                super.onError(errors);
            }
        });

    }

    /**
     * 修改/绑定手机
     *
     * @param phone
     * @param code
     */
    @Override
    public void bindPhoneOrUpDataP(int type, String phone, String code) {
        getView().showLoadingDialog();
        getModel().bindPhoneOrUpDataM(type, phone, code, new MvpHttpResultListener<Result<Object>, ModifyPhoneContract.ModifyPhoneView>(getView()) {
            @Override
            public void onResult(Result<Object> objectResult) {
                super.onResult(objectResult);
                if (ModifyPhonePresenterImpl.this.getView() == null || objectResult == null) {
                    return;
                }
                // With type 1, success is silent and a dialog appears only on failure. With other
                // types a dialog always appears. Trace: type 1 and code 1 calls
                // bindPhoneOrUpDataV(1) with no dialog; type 1 and code 0 shows the dialog in the
                // else branch; type 2 and code 1 shows the dialog and then calls
                // bindPhoneOrUpDataV(2).
                if (type != 1) {
                    //type为1时只做校验，成功时不弹框
                    DialogFactoryUtils.createErrorDialog(ModifyPhonePresenterImpl.this.getContext(), objectResult);
                }
                if (objectResult.getCode() == 1) {
                    ModifyPhonePresenterImpl.this.getView().bindPhoneOrUpDataV(type);
                } else if (type == 1) {
                    //type为1时只在校验失败时弹框
                    DialogFactoryUtils.createErrorDialog(ModifyPhonePresenterImpl.this.getContext(), objectResult);
                }
            }

            @Override
            public void onError(Throwable errors) {
                // No extra handling on error; the base listener's onError is the whole response.
                super.onError(errors);
            }
        });
    }


}
