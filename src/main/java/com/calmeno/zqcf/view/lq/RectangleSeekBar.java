/*
 * Draws a filled rectangle over a full-size background rectangle. The fill's length is data as a
 * share of max, anchored to the left edge or, when the direction attribute is true, to the right
 * edge. Each setter stores its value and requests a redraw from whichever thread calls it.
 */
package com.calmeno.zqcf.view.lq;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.calmeno.zqcf.common.R;

public class RectangleSeekBar extends View {
    private int max = 100;
    private float data = 0;
    private int mColor;
    private int mBgColor;
    private int w, h;
    private Paint mBgPaint,mPaint;
    private RectF rectF;
    private float showLength;
    private boolean starLeftOrRight;

    public RectangleSeekBar(Context context) {
        this(context, null);
    }

    public RectangleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RectangleSeekBar);
        mColor = arr.getColor(R.styleable.RectangleSeekBar_rsb_color, getContext().getResources().getColor(R.color.common_color_bg_dce1e6_color));
        mBgColor = arr.getColor(R.styleable.RectangleSeekBar_rsb_bg_color, getContext().getResources().getColor(R.color.common_color_bg_dce1e6_color));
        starLeftOrRight = arr.getBoolean(R.styleable.RectangleSeekBar_rsb_direction, false);
        arr.recycle();
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for onDraw, which rebuilds both rectangles from these sizes on every frame.
        this.w = w;
        this.h = h;
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRectFBg(canvas);
        drawRectF(canvas);
    }

    private void drawRectFBg(Canvas canvas) {
        mBgPaint.reset();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(mBgColor);
        rectF = new RectF(0, 0, w, h);
        canvas.drawRect(rectF, mBgPaint);
    }

    private void drawRectF(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        if(starLeftOrRight){
            // With w 200, max 100 and data 25, showLength is 50, so the fill spans x 150 to 200
            // here or 0 to 50 in the left-anchored branch. data is not clamped, so a value above
            // max gives a length greater than w.
            showLength = ((float)w / max * data);
            rectF = new RectF(w-showLength, 0, w, h);
        }else {
            showLength = ((float)w / max * data);
            rectF = new RectF(0, 0, showLength, h);
        }
        canvas.drawRect(rectF, mPaint);
    }

    public void setData(float data) {
        this.data = data;
        invalidateView();
    }

    public void setColor(int color) {
        this.mColor = color;
        invalidateView();
    }

    public void setMax(int max) {
        this.max = max;
        invalidateView();
    }

    /**
     * Sets both values with a single redraw.
     */
    public void setMax(int max, float data) {
        this.max = max;
        this.data = data;
        invalidateView();
    }

    public void setStarLeftOrRight(boolean starLeftOrRight) {
        this.starLeftOrRight = starLeftOrRight;
        invalidateView();
    }

    private void invalidateView() {
        // On the main thread, invalidate() is called directly; from any other thread,
        // postInvalidate() queues the redraw on the UI loop.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
