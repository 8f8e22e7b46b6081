/*
 * Wraps another click listener and forwards a click only when at least delayTime milliseconds
 * (2000 by default) have passed since the last forwarded click. Clicks in between are dropped and
 * do not restart the wait. Because lastClickTime starts at 0, the first click goes through.
 */
package com.calmeno.zqcf.common.listener;

import android.view.View;

public class CommonOnDelayClickListener implements View.OnClickListener {

    private View.OnClickListener onClickListener;
    private long delayTime = 2000L;
    private long lastClickTime;

    public CommonOnDelayClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CommonOnDelayClickListener(View.OnClickListener onClickListener, long delayTime) {
        this.delayTime = delayTime;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime >= delayTime) &&
                onClickListener != null) {
            // The time is taken again before the call, so the wait counts from just before the
            // wrapped listener runs.
            lastClickTime = System.currentTimeMillis();
            onClickListener.onClick(v);
        }
    }
}
