/*
 * Pull-to-refresh header that rotates an icon with the drag distance and spins it while
 * refreshing. It also shows a state label and the last refresh time as HH:mm. The refresh layout
 * drives it: onMoving sets the icon angle, onStartAnimator starts an endless spin from that angle,
 * onStateChanged swaps the label, and onFinish stamps the time on success and stops the spin.
 * mValueAnimator is the only state shared between these calls. startAnimator creates it, and
 * cancelAnimator clears it; cancelAnimator also runs on detach, so the spin stops when the view
 * leaves the window.
 */
package com.calmeno.zqcf.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.utils.DynamicTimeFormat;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommunalRefreshHeader extends ClassicsAbstract<ClassicsHeader>
        implements RefreshHeader {

    /**
     * Shows only hour and minute, for example 14:05, with no date.
     */
    protected DateFormat mLastUpdateFormat = new SimpleDateFormat("HH:mm");
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    /**
     * Nothing in this class assigns mShared, so setLastUpdateTime persists a time only if
     * something else sets this field.
     */
    protected SharedPreferences mShared;
    /**
     * Starts as the construction time, so it is non-null and onFinish's null check passes by
     * default.
     */
    protected Date mLastTime = new Date();
    private ImageView ivIcon;
    private TextView tvContent;
    private TextView tvTime;
    private ValueAnimator mValueAnimator;

    public CommunalRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommunalRefresh);
        int cr_background = ta.getResourceId(R.styleable.CommunalRefresh_cr_background, R.color.common_tran_color);
        int cr_content_color = ta.getColor(R.styleable.CommunalRefresh_cr_content_color, ContextCompat.getColor(context, R.color.common_color_text_909599_color));
        int cr_time_color = ta.getColor(R.styleable.CommunalRefresh_cr_time_color, ContextCompat.getColor(context, R.color.common_color_text_909599_color));
        // Without the attribute, the icon falls back to a bundled mipmap.
        int cr_icon = ta.getResourceId(R.styleable.CommunalRefresh_cr_icon, R.mipmap.common_refresh_header_white_background);
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.common_refresh_header_view, this);

        ConstraintLayout mLayout = findViewById(R.id.refresh_header_cl);
        setPadding(0, SmartUtil.dp2px(1), 0, SmartUtil.dp2px(1));
        if (mArrowView == null) {
            ImageView img = new ImageView(getContext());
            mArrowView = img;
        }
        if (mLayout != null) {
            mLayout.setBackgroundResource(cr_background);
        }
        this.ivIcon = findViewById(R.id.refresh_header_iv_icon);
        // The icon is also the base class's progress view.
        this.mProgressView = this.ivIcon;

        // The drawable is set as the background, not as the image content.
        this.ivIcon.setBackgroundResource(cr_icon);
        this.tvContent = findViewById(R.id.refresh_header_tv_content);
        this.tvContent.setTextColor(cr_content_color);
        this.tvTime = findViewById(R.id.refresh_header_tv_time);
        this.tvTime.setTextColor(cr_time_color);
        // The label starts at the construction time, matching the initial mLastTime to the minute.
        tvTime.setText("上次刷新时间：" + mLastUpdateFormat.format(new Date()));
    }

    public CommunalRefreshHeader(Context context) {
        this(context, null);
    }

    public CommunalRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Uses the pixel offset directly as degrees, so a 90 px pull turns the icon 90°.
        this.ivIcon.setRotation(offset);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        //返回该头部的拉伸样式（TranslateHeight 会跟随内容平移高度，FixedBehind 会一直固定在原背后不动）
        return SpinnerStyle.Translate;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int refreshHeight, int maxDragHeight) {
        super.onReleased(refreshLayout, refreshHeight, maxDragHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int refreshHeight, int maxDragHeight) {
        super.onStartAnimator(layout, refreshHeight, maxDragHeight);
        // Starting from the current angle keeps the spin continuous. For example, released at
        // 150°, each 800 ms cycle runs from 150° to 870°.
        startAnimator(this.ivIcon.getRotation());
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Only a successful finish updates the time. Either way the spin stops, and super.onFinish
        // is not called.
        if (success && (mLastTime != null)) {
            setLastUpdateTime(new Date());
        }
        cancelAnimator();
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the update listener from rotating a view that is no longer
        // shown.
        cancelAnimator();
    }


    private void startAnimator(float rotation) {
        // Cancelling first stops repeated starts from leaving two animators fighting over the
        // rotation.
        cancelAnimator();
        this.mValueAnimator = ValueAnimator.ofFloat(0, 720f);
        this.mValueAnimator.setInterpolator(new LinearInterpolator());
        // RESTART jumps from 720° back to 0°. Both are whole turns, so the icon shows no visible
        // jump.
        this.mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.mValueAnimator.setDuration(800);
        this.mValueAnimator.addUpdateListener((animation) -> {
            float deg = (float) animation.getAnimatedValue();
            if (null != this.ivIcon) {
                this.ivIcon.setRotation(rotation + deg);
            }
        });
        this.mValueAnimator.start();
    }

    private void cancelAnimator() {
        if (null != this.mValueAnimator) {
            // Listeners are removed before cancel, and the field is nulled afterwards. This makes
            // the method idempotent and forces startAnimator to build a fresh animator each time.
            this.mValueAnimator.removeAllListeners();
            this.mValueAnimator.removeAllUpdateListeners();
            this.mValueAnimator.cancel();
            this.mValueAnimator = null;
        }
    }

    /**
     * Updates mLastTime and the label, then stores the time in milliseconds with an asynchronous
     * apply. The write happens only when preferences exist and the view is not in editor preview.
     * A null time throws when it is formatted.
     */
    public CommunalRefreshHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        tvTime.setText("上次刷新时间：" + mLastUpdateFormat.format(time));
        if (mShared != null && !isInEditMode()) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
        }
        return this;
    }

    /**
     * This overload ignores its argument, so the label keeps its current format.
     */
    public CommunalRefreshHeader setTimeFormat(DynamicTimeFormat format) {
        return this;
    }

    /**
     * Replaces the formatter and immediately re-renders the stored time with it.
     */
    public CommunalRefreshHeader setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        if (mLastTime != null) {
            tvTime.setText("上次刷新时间：" + mLastUpdateFormat.format(mLastTime));
        }
        return this;
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // None and PullDownToRefresh share one label, as do Refreshing and RefreshReleased. Any
        // state not listed leaves the label unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tvContent.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                tvContent.setText("释放刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                tvContent.setText("正在刷新");
                break;
        }
    }

}
