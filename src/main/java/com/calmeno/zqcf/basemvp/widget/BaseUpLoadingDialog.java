/*
 * Shows a spinning ProgressBar in a dialog whose window background is transparent.
 */
package com.calmeno.zqcf.basemvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.calmeno.zqcf.common.R;

/**
 * 加载框：透明背景上的转圈，点外部不消失
 */
public class BaseUpLoadingDialog extends Dialog {

    private BaseUpLoadingDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Returns a new dialog that is not yet shown, one per call; the caller calls show, and the
     * first show runs onCreate.
     */
    public static BaseUpLoadingDialog builder(Context context) {
        return new BaseUpLoadingDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        // Only outside taps are blocked. setCancelable is not called here, so the back key can
        // still cancel the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
