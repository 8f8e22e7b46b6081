/*
 * Shows short messages as a centered Toast or as a Snackbar. makeText takes the Snackbar path when
 * CommonUtils.androidR() is true and the context is an Activity; showTextActivityBySnackBar then
 * finds the first view in the window's content frame and passes it to
 * showTextWindowCenterBySnackBar, which restyles the Snackbar into a centered, fading box and
 * falls back to a plain Snackbar if that fails.
 */
package com.calmeno.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.calmeno.ushare.R;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.utils.CommonUtils;

public class ToastUtils {

    /**
     * 绑定微信成功
     *
     */
    @Deprecated
    public static void makeTextWeChat(Context context) {
        makeText(context, "绑定微信成功");
    }

    /**
     * Toast
     *
     */
    @Deprecated
    public static void makeText(String str) {
        makeText(CommonParam.getInstance().getApplication(), str);
    }

    /**
     * Toast
     *
     */
    @Deprecated
    public static void makeText(Context context, String str) {
        // A null context or null text shows nothing.
        if (context != null && str != null) {
            if (CommonUtils.androidR() && context instanceof Activity) {
                showTextActivityBySnackBar((Activity) context, str);
            } else {
                Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * SnackBar
     */
    public static void showTextBySnackBar(View view, String str) {
        if (view != null && str != null) {
            Snackbar.make(view, str, BaseTransientBottomBar.LENGTH_SHORT)
                    .setMaxInlineActionWidth(300).show();
        }
    }

    /**
     * 屏幕中间SnackBar
     */
    public static void showTextWindowCenterBySnackBar(View view, String str) {
        if (view != null && str != null) {
            try {
                Snackbar snackbar = Snackbar.make(view, str, BaseTransientBottomBar.LENGTH_SHORT);
                View subView = snackbar.getView();
                // New WRAP_CONTENT params with center gravity replace the Snackbar's own, moving
                // it to the middle of its parent.
                FrameLayout.LayoutParams newLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                newLayoutParams.gravity = Gravity.CENTER;
                subView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.common_color_bg_white_color));
                TextView textView = (TextView) subView.findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.common_color_text_2e3133_color));
                subView.setLayoutParams(newLayoutParams);
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
                snackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
                showTextBySnackBar(view, str);
            }
        }
    }

    public static void showTextActivityBySnackBar(Activity activity, String str) {
        if (activity != null && str != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    ViewGroup mContentView = (ViewGroup) decorView.findViewById(Window.ID_ANDROID_CONTENT);
                    // When the content frame has no child yet, no message is shown.
                    if (mContentView.getChildCount() > 0) {
                        View mRootView = mContentView.getChildAt(0);
                        if (mRootView != null) {
                            showTextWindowCenterBySnackBar(mRootView, str);
                        }
                    }
                }
            }
        }
    }
}
