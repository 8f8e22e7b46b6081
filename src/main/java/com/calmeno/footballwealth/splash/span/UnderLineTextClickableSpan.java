/*
 * Clickable text span that paints its text in a fixed color with no underline and passes taps to a
 * ClickableSpanListener.
 */
package com.calmeno.footballwealth.splash.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class UnderLineTextClickableSpan extends ClickableSpan {

    private int textColor ;
    private ClickableSpanListener clickableSpanListener ;

    public UnderLineTextClickableSpan(int textColor, ClickableSpanListener clickableSpanListener){
        this.textColor = textColor;
        this.clickableSpanListener = clickableSpanListener ;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the span only styles the text, and taps do nothing.
        if ( clickableSpanListener != null ){
            clickableSpanListener.clickableSpanClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
