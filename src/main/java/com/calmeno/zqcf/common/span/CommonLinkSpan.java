/*
 * ClickableSpan for link text inside content. It paints the span in one color with no underline,
 * and on a tap passes the stored link text to the listener, skipping the call when the listener is
 * null. The two constructors differ only in how the color is chosen.
 */
package com.calmeno.zqcf.common.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;

/**
 * Name：Common
 * Desc：内容中渲染 链接样式 自定义 ClickableSpan
 */
public class CommonLinkSpan extends ClickableSpan {


    private CharSequence linkUrl;
    private int linkTextColor;

    /**
     * Resolves the default link color from the common color resource through the context; the
     * context is used only here and is not kept.
     */
    public CommonLinkSpan(Context context, CharSequence linkUrl, CommonLinkSpanListener linkSpanListener) {
        linkTextColor = ContextCompat.getColor(context, R.color.common_color_text_4a74ff_color);
        this.linkUrl = linkUrl;
        this.linkSpanListener = linkSpanListener;
    }

    /**
     * Takes an already resolved color int, for callers that need a different link color.
     */
    public CommonLinkSpan(int linkTextColor, CharSequence linkUrl, CommonLinkSpanListener linkSpanListener) {
        this.linkTextColor = linkTextColor;
        this.linkUrl = linkUrl;
        this.linkSpanListener = linkSpanListener;
    }

    private CommonLinkSpanListener linkSpanListener;

    @Override
    public void onClick(View widget) {
        if (linkSpanListener != null) {
            linkSpanListener.onClickLinkUrl(linkUrl);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkTextColor);
        // 去掉文字下划线
        ds.setUnderlineText(false);
    }

    public interface CommonLinkSpanListener {

        void onClickLinkUrl(CharSequence clickUrl);
    }

}
