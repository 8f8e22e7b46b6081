/*
 * Tracks this layout's height to detect a soft keyboard appearing or disappearing. A change larger
 * than a quarter of the screen height, computed on attach, is forwarded to an optional
 * KeyboardListener. The height from the first size change is kept as the maximum height for the
 * callbacks. Every size change and every notification is also written to the log.
 */
package com.calmeno.zqcf.view.resize;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.calmeno.zqcf.common.utils.CommonUtils;

public class LinearLayoutResize extends LinearLayout {
    private KeyboardListener keyboardListener;
    private int minKeyboardHeight;
    /**
     * Stays -1 until the first onSizeChanged call records that height.
     */
    private int viewMaxHeight = -1;

    public LinearLayoutResize(Context context) {
        this(context, null);
    }

    public LinearLayoutResize(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutResize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        minKeyboardHeight = CommonUtils.getScreenHeight(getContext()) / 4;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewMaxHeight == -1) {
            viewMaxHeight = h;
        }
        // Logs the recorded maximum, the new width and height, and the old width and height on
        // every size change.
        Log.i("abcdef", "----------" + viewMaxHeight + "----------:"
                + w + "-----------------:"
                + h
                + "------------:" + oldw + "---------------:" + oldh);
        // The first layout has an old height of 0, so it is never reported as a keyboard event.
        if (h != 0 && oldh != 0) {
            // With a threshold of 600, a change from 2000 to 1300 exceeds it by 100 and reports a
            // show with keyboard height 700. A change of 500 reports nothing.
            if ((oldh - h) > minKeyboardHeight) {
                //键盘出现
                notifyKeyboardEvent(1, h, (oldh - h));
            } else if ((h - oldh) > minKeyboardHeight) {
                //键盘收回
                notifyKeyboardEvent(2, h, (h - oldh));
            }
        }
    }

    /**
     * Codes 1 and 2 select the shown and hidden callbacks. Any other code only produces the log
     * line.
     */
    private void notifyKeyboardEvent(int event, int newHeight, int keyboardHeight) {
        Log.i("abcdef", "---------notifyKeyboardEvent-----------:"
                + event + "----------"
                + newHeight
                + "-------:" + keyboardHeight);
        if (keyboardListener != null) {
            if (event == 1) {
                keyboardListener.onKeyboardShown(viewMaxHeight, newHeight, keyboardHeight);
            } else if (event == 2) {
                keyboardListener.onKeyboardHidden(viewMaxHeight, newHeight, keyboardHeight);
            }
        }
    }
}
