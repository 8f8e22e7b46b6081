/*
 * Sets up an immersive status bar for an activity through ImmersionBar. Each setStatusBar variant
 * makes the status bar transparent, fits system windows only when isKeyboardEnable is true, picks
 * dark or light status icons, disables navigation bar handling and then calls init. Two of the
 * variants then pad the content root down by the status bar height. showBarColorByNight turns off
 * a bar-color request in night mode. Exceptions are caught and printed, so a failed setup leaves
 * the bar as it was.
 */
package com.calmeno.zqcf.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gyf.immersionbar.ImmersionBar;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.utils.CommonUtils;

public class StatusBarUtils {
    /**
     * The white bar color is applied only when isKeyboardEnable is true. Unlike the other two
     * variants, this one does not pad the content view.
     */
    public static void setStatusBar(Activity act, boolean isKeyboardEnable, boolean isStatusFontDark) {
        try {
            ImmersionBar immersionBar = ImmersionBar.with(act)
                    .transparentStatusBar()
                    .fitsSystemWindows(isKeyboardEnable)
                    .statusBarDarkFont(isStatusFontDark, 0.2f);


            if (isKeyboardEnable) {
                immersionBar.statusBarColor(R.color.common_color_white_color);
            }

            setNavigationBarColor(immersionBar);
            immersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isBlackBarColor chooses between the black and the white-background color resources.
     */
    public static void setStatusBar(Activity act, boolean isKeyboardEnable, boolean isBlackBarColor, boolean isStatusFontDark) {
        try {
            ImmersionBar immersionBar = ImmersionBar.with(act)
                    .transparentStatusBar()
                    .fitsSystemWindows(isKeyboardEnable)
                    .statusBarColor(isBlackBarColor ? R.color.common_ff_000000_color : R.color.common_color_bg_white_color)
                    .statusBarDarkFont(isStatusFontDark, 0.2f);

            setNavigationBarColor(immersionBar);
            immersionBar.init();
            // Runs after init, so the first content child is pushed below the status bar.
            setPaddingTop(act);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * statusBarColor goes to the same ImmersionBar call that the other variants pass R.color
     * resources to.
     */
    public static void setStatusBarColor(Activity act, boolean isKeyboardEnable, boolean isStatusFontDark, int statusBarColor) {
        try {
            ImmersionBar immersionBar = ImmersionBar.with(act)
                    .transparentStatusBar()
                    .statusBarColor(statusBarColor)
                    .fitsSystemWindows(isKeyboardEnable)
                    .statusBarDarkFont(isStatusFontDark, 0.2f);

            setNavigationBarColor(immersionBar);
            immersionBar.init();
            setPaddingTop(act);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No color is set here; only navigationBarEnable(false) is applied before init.
     */
    public static void setNavigationBarColor(ImmersionBar immersionBar) {
        immersionBar.navigationBarEnable(false);
    }

    /**
     * Walks from the activity to the window, the decor view, android.R.id.content and its first
     * child. Any null along the way, or an empty content view, returns without changing anything.
     */
    public static void setPaddingTop(Activity act) {
        if (act != null) {
            Window window = act.getWindow();

            if (window != null) {
                View decorView = window.getDecorView();

                if (decorView != null) {
                    ViewGroup contentView = decorView.findViewById(android.R.id.content);

                    if (contentView.getChildCount() > 0) {
                        View view = contentView.getChildAt(0);

                        if (view != null) {
                            setPaddingTop(view);
                        }
                    }
                }
            }
        }
    }

    /**
     * All four paddings are replaced: left, right and bottom become 0 and top becomes the status
     * bar height. Repeated calls do not add up, because top is set rather than added to.
     */
    public static void setPaddingTop(View view) {
        if (view != null) {
            view.setPadding(0, CommonUtils.getStatusBarHeight(view.getContext()), 0, 0);
        }
    }

    /**
     * Gives false when showBarColor is true and night mode is on, and otherwise returns the input
     * unchanged. For example, (v, true) in night mode gives false, while (v, false) gives false
     * without checking the mode.
     */
    public static boolean showBarColorByNight(Object view, boolean showBarColor) {
        if (showBarColor && DarkColorUtils.nightModeByUiResources(view)) {
            showBarColor = false;
        }
        return showBarColor;
    }
}
