/*
 * Keeps horizontal drags inside this scroll view while its content has room to scroll, and leaves
 * them to the parent when the content fits.
 */
package com.calmeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动（放折线图）。内容可以横向滚动时，按下后不让父控件（如 ViewPager）拦截横向滑动。
 */
public class HengXiangHorizontalScrollView extends HorizontalScrollView {

    public HengXiangHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // This is decided once per gesture, on ACTION_DOWN. When the content fits, both checks
            // are false, so the parent can still intercept, for example a ViewPager page swipe.
            getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(-1) || canScrollHorizontally(1));
        }
        return super.dispatchTouchEvent(ev);
    }
}
