/*
 * ClickableSpan that draws an @-mention in a given color with no underline. When tapped, it hands
 * its bound AtUserBean to the listener given at construction; a null listener makes taps do
 * nothing.
 */
package com.calmeno.zqcf.common.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calmeno.zqcf.javabean.post.AtUserBean;

/**
 * Name：Common
 * Desc：@ 人 自定义 ClickableSpan
 */
public class CommonAtUserSpan extends ClickableSpan {

    public CommonAtUserListener atUserListener;

    private AtUserBean atUserBean;
    private int textColor;


    public CommonAtUserSpan(AtUserBean atUserBean, int textColor, CommonAtUserListener atUserListener) {
        this.atUserListener = atUserListener;
        this.textColor = textColor;
        this.atUserBean = atUserBean;
    }

    @Override
    public void onClick(View widget) {
        if (atUserListener != null) {
            atUserListener.atUserListener(atUserBean);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // textColor is a resolved color int rather than a resource id, since it goes straight to
        // the paint.
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }


    /**
     * 点击事件响应
     */
    public interface CommonAtUserListener {

        void atUserListener(AtUserBean atUserBean);
    }
}
