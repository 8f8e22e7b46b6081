/*
 * Draws a rounded two-sided ratio bar: a light pill background, a left segment growing leftward
 * from the centre and a right segment growing rightward, each sized by its share of left plus
 * right. A narrow divider covers the centre line. setLeftRight stores the two values and requests
 * a redraw from any thread, and onDraw recomputes the half sizes from the dimensions saved in
 * onSizeChanged.
 */
package com.calmeno.zqcf.view.lq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;

public class RoundRatioSeekBar extends View {

    private int viewHeight, viewWidth;
    private float halfViewWidth, halfViewHeight;

    private float maxCardinal;

    private float leftLength = 0;
    private float rightLength = 0;

    //最外层背景
    private Paint strokePain = new Paint();
    private int defaultColor;
    private RectF rectFStrokePain;

    private int leftColor;
    private int rightColor;

    private int centerColor;
    private int centerWidth;

    public RoundRatioSeekBar(Context context) {
        this(context, null);
    }

    public RoundRatioSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRatioSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultColor = ContextCompat.getColor(context, R.color.common_color_bg_f1f3f5_color);
        leftColor = ContextCompat.getColor(context, R.color.common_color_bg_f21646_color);
        rightColor = ContextCompat.getColor(context, R.color.common_color_bg_4a74ff_color);

        centerColor = ContextCompat.getColor(context, R.color.common_color_bg_white_color);
        // Half of 4dp, applied on each side of the centre, so the divider is about 4dp wide in
        // total.
        centerWidth = dipToPx(4) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The integer division happens before the float store, so a 201px width gives 100.
        halfViewWidth = viewWidth / 2;
        halfViewHeight = viewHeight / 2;

        drawBg(canvas);
    }

    public void setLeftRight(float left, float right) {
        this.leftLength = left;
        this.rightLength = right;
        invalidateView();
    }

    private void drawBg(Canvas canvas) {
        //最外层背景
        strokePain.reset();
        strokePain.setStrokeCap(Paint.Cap.ROUND);
        strokePain.setStyle(Paint.Style.FILL);
        strokePain.setColor(defaultColor);
        strokePain.setStrokeWidth(halfViewWidth);
        rectFStrokePain = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(rectFStrokePain, halfViewWidth, halfViewWidth, strokePain);
        //绘制比例条件
        maxCardinal = leftLength + rightLength;
        //左边
        if (leftLength > 0) {
            strokePain.reset();
            strokePain.setStrokeCap(Paint.Cap.ROUND);
            strokePain.setStyle(Paint.Style.FILL);
            strokePain.setColor(leftColor);
            strokePain.setStrokeWidth(halfViewHeight);
            rectFStrokePain = new RectF((1f - leftLength / maxCardinal) * halfViewWidth, 0, halfViewWidth, viewHeight);
            canvas.drawRoundRect(rectFStrokePain, halfViewHeight, halfViewHeight, strokePain);
        }
        //右边
        if (rightLength > 0) {
            strokePain.reset();
            strokePain.setStrokeCap(Paint.Cap.ROUND);
            strokePain.setStyle(Paint.Style.FILL);
            strokePain.setColor(rightColor);
            strokePain.setStrokeWidth(halfViewHeight);
            rectFStrokePain = new RectF(halfViewWidth, 0, (1f + rightLength / maxCardinal) * halfViewWidth, viewHeight);
            canvas.drawRoundRect(rectFStrokePain, halfViewHeight, halfViewHeight, strokePain);
        }
        //中间
        strokePain.reset();
        strokePain.setStrokeCap(Paint.Cap.BUTT);
        strokePain.setStyle(Paint.Style.FILL);
        strokePain.setColor(centerColor);
        strokePain.setStrokeWidth(halfViewHeight);
        // Drawn last so the divider covers the point where the two segments meet.
        rectFStrokePain = new RectF(halfViewWidth - centerWidth, 0, halfViewWidth + centerWidth, viewHeight);
        canvas.drawRect(rectFStrokePain, strokePain);
    }

    private void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private int dipToPx(float dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 away from zero before truncating, which rounds to the nearest pixel: 4dp at
        // density 2.625 is 10.5, giving 11.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }
}
