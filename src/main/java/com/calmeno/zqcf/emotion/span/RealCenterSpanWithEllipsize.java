/*
 * An image span that centres its drawable on the middle of the surrounding text and pads it
 * horizontally, but draws plain text when its range holds only an ellipsis. getSize reserves the
 * drawable's width plus both margins and reshapes the line metrics around the drawable. draw
 * repeats the same centring arithmetic to place the drawable, or draws the ellipsis as text.
 */
package com.calmeno.zqcf.emotion.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

public class RealCenterSpanWithEllipsize extends ImageSpan {

    /**
     * A range whose text, once the two invisible characters are stripped, equals exactly this
     * string is drawn as text instead of the image.
     */
    private static final String ELLIPSIZE = "…";
    private final int mMarginLeft = 5;
    private final int mMarginRight = 5;

    public RealCenterSpanWithEllipsize(Context context, int resourceId) {
        super(context, resourceId);
    }

    public RealCenterSpanWithEllipsize(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        float drawableHeight = rect.height();
        Paint.FontMetrics fmDrawable = paint.getFontMetrics();
        float top = fmDrawable.descent + fmDrawable.ascent;

        if (fm != null) {
            // (ascent + descent) / 2 is the text's vertical centre relative to the baseline, and
            // the drawable is centred on it; e.g. ascent -40, descent 10 and height 50 give ascent
            // = -15 - 25 = -40 and descent = 50 - 40 = 10.
            fm.ascent = fm.top = (int) (top / 2f - drawableHeight / 2f);
            fm.descent = fm.bottom = (int) (drawableHeight + fm.ascent);
        }

        // Width comes from bounds.right, so bounds starting at x = 0 are assumed; the 5 px right
        // margin is only reserved, since draw shifts by the left margin alone.
        return rect.right + mMarginLeft + mMarginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        String s = text.toString();
        if (!TextUtils.isEmpty(s)) {
            // 去掉 FEFF、FFFE 两个不可见字符后，判断当前片段是否为省略号，是则直接绘制文字
            // The indexes are checked against the whole text, so a range past its end, or one
            // that holds only the fillers of an ellipsized stretch, draws nothing.
            if (start >= s.length()) {
                return;
            }
            if (end > s.length()) {
                end = s.length();
            }
            String c = s.subSequence(start, end).toString().replace("\uFEFF", "").replace("\uFFFE", "");
            if (c.isEmpty()) {
                return;
            }
            if (ELLIPSIZE.equals(c)) {
                canvas.drawText(s, start, end, x, y, paint);
                return;
            }
        }

        Drawable d = getDrawable();

        // Save and restore keep the translation from affecting whatever the canvas draws next.
        canvas.save();

        Paint.FontMetrics fmDrawable = paint.getFontMetrics();
        Rect rect = d.getBounds();
        float drawableHeight = rect.height();
        float transY = fmDrawable.descent + fmDrawable.ascent;
        // Same centring as getSize, measured from baseline y; e.g. y = 100, ascent -40, descent 10
        // and height 50 give transY = 100 - 15 - 25 = 60.
        transY = y + transY / 2 - drawableHeight / 2;

        canvas.translate(x + mMarginLeft, transY);
        d.draw(canvas);

        canvas.restore();
    }
}
