/*
 * Callback that receives the view whose clickable span was tapped.
 */
package com.calmeno.footballwealth.splash.span;

import android.view.View;

public interface ClickableSpanListener {

    void clickableSpanClick(View v) ;
}
