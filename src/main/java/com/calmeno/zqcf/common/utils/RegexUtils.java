/*
 * Colours @mentions in text: each substring that starts with "@" and runs lazily to the first ":"
 * or whitespace, delimiter included, gets the default mention colour. The String overload wraps
 * the text in a SpannableString and passes it to the Spannable overload, which edits that same
 * object and returns it.
 */
package com.calmeno.zqcf.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    public static Spannable atSpanText(Context context, String textStr) {
        return RegexUtils.atSpanText(context, textStr != null ? new SpannableString(textStr) : (Spannable) null);
    }

    /*
     * @param spannable 需要着色的Spannable
     * @return 操作结果
     * */
    public static Spannable atSpanText(Context context, Spannable spannable) {
        if (spannable != null && context != null) {
            // In "hi @Tom: ok" the match is "@Tom:"; a trailing "@name" with no colon or space
            // after it stays uncoloured. A null spannable or context is returned unchanged.
            Pattern pattern = Pattern.compile("@.+?(:|\\s)");
            Matcher matcher = pattern.matcher(spannable);
            int matchStart;
            int matchEnd;
            final int allLength = spannable.length();
            while (matcher.find()) {
                matchStart = matcher.start();
                matchEnd = matcher.end();
                if (matchStart >= 0 && matchStart < matchEnd && matchEnd <= allLength) {
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_text_4a74ff_color)), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return spannable;
    }

}
