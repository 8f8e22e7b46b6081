package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.calmeno.footballwealth.jisu.R;

/**
 * 注销结果提示框. Type 1: the account has been deleted. Back and outside touches do not close it;
 * the button dismisses it and calls back, so the caller can leave the screen.
 */
public class CancelAccountDialog extends FullWidthDialog {
    private int type;
    private CancelAccountDialogCallBack callBack;

    public CancelAccountDialog(Context context, int type, CancelAccountDialogCallBack callBack) {
        super(context);
        this.type = type;
        this.callBack = callBack;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_account);
        TextView tvTitle = findViewById(R.id.dialog_cancel_account_tv_title);
        TextView tvContent = findViewById(R.id.dialog_cancel_account_tv_content);
        if (type == 1) {
            tvTitle.setText("注销成功");
            tvContent.setText("您的账号已注销，账号信息已清除。");
        }
        findViewById(R.id.dialog_cancel_account_tv_sure).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.callBack();
            }
        });
    }

    public interface CancelAccountDialogCallBack {
        void callBack();
    }
}
