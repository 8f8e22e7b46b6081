/*
 * Confirmation step before an account is deleted: cancel only dismisses, while sure dismisses and
 * then runs the callback, which reuses CancelAccountDialog's interface. Outside touches do not
 * close it.
 */
package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.os.Bundle;

import com.calmeno.footballwealth.jisu.R;

/**
 * 注销风险声明: the user confirms the account deletion here; confirm dismisses and calls back.
 */
public class RegistrationRiskStatementDialog extends FullWidthDialog {
    private CancelAccountDialog.CancelAccountDialogCallBack callBack;

    public RegistrationRiskStatementDialog(Context context, CancelAccountDialog.CancelAccountDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_registration_risk_statement);
        findViewById(R.id.dialog_registration_risk_statement_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_registration_risk_statement_tv_sure).setOnClickListener(v -> {
            // Dismissing before the callback means the dialog is already gone if the callback
            // opens the next dialog or leaves the screen.
            dismiss();
            if (callBack != null) {
                callBack.callBack();
            }
        });
    }
}
