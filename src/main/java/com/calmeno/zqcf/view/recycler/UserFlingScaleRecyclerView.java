/*
 * Scales every fling velocity by an adjustable factor before RecyclerView starts the fling, so
 * flings travel shorter or farther. The factor starts at 1, which leaves flings unchanged.
 */
package com.calmeno.zqcf.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class UserFlingScaleRecyclerView extends RecyclerView {
    private float scale = 1.0f;

    public UserFlingScaleRecyclerView(Context context) {
        this(context, null);
    }

    public UserFlingScaleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFlingScaleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Each axis is multiplied by the factor and then truncated toward zero, so a velocity of
        // 1000 with a factor of 0.35 becomes 350.
        return super.fling((int) (velocityX * scale), (int) (velocityY * scale));
    }

    /**
     * 设置滑动惯性系数
     *
     * @param flingScale 惯性系数[大于0就有效]，小于1为减速 等于1为当前系数 大于1为增加系数
     */
    public void setFlingScale(float flingScale) {
        // A zero or negative factor is ignored, so the previous factor stays in effect.
        if (flingScale > 0) {
            scale = flingScale;
        }
    }

}
