/*
 * Draws the normal TextView text and then a straight line across it. The line's colour, stroke
 * width and angle come from XML attributes, with a default colour resource and a default width of
 * 2. Angle 0 draws a horizontal line through the middle and 90 a vertical one. 45 runs from the
 * upper left to the lower right, and 135 is its mirror image. Any other angle draws no line.
 */
package com.calmeno.zqcf.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;

/**
 * 对角分隔线
 */
public class OppositeAnglesTextView extends AppCompatTextView {

    private int linesColor;
    private int linesHeight;
    private int linesAngle;
    private Paint paint;

    public OppositeAnglesTextView(Context context) {
        this(context, null);
    }

    public OppositeAnglesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OppositeAnglesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.OppositeAnglesTextView);
        linesColor = typedArray.
                getColor(R.styleable.OppositeAnglesTextView_oa_lines_color,
                        ContextCompat.getColor(context, R.color.common_color_lines_dce1e6_color));
        // The default stroke width of 2 is in pixels, because it is used as given.
        linesHeight = typedArray.getDimensionPixelOffset(R.styleable.OppositeAnglesTextView_oa_lines_height, 2);
        // Compared against exact values in onDraw, so an angle such as 30 draws nothing.
        linesAngle = typedArray.getInt(R.styleable.OppositeAnglesTextView_oa_lines_angle, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(linesColor);
        paint.setStrokeWidth(linesHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn after the text, so it crosses over the glyphs.
        super.onDraw(canvas);
        switch (linesAngle) {
            case 0://水平
                // Integer division: a height of 45 puts the line at y 22.
                canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
                break;
            case 45://正方向
                // The diagonal endpoints use fixed insets of 15 pixels from the top and 10 from
                // the bottom, which do not scale with the view.
                canvas.drawLine(0, 15, getWidth(), getHeight() - 10, paint);
                break;
            case 90://垂直
                canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
                break;
            case 135://反方向
                // Uses the same insets with x mirrored, running from the upper right to the lower
                // left.
                canvas.drawLine(getWidth(), 15, 0, getHeight() - 10, paint);
                break;
            default:
                break;
        }
    }
}
