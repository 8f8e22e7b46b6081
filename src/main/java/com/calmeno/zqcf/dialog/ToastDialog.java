/*
 * A dialog that shows a message and closes itself after a delay. Builder collects the message, a
 * show time in seconds and a callback, and creates the dialog only once. show() posts a delayed
 * dismiss on the message view. The dismiss listener from onCreate then reports to the callback,
 * whether the dialog closed on its timer or some other way.
 */
package com.calmeno.zqcf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.base.BaseDialog;
import com.calmeno.zqcf.common.constant.CommonConstantValue;

public class ToastDialog extends BaseDialog {
    private TextView contentText;
    private String showContent;
    private long delayMillis;
    private ToastDialogCallBack dialogCallBack;


    /**
     * Package-private, so code outside this package goes through Builder.
     */
    ToastDialog(Context context, String showContent, float delayTime, ToastDialogCallBack dialogCallBack) {
        super(context);
        this.showContent = showContent;
        this.dialogCallBack = dialogCallBack;
        // Zero selects the constant. Other values are seconds times 1000, for example 2.5 becomes
        // 2500 ms and 0.4 becomes 400 ms. Negative values give a negative delay, which show()
        // replaces.
        if (delayTime == 0){
            this.delayMillis = CommonConstantValue.CONSTANT_LONG_ONE_THOUSAND_FIVE_HUNDRED;
        }else {
            this.delayMillis = (long) (delayTime * 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_toast_dialog);
        setCanceledOnTouchOutside(false);
        contentText = findViewById(R.id.content);
        contentText.setText(showContent);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialogCallBack != null){
                    dialogCallBack.toastDialogDismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // contentText is set in onCreate, which runs inside super.show(), so it is present here.
        // Any delay under 1000 ms falls back to the constant: 0.4 seconds gives 400 ms, which is
        // replaced.
        contentText.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skips a dialog that was already closed. Any exception from dismiss is
                    // printed and not rethrown.
                    if (isShowing()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis < 1000 ? CommonConstantValue.CONSTANT_LONG_ONE_THOUSAND_FIVE_HUNDRED : delayMillis);
    }

    public static class Builder {
        private Context context;
        private String showContent;
        private float delayTime;
        private ToastDialog mToastDialog;
        private ToastDialogCallBack dialogCallBack;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String showContent) {
            this.showContent = showContent;
            return this;
        }

        public Builder setCallBack(ToastDialogCallBack dialogCallBack) {
            this.dialogCallBack = dialogCallBack;
            return this;
        }

        public Builder setShowTime(float delayTime){
            this.delayTime = delayTime;
            return this;
        }

        /**
         * Later calls return the same dialog, so setter calls made after the first create() do not
         * reach it.
         */
        public ToastDialog create() {
            if (mToastDialog == null) {
                mToastDialog = new ToastDialog(context, showContent, delayTime, dialogCallBack);
            }
            return mToastDialog;
        }

        /**
         * Returns null instead of throwing when creating or showing the dialog fails.
         */
        public ToastDialog show() {
            try {
                ToastDialog toastDialog = create();
                toastDialog.show();
                return toastDialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    public interface ToastDialogCallBack {
        void toastDialogDismiss();
    }
}
