/*
 * Base fragment that inflates its layout once and looks up a CommonLayout in it for the loading,
 * empty, network-error, not-logged-in and data-error states. That layout's buttons report back
 * through a debounced onClick. The root view is cached, so a recreated view returns the same tree
 * after it is detached from its old parent. Each view creation runs initView, initData,
 * initListener and network in that order. The first onResume also runs initNetwork and
 * onFirstShowExecute, and every resume or pause reports through onFragmentVisible. The state
 * helpers do nothing without a CommonLayout, and the dialog helpers go through a BaseActivity
 * host.
 */
package com.calmeno.zqcf.basemvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calmeno.zqcf.basemvp.act.BaseActivity;
import com.calmeno.zqcf.basemvp.lazy.adapter.LazyFragmentPagerAdapter;
import com.calmeno.zqcf.basemvp.widget.CommonLayout;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.constant.BaseConstantValue;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, LazyFragmentPagerAdapter.Laziable {

    /**
     * Lookup cache read by findViewById. It is created with the root view and cleared, not nulled,
     * in onDestroyView, so later lookups fall through to the root view.
     */
    private SparseArray<View> mViews;

    /**
     * Kept across onDestroyView, so onCreateView reuses it instead of inflating again.
     */
    protected View mRootView;
    /**
     * Arguments captured in onCreate; null before that or when none were set.
     */
    private Bundle mBundle;

    //用于控制时间内不能重复点击
    private long clickTime;

    /**
     * Null when the inflated layout has no view with id base_mvp_act_common_layout. In that case
     * every CommonLayout helper below does nothing.
     */
    private CommonLayout mCommonLayout;

    protected boolean isStart = false;
    /**
     * True between onResume and onPause; read through isOnResume.
     */
    private boolean isResume = false;
    //是否第一次可见，用作懒加载处理
    private boolean lazyAble = true;

    private long mShowPageSignTimeMillis;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and button wiring happen only the first time, and later calls reuse the cached
        // tree. attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (mRootView == null) {
            mViews = new SparseArray<>();
            mRootView = LayoutInflater.from(getContext()).inflate(getContentView(), container, false);
            // findViewById works here because mViews was set just above; it would return null
            // while mViews is still null.
            mCommonLayout = findViewById(R.id.base_mvp_act_common_layout);
            setBaseEmptyButtonClick();
            setBaseNetworkButtonClick();
            setBaseNoLoginButtonClick();
        }
        // A reused root may still belong to the previous container. A View can have only one
        // parent, so it is removed first; otherwise adding it again throws IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the cached root is returned again. These
        // hooks and network() must therefore tolerate repeated calls on the same views.
        initView();
        initData();
        initListener();
        network();
    }


    @Override
    public void onStart() {
        super.onStart();
        isStart = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyAble stays true until the first resume finishes, so initNetwork and
        // onFirstShowExecute run once per fragment instance. onFragmentVisible(true) runs on every
        // resume. lazyAble is cleared only after the hooks, so a hook that throws leaves it true
        // for the next resume.
        isResume = true;
        if (lazyAble) {
            initNetwork();
            onFirstShowExecute();
        }
        onFragmentVisible(true);
        lazyAble = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so visibility callbacks alternate true and false with the lifecycle.
        isResume = false;
        onFragmentVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cache is emptied; mRootView is kept for the next onCreateView.
        if (mViews != null) {
            mViews.clear();
        }
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public View getRootView() {
        return mRootView;
    }

    public boolean isOnResume() {
        return isResume;
    }

    /**
     * Delegates to isFinish, so it also reports true when the fragment has no activity.
     */
    public boolean isFinishing() {
        return isFinish();
    }

    //加载布局ID
    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {

    }

    /**
     * Prefers the attached activity, then a context that is an AppCompatActivity. With neither,
     * the fragment counts as finishing, so callers that guard UI work with this skip it when
     * detached.
     */
    public boolean isFinish() {

        if (getActivity() != null) {
            return getActivity().isFinishing();
        } else if (getContext() != null && getContext() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getContext()).isFinishing();
        }
        return true;
    }

    /**
     * Closes the whole host activity, not only this fragment, and does nothing when no activity
     * can be found.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        } else if (getContext() != null && getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) getContext()).finish();
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        if (mViews != null) {
            View view = mViews.get(viewId);
            if (view != null) {
                return (V) view;
            }
            if (mRootView != null) {
                return mRootView.findViewById(viewId);
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // All three CommonLayout buttons land here. onDelay drops taps that come too soon after
        // the last accepted one, before any dispatch.
        if (onDelay()) {
            onDelayClick(v);
        }
    }

    //延时后的点击
    protected void onDelayClick(View v) {
        // Dispatches by view id to the overridable hooks. Other ids are ignored unless a subclass
        // overrides this.
        if (v.getId() == R.id.base_mvp_layout_empty_tv_button) {
            emptyButtonClick();
        } else if (v.getId() == R.id.base_mvp_layout_net_work_error_tv_button) {
            networkErrorClick();
        } else if (v.getId() == R.id.base_mvp_layout_no_login_tv_button) {
            noLoginClick();
        }
    }

    protected void showBaseLoadingDialog() {
        if (getContext() != null) {
            try {
                // Only a BaseActivity host shows the dialog. Any other host, or no context at all,
                // makes this a no-op, and exceptions are printed and swallowed.
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).showBaseLoadingDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void dismissBaseLoadingDialog() {
        if (getContext() != null) {
            try {
                // Same guards as showBaseLoadingDialog, so a dismiss with no BaseActivity host
                // silently does nothing.
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).dismissBaseLoadingDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected CommonLayout getCommonLayout() {
        return mCommonLayout;
    }

    protected void showBaseContent() {
        if (mCommonLayout != null) {
            mCommonLayout.showContent();
        }
    }

    public boolean isShowContent() {
        // Reports true when there is no CommonLayout, so a page without state views counts as
        // always showing content.
        return mCommonLayout != null ? mCommonLayout.isShowContent() : true;
    }

    protected void showBaseEmpty() {
        if (mCommonLayout != null) {
            mCommonLayout.showEmpty();
        }
    }

    protected void setBaseEmpty(int layoutId) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmpty(layoutId);
        }
    }

    protected void setBaseEmptyIcon(int drawableId) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyImage(drawableId);
        }
    }

    protected void setBaseEmptyHintText(String text) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyHintText(text);
        }
    }

    protected void setBaseEmptyButtonText(String text) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyButtonText(text);
        }
    }

    protected void setBaseEmptyButtonShow() {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyButtonShow();
        }
    }

    protected void setBaseEmptyButtonHide() {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyButtonHide();
        }
    }

    protected void setBaseEmptyBgColor(int color) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyBackgroundColor(color);
        }
    }

    protected void setBaseEmptyButtonClick() {
        if (mCommonLayout != null) {
            // Called once from onCreateView. The fragment itself is the listener, so clicks go
            // through onClick and its debounce.
            mCommonLayout.setEmptyClickListener(this);
        }
    }

    public void emptyButtonClick() {

    }

    //需要登录的页面，修改页面背景色
    protected void setBaseNoLoginBackground(int color) {
        if (mCommonLayout != null) {
            mCommonLayout.setNoLoginBackgroundColor(color);
        }
    }


    protected void showBaseNetworkError() {
        if (mCommonLayout != null) {
            mCommonLayout.showNetworkError();
        }
    }

    protected void setBaseNetworkError(int layoutId) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkError(layoutId);
        }
    }

    protected void setBaseNetworkErrorIcon(int drawableId) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorImage(drawableId);
        }
    }

    protected void setBaseNetworkErrorHintText(String text) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorHintText(text);
        }
    }

    protected void setBaseNetworkErrorButtonText(String text) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorButtonText(text);
        }
    }

    protected void setBaseNetworkButtonClick() {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorClickListener(this);
        }
    }

    public void networkErrorClick() {
        // Tapping the network-error button reruns network(), the same hook onViewCreated calls, so
        // one override covers both the initial load and the retry.
        network();
    }

    //network 方法需要重写，标准化 点击网络错误的重新加载逻辑
    public void network() {
    }

    public void onClickRefresh() {
    }

    //用于页面第一次显示时加载网络数据
    public void initNetwork() {
    }

    protected void showBaseLoading() {
        if (mCommonLayout != null) {
            mCommonLayout.showLoading();
        }
    }

    protected void setBaseLoading(int layoutId) {
        if (mCommonLayout != null) {
            mCommonLayout.setLoading(layoutId);
        }
    }

    protected void setShowViewHeight(int height) {
        if (mCommonLayout != null) {
            mCommonLayout.setShowViewHeight(height);
        }
    }

    protected void setLoadingViewMarginTop(int height) {
        if (mCommonLayout != null) {
            mCommonLayout.setLoadingViewMarginTop(height);
        }
    }

    protected void showBaseNotLogin() {
        if (mCommonLayout != null) {
            mCommonLayout.showLogin();
        }
    }

    protected void setBaseNotLogin(int layoutId) {
    }

    protected void setBaseNotLoginHinText(String text) {
    }

    protected void setBaseNotLoginButtonText(String text) {
    }

    protected void setBaseNoLoginButtonClick() {
        if (mCommonLayout != null) {
            mCommonLayout.setLoginClickListener(this);
        }
    }

    //点击登录按钮时回调，可重写
    public void noLoginClick() {

    }

    public void showBaseDataError() {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError();
        }
    }

    /**
     * 可以动态 指定 DataError 的 icon 和 dataErrorHintText
     *
     * @param dataErrorIcon     icon
     * @param dataErrorHintText 要显示在 Data Error 中的文件
     */
    public void showBaseDataError(@DrawableRes int dataErrorIcon, String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError(dataErrorIcon, dataErrorHintText);
        }
    }

    /**
     * 可以动态 指定 DataError 的 icon
     *
     * @param dataErrorIcon icon
     */
    public void showBaseDataError(@DrawableRes int dataErrorIcon) {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError(dataErrorIcon);
        }
    }

    /**
     * 可以动态 指定 DataError 的 dataErrorHintText
     *
     * @param dataErrorHintText 要显示在 Data Error 中的文件
     */
    public void showBaseDataError(String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError(dataErrorHintText);
        }
    }

    /**
     * 可以动态指定 DataError 的 icon 和 dataErrorHintText
     *
     * @param dataErrorIconRes  icon 资源ID
     * @param dataErrorHintText 要显示在 Data Error 中的文件
     */
    public void setBaseDataError(@DrawableRes int dataErrorIconRes, String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.setDataError(dataErrorIconRes, dataErrorHintText);
        }
    }

    /**
     * 可以动态指定 DataError 的 icon
     *
     * @param dataErrorIconRes icon 资源ID
     */
    public void setBaseDataErrorIconRes(@DrawableRes int dataErrorIconRes) {
        if (mCommonLayout != null) {
            mCommonLayout.setDataErrorIcon(dataErrorIconRes);
        }
    }

    /**
     * 可以动态指定 DataError 的 dataErrorHintText
     *
     * @param dataErrorHintText dataErrorHintText
     */
    public void setBaseDataErrorHintText(String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.setDataErrorHintText(dataErrorHintText);
        }
    }

    public void onHideFragment(int pos) {

    }

    public void onShowFragment(int pos) {

    }

    /**
     * Called only on the first onResume, right after initNetwork.
     */
    public void onFirstShowExecute() {

    }

    //页面可见性变化时回调，可重写
    public void onFragmentVisible(boolean isVisible) {
    }

    public boolean onDelay() {
        long spaceTime = System.currentTimeMillis() - clickTime;
        if (spaceTime <= BaseConstantValue.CLICK_INTERVAL_TIME) {
            return false;
        }
        clickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * 启动一个新 Activity
     *
     * @param aClass 要启动 Activity 的 class
     */
    protected void startNewAct(Class<?> aClass) {
        // A null bundle means the intent carries no extras.
        startNewAct(aClass, null);
    }

    /**
     * 启动一个新 Activity
     *
     * @param aClass 要启动 Activity 的 class
     * @param bundle 要传递的值
     */
    protected void startNewAct(Class<?> aClass, @Nullable Bundle bundle) {
        Intent intent = new Intent(getContext(), aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Must be called while attached, since Fragment.startActivity throws IllegalStateException
        // on a detached fragment.
        startActivity(intent);
    }

    /**
     * 启动一个需要返回结果的 Activity，由宿主 Activity 启动
     *
     * @param aClass 要启动 Activity 的 class
     */
    protected void startNewActForResult(Class<?> aClass, final Bundle bundle, final int requestCode) {
        Intent intent = new Intent(getContext(), aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the host activity, so the result arrives in the activity's onActivityResult
        // rather than in this fragment. In a BaseMvpActivity host it is forwarded to that
        // activity's presenter. With no activity and no BaseActivity context, nothing is started.
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, requestCode);
        } else if (getContext() != null) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).startActivityForResult(intent, requestCode);
            }
        }
    }


    /**
     * 启动一个需要返回结果的 Activity，由当前 Fragment 启动
     *
     * @param aClass 要启动 Activity 的 class
     */
    protected void startNewActForResultFragment(Class<?> aClass, final Bundle bundle, final int requestCode) {
        Intent intent = new Intent(getContext(), aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result comes back to this
        // fragment's onActivityResult rather than only to the host.
        startActivityForResult(intent, requestCode);
    }

}
