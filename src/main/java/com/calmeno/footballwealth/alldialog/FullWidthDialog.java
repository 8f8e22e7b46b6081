package com.calmeno.footballwealth.alldialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.calmeno.zqcf.dialog.base.BaseDialog;

/**
 * Shared window set-up of the dialogs here: transparent background, full width, height of the
 * content (the layouts draw their own card and margins).
 */
abstract class FullWidthDialog extends BaseDialog {

    FullWidthDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
