/*
 * Abstract dialog base: both constructors pass a theme to Dialog, and the context-only one falls
 * back to the common_dialog style.
 */
package com.calmeno.zqcf.dialog.base;

import android.app.Dialog;
import android.content.Context;

import com.calmeno.zqcf.common.R;

/**
 *    自定义的弹框的基类
 */
@Deprecated
public abstract class BaseDialog extends Dialog  {

    public BaseDialog(Context context) {
        this(context,R.style.common_dialog);
    }

    /**
     * Callers that need a different style pass its resource id here instead.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);


    }
}
