/*
 * Removes a font's extra vertical padding by wrapping text in a LineHeightSpan that rebuilds each
 * line's metrics from the glyphs' measured bounds. The line is widened evenly when the glyphs are
 * shorter than the text size. The setText override applies this to every text set on this view.
 * The static helper applies the same span to any TextView and then sets the text. Both paths also
 * clear the top and bottom padding.
 */
package com.calmeno.zqcf.view.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 去除字体内边距
 * 减小误差
 */
public class FontPaddingTextViewSpannable extends AppCompatTextView {


    public FontPaddingTextViewSpannable(Context context) {
        this(context, null);
    }

    public FontPaddingTextViewSpannable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontPaddingTextViewSpannable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every text goes through the span wrapper first. Null or empty text becomes null before
        // reaching the superclass.
        super.setText(setWipeOffFontPaddingText(text), type);
    }

    public Spannable setWipeOffFontPaddingText(CharSequence text) {
        if (text == null || text.length() == 0) {
            // Empty or null input returns null and leaves the padding untouched.
            return null;
        }
        // Vertical padding is zeroed on every non-empty set, overriding any padding from layout
        // attributes.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        Spannable spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new LineHeightSpan() {
            private Rect textRect;

            @Override
            public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
                // Measures the whole text rather than start to end, so every line receives the
                // same metrics.
                textRect = new Rect();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getPaint().getTextBounds(text, 0, text.length(), textRect);
                } else {
                    getPaint().getTextBounds(text.toString(), 0, text.length(), textRect);
                }
                if ((textRect.bottom - textRect.top) < getTextSize()) {
                    // With a text size of 40 and bounds from -28 to 2 (height 30), the offset is
                    // 5. The top becomes -33 and the bottom 7, giving a 40-pixel line.
                    float offsetY = (getTextSize() - (textRect.bottom - textRect.top)) / 2f;
                    fm.top = (int) (textRect.top - offsetY);
                    fm.bottom = (int) (textRect.bottom + offsetY);
                } else {
                    fm.top = textRect.top;
                    fm.bottom = textRect.bottom;
                }
                // Setting ascent and descent equal to top and bottom makes the line height depend
                // only on these bounds.
                fm.ascent = fm.top;
                fm.descent = fm.bottom;
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void setWipeOffFontPaddingText(final TextView textView, CharSequence text) {
        // Null or empty input leaves the view untouched, unlike the instance method, which passes
        // null on.
        if (textView == null || text == null || text.length() == 0) {
            return;
        }
        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
        Spannable spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new LineHeightSpan() {
            private Rect textRect;

            @Override
            public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
                textRect = new Rect();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Reads the target view's paint when layout asks, so later changes to its text
                    // size affect the next layout.
                    textView.getPaint().getTextBounds(text, 0, text.length(), textRect);
                } else {
                    textView.getPaint().getTextBounds(text.toString(), 0, text.length(), textRect);
                }
                if ((textRect.bottom - textRect.top) < textView.getTextSize()) {
                    // Centres the glyph box within the text size by adding half the difference
                    // above and half below.
                    float offsetY = (textView.getTextSize() - (textRect.bottom - textRect.top)) / 2f;
                    fm.top = (int) (textRect.top - offsetY);
                    fm.bottom = (int) (textRect.bottom + offsetY);
                } else {
                    fm.top = textRect.top;
                    fm.bottom = textRect.bottom;
                }
                fm.ascent = fm.top;
                fm.descent = fm.bottom;
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The padding and the span take effect through this setText call on the given view.
        textView.setText(spannable);
    }
}
