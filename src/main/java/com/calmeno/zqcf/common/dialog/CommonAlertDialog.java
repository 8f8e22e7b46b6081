/*
 * Base dialog that takes its layout id from a subclass and can play an enter animation on the
 * window's decor view. onCreate calls setContentView, then initView, initData and initListener in
 * that order, and after them asks onCreateShowAnimation for an animation. dismiss cancels that
 * animation and asks onCreateDismissAnimation for an exit one. Both hooks return null here, so
 * nothing animates unless a subclass overrides them, for example by returning showAnimation or
 * dismissAnimation. Clicks delivered to this listener are forwarded to onViewClick.
 */
package com.calmeno.zqcf.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calmeno.zqcf.common.R;

public abstract class  CommonAlertDialog extends AlertDialog implements View.OnClickListener {

  private Animation animationIn;
  private Animation animationOut;
  private View decorView;

  public enum DialogAnimationType {

    BOTTOM_TO_TOP_IN_OUT
  }

  public CommonAlertDialog(Context context) {
    super(context, R.style.common_dialog);
  }

  public CommonAlertDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(getContentView());

    initView();
    initData();
    initListener();

    animationIn = onCreateShowAnimation();
    // decorView is only assigned here, so a dismiss before onCreate finds it null and skips the
    // exit animation.
    decorView = getWindow().getDecorView();

    if (animationIn != null && decorView != null) {
      decorView.setAnimation(animationIn);
    }
  }

  public abstract int getContentView();

  public abstract void initView();

  public abstract void initData();

  public void initListener() {

  }

  @Override
  public void onClick(View v) {
    onViewClick(v);
  }

  public void onViewClick(View v) {
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // The show animation is cancelled and cleared so it no longer drives the decor view once the
    // exit animation is attached.
    if (animationIn != null) {
      animationIn.cancel();
      animationIn = null;
    }
    animationOut = onCreateDismissAnimation();
    if (animationOut != null && decorView != null) {
      decorView.setAnimation(animationOut);
    }
  }

  public Animation onCreateShowAnimation() {
    return null;
  }

  public Animation onCreateDismissAnimation() {
    return null;
  }

  public void onShowing() {
  }



  /**
   * @param gravity window gravity such as TOP|BOTTOM|CENTER_VERTICAL|FILL_VERTICAL; -1 leaves the gravity unchanged
   */
  public void showMatchParent(int gravity) {
    Window window = getWindow();
    if (window != null) {
      // A ColorDrawable of color 0 is fully transparent, so only the content layout is drawn over
      // the full-screen window.
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
      // -1 is the sentinel for keeping the theme's gravity, so for example Gravity.BOTTOM is
      // applied while -1 is not.
      if (gravity != -1) {
        window.setGravity(gravity);
      }
    }
  }

  /**
   * The enum has a single constant, so every call loads the same bottom-to-top enter resource
   * whatever animationType is.
   */
  public Animation showAnimation(DialogAnimationType animationType) {

    return AnimationUtils.loadAnimation(getContext(), R.anim.common_bottom_to_top_in);
  }

  public Animation dismissAnimation(DialogAnimationType animationType) {

    return AnimationUtils.loadAnimation(getContext(), R.anim.common_top_to_bottom_out);
  }
}
