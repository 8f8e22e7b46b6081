/*
 * Provides a RelativeLayout that the user can drag up and down inside its parent. setClose parks
 * it mostly past the parent's right edge, and a tap brings it back. ACTION_DOWN records the touch
 * point and the parent's size and window position, ACTION_MOVE shifts the view vertically by the
 * raw-coordinate delta within those bounds, and ACTION_UP decides whether to slide it back in. The
 * isDrug flag separates drags from taps: taps fall through to normal click handling and drags are
 * consumed. The attributes customIsDrag and customIsAttach, both true by default, turn dragging
 * and the slide-back on or off.
 */
package com.calmeno.zqcf.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.calmeno.zqcf.common.R;

/**
 * @ClassName AttachButton
 * describe: 根据自己的需求来改变显示
 */
public class AttachButton extends RelativeLayout {

    private final String TAG = AttachButton.class.getSimpleName();

    /**
     * 是否可以拖动
     */
    private boolean customIsDrag;

    /**
     * 是否吸附边对齐侧
     */
    private boolean customIsAttach;

    /**
     * 是否展开列表
     */
    private boolean isExpand; //当前的展开状态

    /**
     * These are the raw screen coordinates of the previous accepted touch point. Each accepted
     * move applies the difference from them and then overwrites them.
     */
    private float mLastRawX, mLastRawY;
    private int screenWidth;
    private int viewWidth;
    private float viewPosition;

    /**
     * Becomes true once the current gesture makes a move step of 2 pixels or more. It is reset on
     * every ACTION_DOWN, and the value of onTouchEvent depends on it.
     */
    private boolean isDrug = false;
    /**
     * These hold the parent's size and its top in window coordinates. They are refreshed on each
     * ACTION_DOWN and serve as the drag bounds for the rest of the gesture.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable lets the view receive the whole gesture, and lets super.onTouchEvent
        // turn a tap without a drag into a click.
        setClickable(true);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = typedArray.getBoolean(R.styleable.AttachButton_customIsAttach, true);
        customIsDrag = typedArray.getBoolean(R.styleable.AttachButton_customIsDrag, true);
        typedArray.recycle();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Always reports the event as handled, even when no child consumed it, so the rest of the
        // gesture keeps arriving here.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Returns true when the left edge x still fits inside the parent, that is when x <=
     * screenWidth - viewWidth. For example, with a parent 1080 wide and a view 200 wide, x 880
     * gives true and x 900 gives false.
     */
    private boolean setScreenWidth(int screenWidth, int viewWidth, float viewPosition) {
        this.screenWidth = screenWidth;
        this.viewWidth = viewWidth;
        this.viewPosition = viewPosition;
        if (viewPosition > (screenWidth - viewWidth)) {
            isExpand = false;
        } else {
            isExpand = true;
        }
        return isExpand;
    }

    public boolean getIsExpand() {
        return isExpand;
    }

    public void setClose() {
        // Leaves 32dp showing inside the right edge. mRootMeasuredWidth is set only on
        // ACTION_DOWN, so before the first touch the parent width is read directly.
        int rootWidth = mRootMeasuredWidth;
        if (rootWidth == 0 && getParent() instanceof ViewGroup) {
            rootWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        }
        animate().setInterpolator(new LinearInterpolator()).setDuration(200).x(rootWidth - Utils.dp2px(getContext(), 32)).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customIsDrag) {
            final float rawX = event.getRawX();
            final float rawY = event.getRawY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //处理点击效果
                    isDrug = false;
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    //处理拖动效果
                    final ViewGroup viewRoot = (ViewGroup) getParent();
                    if (viewRoot != null) {
                        //获取到父控件的宽高
                        int[] location = new int[2];
                        viewRoot.getLocationInWindow(location);
                        mRootMeasuredHeight = viewRoot.getMeasuredHeight();//获取控件的高
                        mRootMeasuredWidth = viewRoot.getMeasuredWidth();//获取控件的宽
                        viewPosition = viewRoot.getLeft();
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move whose raw point falls outside the parent's recorded width or vertical
                    // span is skipped without updating the last point. The next move inside the
                    // bounds then applies the whole accumulated delta.
                    if (rawX < 0 || rawX > mRootMeasuredWidth) {
                        break;
                    }
                    if (rawY < mRootTopY || rawY > mRootTopY + mRootMeasuredHeight) {
                        break;
                    }
                    float movedX = rawX - mLastRawX;
                    float movedY = rawY - mLastRawY;
                    //判断移动状态
                    if (!isDrug) {
                        // The test uses the length of this single move step, not the total since
                        // ACTION_DOWN. Once isDrug is true it stays true until the next
                        // ACTION_DOWN.
                        if (Math.sqrt(movedX * movedX + movedY * movedY) < 2) {
                            isDrug = false;
                        } else {
                            isDrug = true;
                        }
                    }
                    float currentX = getX();
                    float currentY = getY();
                    //滑动边界判断
                    float maxX = mRootMeasuredWidth - getWidth();
                    float maxY = mRootMeasuredHeight - getHeight();
                    if ((currentX + movedX) < 0) {
                        currentX = 0;
                    } else if ((currentX + movedX) > maxX) {
                    } else {
                        currentX = currentX + movedX;
                    }

                    // The top is held at least 40dp below the parent's top and the bottom at most
                    // parent height minus view height. For example, if 40dp is 120px, y 100 plus a
                    // delta of 10 becomes 120.
                    if ((currentY + movedY) < Utils.dp2px(getContext(), 40)) {
                        currentY = Utils.dp2px(getContext(), 40);
                    } else if ((currentY + movedY) > maxY) {
                        currentY = maxY;
                    } else {
                        currentY = currentY + movedY;
                    }
                    setY(currentY);
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                    //是否靠边
                    if (!setScreenWidth(mRootMeasuredWidth, getWidth(), getX()) && customIsAttach) {
                        if (!isDrug) {
                            animate().setInterpolator(new LinearInterpolator()).setDuration(200).x(mRootMeasuredWidth - getWidth()).start();
                        }
                    }
                    break;
            }
        }
        // A tap goes to RelativeLayout's handling so click listeners fire. A drag returns true and
        // is never turned into a click.
        if (!isDrug) {
            return super.onTouchEvent(event);
        }
        return isDrug;
    }
}
