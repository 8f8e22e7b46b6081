/*
 * Draws one line of text with its own paint. The text is centred when it fits and scrolls
 * horizontally as a marquee when it is wider than the view. The nested Marquee advances a scroll
 * offset on each Choreographer frame and invalidates the view, and onDraw reads that offset as the
 * drawing x position. Window focus and visibility changes start or stop the marquee, and every
 * draw also tries to start it. compressText measures the text and caches its width and half line
 * height, which Marquee.start reads through textWidth() to size the scroll range.
 */
package com.calmeno.zqcf.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;

import java.lang.ref.WeakReference;

public class AutoPollTextView extends View {

    /**
     * Never null, because setText turns null into an empty string.
     */
    private String contentStr = "";
    private int textColor;
    private int textSize;
    private TextPaint paint;
    /**
     * Half of the font's top-to-bottom span, added to the vertical centre to place the baseline.
     */
    private float textHeight;
    private int textWidth;
    private Rect rect;
    private String showContentStr = "";

    public void setText(String text, String associateCode) {
        // The text is replaced only when associateCode is non-null and differs from this view's
        // tag. A null code or one equal to the tag leaves the text unchanged.
        if (associateCode == null || associateCode.equals(getTag())) {
            return;
        }
        if (text == null) {
            text = "";
        }
        if (!contentStr.equals(text)) {
            contentStr = text;
        }
        // Redraws even when the text did not change, which also gives the marquee a chance to
        // start.
        invalidate();
    }

    private Marquee mMarquee;

    public AutoPollTextView(Context context) {
        this(context, null);
    }

    public AutoPollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AutoPollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoPollTextView);
        textColor = typedArray.getColor(R.styleable.AutoPollTextView_ap_text_color,
                ContextCompat.getColor(context, R.color.common_color_text_f21646_color));
        // Falls back to 12dp converted to pixels when the attribute is absent.
        textSize = typedArray.getDimensionPixelOffset(R.styleable.AutoPollTextView_ap_text_size,
                dp2px(12));
        typedArray.recycle();
        rect = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        mMarquee = new Marquee(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        startStopMarquee(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE stops the marquee.
        startStopMarquee(visibility == VISIBLE);
    }

    private void startStopMarquee(boolean start) {
        if (start) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    private void stopMarquee() {
        if (mMarquee != null && !mMarquee.isStopped()) {
            mMarquee.stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        restartMarqueeIfNeeded();
        super.onDraw(canvas);
        // compressText also refreshes textWidth and textHeight before either branch uses them.
        if (compressText(getWidth()) && mMarquee != null) {
            if (!showContentStr.equals(contentStr)) {
                // The scrolling string is the content, then a run of spaces about a third of the
                // view wide, then the content again. The second copy therefore slides in as the
                // first one leaves.
                showContentStr = contentStr + mMarquee.getBlackStr() + contentStr;
            }
            // The x position is the negative scroll offset, so the text moves left as the offset
            // grows.
            canvas.drawText(showContentStr, -mMarquee.getScroll(),
                    (getHeight() / 2) + textHeight / 2, paint);
        } else {
            // Centred horizontally: with a width of 300 and text 200 wide, the text starts at x
            // 50.
            canvas.drawText(contentStr, (getWidth() - textWidth) / 2,
                    (getHeight() / 2) + textHeight / 2, paint);
        }
    }

    private void restartMarqueeIfNeeded() {
        startMarquee();
    }

    private void startMarquee() {
        // Text that fits never starts a marquee.
        if (!compressText(getWidth())) {
            return;
        }
        if (mMarquee == null) {
            mMarquee = new Marquee(this);
        }
        // Only a stopped marquee is started, so the start call from each onDraw does not post
        // extra callbacks.
        if (mMarquee.isStopped()) {
            mMarquee.start();
        }
    }

    /**
     * Measures the tight bounds of contentStr and stores its width and half line height. Returns
     * true when the text is wider than the given width.
     */
    public boolean compressText(float measuredWidth) {
        if (rect == null) {
            rect = new Rect();
        }
        paint.getTextBounds(contentStr, 0, contentStr.length(), rect);
        textHeight = getContentHeight();
        textWidth = rect.width();
        return rect.width() > measuredWidth;
    }

    public float textWidth() {
        return textWidth;
    }

    private float getContentHeight() {
        if (paint != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // With a font top of -40 and bottom of 10, the result is 25.
            return Math.abs(fontMetrics.bottom - fontMetrics.top) / 2;
        }
        return dp2px(30);
    }

    private float spaceWidth() {
        // Estimates the width of one space as the extra width that a space adds between two words.
        return contentWidth("en en") - contentWidth("enen");
    }

    private float contentWidth(String contentStr) {
        if (contentStr == null || contentStr == "") {
            return 0;
        }
        if (rect == null) {
            rect = new Rect();
        }
        paint.getTextBounds(contentStr, 0, contentStr.length(), rect);
        textHeight = getContentHeight();
        return rect.width();
    }

    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 12dp at density 2.75 gives 33 + 0.5, which truncates to 33.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 滚动条组件
     */
    public static final class Marquee {
        //滚动的速度
        private final float mPixelsPerMs = 1.0f;
        /**
         * No delay, so after wrapping, the restart callback runs on the next frame.
         */
        private static final int MARQUEE_DELAY = 0;
        //停下
        private static final byte MARQUEE_STOPPED = 0x0;
        //开始
        private static final byte MARQUEE_STARTING = 0x1;
        //滚动中
        private static final byte MARQUEE_RUNNING = 0x2;
        /**
         * Weak, so pending frame callbacks do not keep the view alive. Once the view is collected,
         * ticks do nothing.
         */
        private final WeakReference<AutoPollTextView> mView;
        private final Choreographer mChoreographer;

        /**
         * Moves from STOPPED to STARTING in start(), then to RUNNING when mStartCallback fires.
         * stop() returns it to STOPPED.
         */
        private byte mStatus = MARQUEE_STOPPED;
        private float mScroll;
        private float mMaxScroll;
        private float mGhostStart;
        private String blackStr = "";

        public Marquee(AutoPollTextView v) {
            mView = new WeakReference<AutoPollTextView>(v);
            mChoreographer = Choreographer.getInstance();
        }

        private Choreographer.FrameCallback mTickCallback = new Choreographer.FrameCallback() {
            public void doFrame(long frameTimeNanos) {
                tick();
            }
        };

        private Choreographer.FrameCallback mStartCallback = new Choreographer.FrameCallback() {
            public void doFrame(long frameTimeNanos) {
                mStatus = MARQUEE_RUNNING;
                tick();
            }
        };

        private Choreographer.FrameCallback mRestartCallback = new Choreographer.FrameCallback() {
            public void doFrame(long frameTimeNanos) {
                // Restarts only if the marquee was not stopped between the wrap and this frame.
                if (mStatus == MARQUEE_RUNNING) {
                    start();
                }
            }
        };

        void tick() {
            if (mStatus != MARQUEE_RUNNING) {
                return;
            }

            // Removes any queued tick before posting a new one, so at most one tick is pending.
            mChoreographer.removeFrameCallback(mTickCallback);

            AutoPollTextView textView = mView.get();
            if (textView != null) {
                // Advances a fixed amount per frame. The frame time is not used, so the speed
                // follows the display's frame rate.
                mScroll += mPixelsPerMs;
                // After wrapping to 0 the marquee is restarted, which recomputes the scroll range
                // from the current width.
                if (mScroll > mMaxScroll) {
                    mScroll = 0;
                    mChoreographer.postFrameCallbackDelayed(mRestartCallback, MARQUEE_DELAY);
                } else {
                    mChoreographer.postFrameCallback(mTickCallback);
                }
                textView.invalidate();
            }
        }

        void stop() {
            mStatus = MARQUEE_STOPPED;
            mChoreographer.removeFrameCallback(mStartCallback);
            mChoreographer.removeFrameCallback(mRestartCallback);
            mChoreographer.removeFrameCallback(mTickCallback);
        }

        void start() {

            AutoPollTextView textView = mView.get();
            if (textView != null) {
                mStatus = MARQUEE_STARTING;
                final int width = textView.getWidth();
                // With text 500 pixels wide and a width of 300, the ghost start is 500 - 300 + 100
                // = 300 and the maximum scroll is 600. At 600 the second copy has roughly reached
                // x 0, so the wrap back to 0 looks continuous.
                mGhostStart = textView.textWidth() - width + width / 3.0f;
                mMaxScroll = mGhostStart + width;
                textView.invalidate();
                mChoreographer.postFrameCallback(mStartCallback);
            }
        }

        /**
         * 获取几个黑格
         */
        public String textWidthStr() {
            String marqueeStr = "";
            if (mView != null) {
                AutoPollTextView textView = mView.get();
                if (textView != null) {
                    // Divides a third of the view width, truncated, by one space width and
                    // truncates again. A width of 300 with 8-pixel spaces gives 12 spaces.
                    int num = (int) ((int) (textView.getWidth() / 3.0f) /
                            textView.spaceWidth());
                    for (int i = 0; i < num; i++) {
                        marqueeStr += " ";
                    }
                }
            }
            return marqueeStr;
        }

        String getBlackStr() {
            // Computed on first use and cached. It is recomputed only while the result is empty,
            // for example while the view width is still 0.
            if (blackStr == null || blackStr.length() <= 0) {
                blackStr = textWidthStr();
            }
            return blackStr;
        }

        float getScroll() {
            return mScroll;
        }

        boolean isRunning() {
            return mStatus == MARQUEE_RUNNING;
        }

        boolean isStopped() {
            return mStatus == MARQUEE_STOPPED;
        }
    }


}
