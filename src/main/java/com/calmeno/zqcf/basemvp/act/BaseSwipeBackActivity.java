/*
 * Watches touches at the activity level so the whole content view can be dragged right from the
 * left edge. ACTION_DOWN records the start point and whether it lies on the edge. ACTION_MOVE
 * decides whether a swipe has begun and then moves the content. ACTION_UP or ACTION_CANCEL either
 * finishes the activity or puts the content back. Events that are not part of a swipe go through
 * the normal dispatch unchanged.
 */
package com.calmeno.zqcf.basemvp.act;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 侧滑返回：从屏幕左边缘向右滑动，页面跟随手指移动，超过宽度的三分之一松手时关闭页面，否则弹回。
 * 默认开启，setSwipeBackEnable(false) 关闭。
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
    private static final int EDGE_SIZE_DP = 20;//左边缘可触发的宽度

    private boolean mSwipeBackEnable = true;
    private boolean mEdgeDown;//按下点在左边缘
    private boolean mSwiping;//正在侧滑
    private float mDownX;
    private float mDownY;

    /**
     * 设置是否可以侧滑返回
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mSwipeBackEnable) {
            return super.dispatchTouchEvent(ev);
        }
        View content = findViewById(android.R.id.content);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mSwiping = false;
                // The edge is measured in raw screen pixels; at density 3 it is 60 px wide.
                mEdgeDown = mDownX <= EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeDown && content != null) {
                    float dx = ev.getRawX() - mDownX;
                    float dy = ev.getRawY() - mDownY;
                    // A swipe starts only after the finger moves right by more than the touch slop
                    // and further sideways than up or down. For example, dx 30 with dy 40 stays a
                    // normal touch.
                    if (!mSwiping && dx > ViewConfiguration.get(this).getScaledTouchSlop() && dx > Math.abs(dy)) {
                        mSwiping = true;
                        //侧滑开始后，子 View 收到取消事件
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (mSwiping) {
                        // max(0, dx) stops the page from moving left of its start when the finger
                        // drags back past the point where it went down.
                        content.setTranslationX(Math.max(0, dx));
                        // Returning without calling super keeps move events away from child views
                        // while the swipe lasts.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping && content != null) {
                    float dx = ev.getRawX() - mDownX;
                    mSwiping = false;
                    mEdgeDown = false;
                    // For example, content 1080 px wide finishes only when released more than 360
                    // px to the right. A cancel always puts the content back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > content.getWidth() / 3f) {
                        finish();
                        // Turns off the exit animation, because the content has already been moved
                        // by the drag.
                        overridePendingTransition(0, 0);
                    } else {
                        // The content jumps straight back; no animation is run.
                        content.setTranslationX(0);
                    }
                    return true;
                }
                // Cleared on every up or cancel so that the next gesture starts fresh.
                mEdgeDown = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
