/*
 * Adds no logic of its own: both constructors forward to CommonOnDelayClickListener, the second
 * with an explicit delayTime for the wrapped click listener.
 */
package com.calmeno.zqcf.basemvp;

import android.view.View;

import com.calmeno.zqcf.common.listener.CommonOnDelayClickListener;

/**
 * 给予一定延时的点击事件,防止快速点击
 */

public class OnDelayClickListener extends CommonOnDelayClickListener {

    public OnDelayClickListener(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    public OnDelayClickListener(View.OnClickListener onClickListener, long delayTime) {
        super(onClickListener, delayTime);
    }
}
