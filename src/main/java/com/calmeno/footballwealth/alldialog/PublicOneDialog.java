package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.view.View;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.dialog.PublicStyleOneDialog;

/**
 * A title with two buttons on the PublicStyleOneDialog layout (its content field is hidden): the
 * left button only closes, the right one closes and calls back.
 */
public class PublicOneDialog extends PublicStyleOneDialog {
    private String title;
    private String leftText;
    private String rightText;

    public PublicOneDialog(Context context, String title, String leftText, String rightText, PublicOneDialogCallBack callBack) {
        super(context, new PublicStyleOneDialogCallback() {
            @Override
            public void yesCallback() {
                if (callBack != null) {
                    callBack.callBack();
                }
            }

            @Override
            public void noCallback() {
            }
        });
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public void show() {
        // The parent's setters take effect only once show() has created the views.
        super.show();
        setTitle(title).setDetermine(leftText).setPayment(rightText);
        View content = findViewById(R.id.dialog_public_style_one_tv_content);
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    public interface PublicOneDialogCallBack {
        void callBack();
    }
}
