/*
 * A FrameLayout that switches between one content child and lazily inflated state layouts
 * (loading, empty, network error, login, data error), keeping each view in a map keyed by its
 * layout resource id, with the content keyed by its view id. The constructor reads styled
 * attributes into per-state defaults, and onFinishInflate registers the first XML child as the
 * content. show() hides every known view, fetches or inflates the requested one and makes it
 * visible. Setters store a value and also patch the matching view if it is already inflated;
 * layout() applies the stored values when a state view is first inflated.
 */
package com.calmeno.zqcf.basemvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class CommonLayout extends FrameLayout {
    /**
     * Maps each layout resource id (or the content view id) to its view; every view added by
     * layout() is also a child of this layout, and remove() drops both together.
     */
    private Map<Integer, View> mLayouts = new HashMap<>();
    private int mContentId;
    /**
     * The view made visible by the last show() call; null until show() first runs.
     */
    private View mShowLayout;
    /**
     * Visibility given to all views that are not being shown; with VISIBLE the state views stay
     * stacked over each other in the FrameLayout.
     */
    private int VIEW_VISIBILITY = View.GONE;
    /**
     * Key passed to the last show() call, -1 before any; lets show() skip repeats and
     * isShowContent() compare against the content id.
     */
    private int oldLayoutResId = -1;
    LayoutInflater mInflater;

    /**
     * Loading
     */
    private int mLoadingResId = -1;

    /**
     * Empty
     */
    private int mEmptyResId = -1;
    /**
     * -1 means the icon from the layout file is kept.
     */
    private int mEmptyImage;
    private String mEmptyHintText;
    private String mEmptyButtonText;
    private String mEmptyTitleText;
    /**
     * Starts as GONE, so the empty button stays hidden until setEmptyButtonShow() is called.
     */
    private int mEmptyButtonTextVisibility = View.GONE;
    /**
     * Only applied when it differs from viewBg, so the default color leaves the layout's own
     * background untouched.
     */
    private int mEmptyBgColor;
    /**
     * Only applied when greater than 0.
     */
    private int mEmptyMarginTop;


    /**
     * NetworkError
     */
    private int mNetworkErrorResId = -1;
    private int mNetworkErrorImage;
    private String mNetworkErrorHintText;
    private String mNetworkErrorButtonText;
    private int mNetworkErrorBgColor;


    /**
     * Login
     */
    private int mLoginResId = -1;
    private int mLoginImg;
    private String mLoginHintText;
    private String mLoginButtonText;
    private int mLoginBackground;

    /**
     * 数据错误布局
     */
    private int mDataError;
    //img id
    private int mDataErrorIcon;
    //提示
    private String mDataErrorHintText;

    /**
     * 白色背景
     */
    private int viewBg;

    public CommonLayout(Context context) {
        this(context, null);
    }

    public CommonLayout(Context context, AttributeSet attrs) {
        // Passes styleCommonLayout as the default style attribute so a theme can supply this
        // widget's defaults.
        this(context, attrs, R.attr.styleCommonLayout);
    }

    public CommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolved before reading attributes because it is the fallback value for the color
        // attributes below.
        viewBg = ContextCompat.getColor(context, R.color.common_color_bg_white_color);
        mInflater = LayoutInflater.from(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonLayout, defStyleAttr, R.style.CommonLayout_Style);

        // 0 maps to GONE, 1 to INVISIBLE and 2 to VISIBLE; any other value also falls back to
        // GONE.
        int visibilityValue = ta.getInt(R.styleable.CommonLayout_cl_view_visibility, 0);
        if (visibilityValue == 0) {
            VIEW_VISIBILITY = View.GONE;
        } else if (visibilityValue == 1) {
            VIEW_VISIBILITY = View.INVISIBLE;
        } else if (visibilityValue == 2) {
            VIEW_VISIBILITY = View.VISIBLE;
        } else {
            VIEW_VISIBILITY = View.GONE;
        }

        // Pixel height for state views; setShowViewHeight(View) only uses it when it is above 100.
        conventionViewHeight = ta.getDimensionPixelOffset(R.styleable.CommonLayout_cl_view_height, 0);
        smallView = ta.getBoolean(R.styleable.CommonLayout_cl_view_small, false);
        nestedScrollingEnabled = ta.getBoolean(R.styleable.CommonLayout_cl_nested_scrolling_enabled, true);
        // Each state layout falls back to the library's default layout when the attribute is
        // unset.
        mEmptyResId = ta.getResourceId(R.styleable.CommonLayout_cl_empty, R.layout.base_mvp_layout_empty);
        mEmptyImage = ta.getResourceId(R.styleable.CommonLayout_cl_empty_icon, -1);
        // getString returns null for an unset attribute; layout() skips empty or null text, so the
        // layout's own text remains.
        mEmptyHintText = ta.getString(R.styleable.CommonLayout_cl_empty_hint);
        mEmptyTitleText = ta.getString(R.styleable.CommonLayout_cl_empty_title);
        mEmptyButtonText = ta.getString(R.styleable.CommonLayout_cl_empty_text);
        mEmptyBgColor = ta.getColor(R.styleable.CommonLayout_cl_empty_bg_color, viewBg);
        mEmptyMarginTop = ta.getDimensionPixelOffset(R.styleable.CommonLayout_cl_empty_margin_top, 0);
        mLoadingResId = ta.getResourceId(R.styleable.CommonLayout_cl_loading, R.layout.base_mvp_layout_loading);
        loadingMarginTop = ta.getDimensionPixelOffset(R.styleable.CommonLayout_cl_loading_margin_top, 0);
        mNetworkErrorResId = ta.getResourceId(R.styleable.CommonLayout_cl_net_work, R.layout.base_mvp_layout_net_work_error);
        mNetworkErrorImage = ta.getResourceId(R.styleable.CommonLayout_cl_net_work_icon, -1);
        mNetworkErrorHintText = ta.getString(R.styleable.CommonLayout_cl_net_work_hint);
        mNetworkErrorButtonText = ta.getString(R.styleable.CommonLayout_cl_net_work_bottom_text);
        mNetworkErrorBgColor = ta.getColor(R.styleable.CommonLayout_cl_net_work_bg_color, viewBg);
        mLoginResId = ta.getResourceId(R.styleable.CommonLayout_cl_no_login, R.layout.base_mvp_layout_no_login);
        mLoginImg = ta.getResourceId(R.styleable.CommonLayout_cl_no_login_icon, R.mipmap.base_mvp_no_login);
        mLoginHintText = ta.getString(R.styleable.CommonLayout_cl_no_login_hint);
        mLoginButtonText = ta.getString(R.styleable.CommonLayout_cl_no_login_bottom_text);
        mLoginBackground = ta.getColor(R.styleable.CommonLayout_cl_no_login_background, viewBg);
        mDataError = ta.getResourceId(R.styleable.CommonLayout_cl_data_error, R.layout.base_mvp_layout_data_error);
        mDataErrorIcon = ta.getResourceId(R.styleable.CommonLayout_cl_data_error_icon, -1);
        mDataErrorHintText = ta.getString(R.styleable.CommonLayout_cl_data_error_hint);
        // The TypedArray must be recycled once all values are read.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no children, no content is registered and mContentId stays 0.
        if (getChildCount() == 0) {
            return;
        }

        // Only the first child is kept as content; any further XML children are removed before
        // registration.
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        setContentView(getChildAt(0));
    }

    /**
     * Stores the content under its view id so showContent() can go through the same show() path as
     * the inflated states.
     */
    private void setContentView(@NonNull final View view) {
        mContentId = view.getId();
        mLayouts.put(mContentId, view);
    }

    /**
     * Choosing a different layout drops the already inflated view, so the next showLoading()
     * inflates the new one; passing the current id does nothing.
     */
    public CommonLayout setLoading(@LayoutRes int resId) {
        if (mLoadingResId != resId) {
            remove(mLoadingResId);
            mLoadingResId = resId;
        }
        return this;
    }

    public CommonLayout setEmpty(@LayoutRes int resId) {
        if (mEmptyResId != resId) {
            remove(mEmptyResId);
            mEmptyResId = resId;
        }
        return this;
    }

    /**
     * Updates the inflated empty view if there is one; otherwise the stored value is applied when
     * layout() first inflates it.
     */
    public CommonLayout setEmptyImage(@DrawableRes int emptyImage) {
        this.mEmptyImage = emptyImage;
        image(mEmptyResId, R.id.base_mvp_layout_empty_iv_icon, emptyImage);
        return this;
    }

    public CommonLayout setEmptyHintText(@NonNull final String text) {
        this.mEmptyHintText = text;
        text(mEmptyResId, R.id.base_mvp_layout_empty_tv_hint, mEmptyHintText);
        return this;
    }

    public CommonLayout setEmptyTitleText(@NonNull final String text) {
        this.mEmptyTitleText = text;
        text(mEmptyResId, R.id.base_mvp_layout_empty_tv_title, mEmptyTitleText);
        return this;
    }

    public CommonLayout setEmptyButtonText(@NonNull final String text) {
        this.mEmptyButtonText = text;
        text(mEmptyResId, R.id.base_mvp_layout_empty_tv_button, mEmptyButtonText);
        return this;
    }

    /**
     * Stores the visibility for later inflation and also updates the button if the empty layout
     * already exists.
     */
    public CommonLayout setEmptyButtonShow() {
        this.mEmptyButtonTextVisibility = View.VISIBLE;
        setShowOrHide(mEmptyResId, R.id.base_mvp_layout_empty_tv_button, View.VISIBLE);
        return this;
    }

    public CommonLayout setEmptyButtonHide() {
        this.mEmptyButtonTextVisibility = View.GONE;
        setShowOrHide(mEmptyResId, R.id.base_mvp_layout_empty_tv_button, View.GONE);
        return this;
    }

    /**
     * On an already inflated empty layout this recolors the view with id
     * base_mvp_layout_view_ll_bg; before inflation the stored color is used by layout() instead.
     */
    public CommonLayout setEmptyBackgroundColor(int backgroundColor) {
        this.mEmptyBgColor = backgroundColor;
        setEmptyBackgroundColor(mEmptyResId, mEmptyBgColor);
        return this;
    }

    /**
     * Reuses the same helper, so the login layout's base_mvp_layout_view_ll_bg view is recolored.
     */
    public CommonLayout setNoLoginBackgroundColor(int backgroundColor) {
        this.mLoginBackground = backgroundColor;
        setEmptyBackgroundColor(mLoginResId, mLoginBackground);
        return this;
    }

    public CommonLayout setNetworkError(@LayoutRes int resId) {
        if (mNetworkErrorResId != resId) {
            remove(mNetworkErrorResId);
            mNetworkErrorResId = resId;
        }
        return this;
    }

    public CommonLayout setNetworkErrorImage(@DrawableRes int networkErrorImage) {
        this.mNetworkErrorImage = networkErrorImage;
        image(mNetworkErrorResId, R.id.base_mvp_layout_net_work_error_iv_icon, mNetworkErrorImage);
        return this;
    }

    public CommonLayout setNetworkErrorHintText(@NonNull final String text) {
        this.mNetworkErrorHintText = text;
        text(mNetworkErrorResId, R.id.base_mvp_layout_net_work_error_tv_hint, mNetworkErrorHintText);
        return this;
    }

    public CommonLayout setNetworkErrorButtonText(@NonNull final String text) {
        this.mNetworkErrorButtonText = text;
        text(mNetworkErrorResId, R.id.base_mvp_layout_net_work_error_tv_button, mNetworkErrorButtonText);
        return this;
    }

    public CommonLayout setDataErrorRes(@LayoutRes int resId) {
        if (mDataError != resId) {
            remove(mDataError);
            mDataError = resId;
        }
        return this;
    }

    /**
     * Sets the icon first and then the hint; each call patches the data error view only if it has
     * already been inflated.
     */
    public CommonLayout setDataError(@DrawableRes int resId, @NonNull final String hintText) {
        setDataErrorIcon(resId);
        setDataErrorHintText(hintText);
        return this;
    }

    public CommonLayout setDataErrorHintText(@NonNull final String hintText) {
        this.mDataErrorHintText = hintText;
        text(mDataError, R.id.base_mvp_layout_data_error_tv_hint, mDataErrorHintText);
        return this;
    }

    public CommonLayout setDataErrorIcon(@DrawableRes int resId) {
        this.mDataErrorIcon = resId;
        image(mDataError, R.id.base_mvp_layout_data_error_iv_icon, mDataErrorIcon);
        return this;
    }

    public void showLoading() {
        show(mLoadingResId);
    }

    public void showEmpty() {
        show(mEmptyResId);
    }

    /**
     * Shows the same network error layout as showNetworkError().
     */
    public void showError() {
        show(mNetworkErrorResId);
    }

    public void showNetworkError() {
        show(mNetworkErrorResId);
    }

    public void showContent() {
        show(mContentId);
    }

    /**
     * True only when the last show() key equals the content id, e.g. right after showContent().
     */
    public boolean isShowContent() {
        return mContentId == oldLayoutResId;
    }


    public void showLogin() {
        show(mLoginResId);
    }

    /**
     * 展示数据错误布局
     */
    public void showDataError() {
        show(mDataError);
    }

    /**
     * The stored icon and text are updated before show(), so they reach the view whether it is
     * already inflated or inflated by this call.
     */
    public void showDataError(int resId, @NonNull final String text) {
        setDataErrorIcon(resId);
        setDataErrorHintText(text);
        show(mDataError);
    }

    public void showDataError(int resId) {
        setDataErrorIcon(resId);
        show(mDataError);
    }

    public void showDataError(@NonNull final String text) {
        setDataErrorHintText(text);
        show(mDataError);
    }

    /**
     * Repeated calls with the current key return at once; e.g. two showLoading() calls in a row
     * only build and show the loading view once.
     */
    private void show(@LayoutRes int resId) {
        if (resId == oldLayoutResId) {
            return;
        }
        // Every cached view, content included, gets VIEW_VISIBILITY before the target is made
        // visible. E.g. showLoading() then showEmpty(): content and loading are hidden, the empty
        // layout is inflated, added and set VISIBLE, and oldLayoutResId becomes mEmptyResId.
        for (View view : mLayouts.values()) {
            view.setVisibility(VIEW_VISIBILITY);
        }
        mShowLayout = layout(resId);
        if (null != mShowLayout) {
            mShowLayout.setVisibility(View.VISIBLE);
        }
        oldLayoutResId = resId;
    }

    /**
     * Removes the view from both the map and the view hierarchy, so a later layout() call inflates
     * it again.
     */
    private void remove(@LayoutRes int resId) {
        if (mLayouts.containsKey(resId)) {
            View view = mLayouts.remove(resId);
            if (view != null) {
                removeView(view);
            }
        }
    }

    /**
     * Returns the view made visible by the most recent show(); null before the first call.
     */
    public View showLayout() {
        return mShowLayout;
    }

    /**
     * Returns the cached view if present; otherwise inflates with attachToRoot false so this
     * layout supplies layout params, then adds the view explicitly.
     */
    private View layout(@LayoutRes int resId) {
        if (mLayouts.containsKey(resId)) {
            return mLayouts.get(resId);
        }
        View view = mInflater.inflate(resId, this, false);
        // The fixed height override applies to state views only, never to the content.
        if (mContentId != resId) {
            setShowViewHeight(view);

        }
        try {
            // Nested scrolling is disabled only when cl_nested_scrolling_enabled is false and the
            // inflated root is a NestedScrollView; in every other case nothing changes.
            if (nestedScrollingEnabled || !(view instanceof NestedScrollView)) {
            } else {
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nestedScrollView.setNestedScrollingEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // New views start hidden; show() makes the requested one VISIBLE right after this returns.
        view.setVisibility(VIEW_VISIBILITY);
        addView(view);
        mLayouts.put(resId, view);

        // The branch is picked by comparing resId with each state id in this order, so if two
        // states share one layout id, the first matching branch applies its settings.
        if (resId == mEmptyResId) {
            final NestedScrollView emptyView = (NestedScrollView) view.findViewById(R.id.base_mvp_layout_empty);
            if (emptyView != null) {
                // LayoutParams here is FrameLayout.LayoutParams; with a 48px margin the empty view
                // gets MATCH_PARENT width, WRAP_CONTENT height and topMargin 48.
                if (mEmptyMarginTop > 0) {
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = mEmptyMarginTop;
                    emptyView.setLayoutParams(layoutParams);
                }
            }
            if (emptyView != null && mEmptyBgColor != viewBg) {
                emptyView.setBackgroundColor(mEmptyBgColor);
            }

            final ImageView emptyIv = (ImageView) view.findViewById(R.id.base_mvp_layout_empty_iv_icon);
            // The drawable is set as the view background, not as the ImageView's image source.
            if (emptyIv != null && mEmptyImage != -1) {
                emptyIv.setBackgroundResource(mEmptyImage);
            }

            final TextView hintTv = (TextView) view.findViewById(R.id.base_mvp_layout_empty_tv_hint);
            if (hintTv != null && !TextUtils.isEmpty(mEmptyHintText)) {
                hintTv.setText(mEmptyHintText);
            }
            final TextView tv_title = (TextView) view.findViewById(R.id.base_mvp_layout_empty_tv_title);
            if (tv_title != null && !TextUtils.isEmpty(mEmptyTitleText)) {
                // The title is only made visible when title text is set.
                tv_title.setVisibility(VISIBLE);
                tv_title.setText(mEmptyTitleText);
            }
            final TextView buttonTv = (TextView) view.findViewById(R.id.base_mvp_layout_empty_tv_button);
            if (buttonTv != null) {
                if (!TextUtils.isEmpty(mEmptyButtonText)) {
                    buttonTv.setText(mEmptyButtonText);
                }
                // Always applied, so the button stays GONE unless setEmptyButtonShow() ran
                // earlier.
                buttonTv.setVisibility(mEmptyButtonTextVisibility);
                // Click listeners are attached only at inflation; a listener set after the view
                // exists does not reach this button.
                if (mEmptyClickListener != null) {
                    buttonTv.setOnClickListener(mEmptyClickListener);
                }
            }
        } else if (resId == mNetworkErrorResId) {
            final NestedScrollView networkErrorView = (NestedScrollView) view.findViewById(R.id.base_mvp_layout_net_work_error);
            if (networkErrorView != null && mNetworkErrorBgColor != viewBg) {
                networkErrorView.setBackgroundColor(mNetworkErrorBgColor);
            }

            final ImageView errorIv = (ImageView) view.findViewById(R.id.base_mvp_layout_net_work_error_iv_icon);
            if (errorIv != null && mNetworkErrorImage != -1) {
                errorIv.setBackgroundResource(mNetworkErrorImage);
            }

            final TextView hintTv = (TextView) view.findViewById(R.id.base_mvp_layout_net_work_error_tv_hint);
            if (hintTv != null && !TextUtils.isEmpty(mNetworkErrorHintText)) {
                hintTv.setText(mNetworkErrorHintText);
            }
            final TextView buttonTv = (TextView) view.findViewById(R.id.base_mvp_layout_net_work_error_tv_button);
            if (buttonTv != null) {
                if (!TextUtils.isEmpty(mNetworkErrorButtonText)) {
                    buttonTv.setText(mNetworkErrorButtonText);
                }
                if (mNetworkErrorClickListener != null) {
                    buttonTv.setOnClickListener(mNetworkErrorClickListener);
                }
            }
        } else if (resId == mLoginResId) {
            // The login layout's background is the base_mvp_layout_view_ll_bg view, which must be
            // a LinearLayout for this cast.
            final LinearLayout loginView = (LinearLayout) view.findViewById(R.id.base_mvp_layout_view_ll_bg);
            if (loginView != null && mLoginBackground != viewBg) {
                loginView.setBackgroundColor(mLoginBackground);
            }

            final ImageView loginIv = (ImageView) view.findViewById(R.id.base_mvp_layout_no_login_iv_icon);
            if (loginIv != null && mLoginImg != -1) {
                loginIv.setBackgroundResource(mLoginImg);
            }

            final TextView loginTv = (TextView) view.findViewById(R.id.base_mvp_layout_no_login_tv_hint);
            if (loginTv != null && !TextUtils.isEmpty(mLoginHintText)) {
                loginTv.setText(mLoginHintText);
            }
            final TextView buttonTv = (TextView) view.findViewById(R.id.base_mvp_layout_no_login_tv_button);
            if (buttonTv != null) {
                if (!TextUtils.isEmpty(mLoginButtonText)) {
                    buttonTv.setText(mLoginButtonText);
                }
                if (mLoginClickListener != null) {
                    buttonTv.setOnClickListener(mLoginClickListener);
                }
            }
        } else if (resId == mLoadingResId) {
            // The loading layout only gets the optional top margin.
            setLoadingViewMarginTop(view);
        } else if (resId == mDataError) {
            final ImageView dataErrorIv = (ImageView) view.findViewById(R.id.base_mvp_layout_data_error_iv_icon);
            if (dataErrorIv != null && mDataErrorIcon != -1) {
                dataErrorIv.setBackgroundResource(mDataErrorIcon);
            }

            final TextView dataErrorHintTv = (TextView) view.findViewById(R.id.base_mvp_layout_data_error_tv_hint);
            if (dataErrorHintTv != null && !TextUtils.isEmpty(mDataErrorHintText)) {
                dataErrorHintTv.setText(mDataErrorHintText);
            }
        }
        return view;
    }

    /**
     * Like image() and setShowOrHide(), it does nothing when the layout is not inflated yet;
     * layout() applies the stored value on first inflation.
     */
    private void text(int id, int viewId, String text) {
        if (mLayouts.containsKey(id)) {
            View view = mLayouts.get(id);
            if (view != null) {
                TextView textView = (TextView) view.findViewById(viewId);
                if (textView != null) {
                    textView.setText(text);
                }
            }
        }
    }

    private void setEmptyBackgroundColor(int id, int color) {
        if (mLayouts.containsKey(id)) {
            // The found view is cast to LinearLayout, so the layout's base_mvp_layout_view_ll_bg
            // must be one.
            LinearLayout view = (LinearLayout) mLayouts.get(id).findViewById(R.id.base_mvp_layout_view_ll_bg);
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    private void setShowOrHide(int id, int viewId, int value) {
        if (mLayouts.containsKey(id)) {
            View view = mLayouts.get(id);
            if (view != null) {
                View item = view.findViewById(viewId);
                if (item != null) {
                    item.setVisibility(value);
                }
            }
        }
    }

    /**
     * Sets the drawable as the background, matching how layout() applies icons.
     */
    private void image(int id, int viewId, int imageId) {
        if (mLayouts.containsKey(id)) {
            View view = mLayouts.get(id);
            if (view != null) {
                ImageView imageView = (ImageView) view.findViewById(viewId);
                if (imageView != null) {
                    imageView.setBackgroundResource(imageId);
                }
            }
        }
    }
    /**
     * From cl_view_height; only values above 100 px are applied.
     */
    private int conventionViewHeight;
    /**
     * When true, a fixed-height state view also gets the compact network error sizing.
     */
    private boolean smallView;
    /**
     * From cl_nested_scrolling_enabled, default true.
     */
    private boolean nestedScrollingEnabled;

    /**
     * Affects only layouts inflated after this call; cached views keep their height.
     */
    public void setShowViewHeight(int height) {
        this.conventionViewHeight = height;
    }

    /**
     * Runs before addView in layout(), so the icon's params changed without setLayoutParams are
     * still picked up when the view is first laid out.
     */
    private void setShowViewHeight(View view) {
        if (this.conventionViewHeight > 100 && view != null) {
            View viewBg = view.findViewById(R.id.base_mvp_layout_view_ll_bg);
            if (viewBg != null) {
                ViewGroup.LayoutParams layoutParams = viewBg.getLayoutParams();
                layoutParams.height = this.conventionViewHeight;
                viewBg.setLayoutParams(layoutParams);
                if (this.smallView) {
                    // Looks up network error ids inside whatever state view is passed; in layouts
                    // without them, all three lookups return null and are skipped.
                    ImageView imageView = (ImageView) view.findViewById(R.id.base_mvp_layout_net_work_error_iv_icon);
                    TextView textView1 = (TextView) view.findViewById(R.id.base_mvp_layout_net_work_error_tv_hint);
                    TextView textView2 = (TextView) view.findViewById(R.id.base_mvp_layout_net_work_error_tv_button);
                    if (imageView != null) {
                        ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
                        // Icon becomes 150 by 64 dp, converted to pixels via Utils.dp2px.
                        layoutParams2.width = Utils.dp2px(getContext(), 150f);
                        layoutParams2.height = Utils.dp2px(getContext(), 64f);
                    }
                    if (textView1 != null) {
                        textView1.setTextSize(12f);
                        // The cast requires the hint's parent to be a LinearLayout; the margin
                        // values here and below are raw pixels.
                        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) textView1.getLayoutParams();
                        layoutParams11.topMargin = 12;
                        textView1.setLayoutParams(layoutParams11);
                    }
                    if (textView2 != null) {
                        textView2.setPadding(34, 8, 34, 8);
                        textView2.setTextSize(12f);
                        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) textView2.getLayoutParams();
                        layoutParams11.topMargin = 14;
                        textView2.setLayoutParams(layoutParams11);
                    }
                }
            }
        }
    }

    private int loadingMarginTop;

    /**
     * Like setShowViewHeight(int), it only affects a loading view inflated afterwards.
     */
    public void setLoadingViewMarginTop(int loadingMarginTop) {
        this.loadingMarginTop = loadingMarginTop;
    }

    /**
     * Only margins above 10 px are used, and only if the view's params are already
     * LinearLayout.LayoutParams; they are replaced by MATCH_PARENT/WRAP_CONTENT params with the
     * new top margin, so other settings on the old params are dropped.
     */
    private void setLoadingViewMarginTop(View view) {
        try {
            if (view != null && loadingMarginTop > 10) {
                View viewById = view.findViewById(R.id.base_mvp_layout_view_ll_bg);
                if (viewById != null && viewById.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = loadingMarginTop;
                    viewById.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attached to each state's button in layout() when that view is first inflated.
     */
    private OnClickListener mLoginClickListener;
    private OnClickListener mEmptyClickListener;
    private OnClickListener mNetworkErrorClickListener;


    public void setLoginClickListener(OnClickListener listener) {
        this.mLoginClickListener = listener;
    }

    public void setEmptyClickListener(OnClickListener listener) {
        this.mEmptyClickListener = listener;
    }

    public void setNetworkErrorClickListener(OnClickListener listener) {
        this.mNetworkErrorClickListener = listener;
    }

    /**
     * Sets the login and network error listeners only; the empty listener is left unchanged.
     */
    public void setClickListener(OnClickListener listener) {
        this.mLoginClickListener = listener;
        this.mNetworkErrorClickListener = listener;
    }
}
