/*
 * Paints the TextView's text itself with a separate Paint that copies the view's size, typeface,
 * fake bold and skew. The glyphs are placed by their tight bounds so that the font's top padding
 * disappears. Each draw first remeasures the text in calculateTextParams and then draws one line
 * at the left edge. The superclass drawing is not invoked, so this single drawText call is all
 * that is painted.
 */
package com.calmeno.zqcf.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 去除字体内边距
 * 减小误差
 */
public class FontPaddingTextView extends AppCompatTextView {

    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();
    private CharSequence text;
    private int textLength;

    public FontPaddingTextView(Context context) {
        this(context, null);
    }

    public FontPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        text = calculateTextParams();
        canvas.save();
        // Uses only the default colour, so state-dependent text colours are not applied.
        mPaint.setColor(getTextColors().getDefaultColor());
        // A y of -bounds.top puts the highest glyph pixel at row 0. A top of -30 places the
        // baseline at 30. An x of 0 ignores padding and gravity.
        canvas.drawText(text.toString(), 0, -mBounds.top, mPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence calculateTextParams() {
        text = getText();
        textLength = text.length();
        mPaint.setTextSize(getTextSize());
        mPaint.setTypeface(getPaint().getTypeface());
        mPaint.setFakeBoldText(getPaint().isFakeBoldText());
        mPaint.setTextSkewX(getPaint().getTextSkewX());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The CharSequence overload of getTextBounds exists only from Android Q. Earlier
            // versions measure the String form.
            mPaint.getTextBounds(text, 0, textLength, mBounds);
        } else {
            mPaint.getTextBounds(text.toString(), 0, textLength, mBounds);
        }
        // Empty text is forced to zero measured width.
        if (textLength == 0) {
            mBounds.right = mBounds.left;
        }
        return text;
    }

}
