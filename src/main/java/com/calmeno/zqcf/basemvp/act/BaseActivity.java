/*
 * Base screen for activities. onCreate syncs the theme, sets the status bar, keeps the screen on
 * and inflates the subclass layout. It then finds a CommonLayout that switches between content,
 * loading, empty, network-error, data-error and not-logged-in pages, wires those buttons to
 * onClick, and calls initView, initData, initListener and network in that order. Clicks pass a
 * shared debounce (onDelay) before onDelayClick routes them. The activity is registered with
 * EventBus from onStart to onDestroy and, while resumed, answers a login-from-another-device event
 * by logging out and offering the home page. Runtime permission requests end in the
 * onPermissionGranted or onPermissionDenied hooks.
 */
package com.calmeno.zqcf.basemvp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.calmeno.zqcf.basemvp.model.BaseHttpModel;
import com.calmeno.zqcf.basemvp.widget.BaseUpLoadingDialog;
import com.calmeno.zqcf.basemvp.widget.CommonLayout;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.manager.ScreenShotManager;
import com.calmeno.zqcf.dialog.DeclineDialog;
import com.calmeno.zqcf.javabean.event.EventBusInformBean;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.CommunalUtils;
import com.calmeno.zqcf.utils.DarkColorUtils;
import com.calmeno.zqcf.utils.FixFragmentHelper;
import com.calmeno.zqcf.utils.StatusBarUtils;
import com.calmeno.zqcf.utils.UserUtils;
import com.calmeno.zqcf.common.constant.BaseConstantValue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ScreenShotManager.ScreenShotListener {
    /**现在前台**/
    private boolean mFrontDeskShow = false;
    /**是否激活**/
    private boolean isFrontActivity = false;
    private BaseHttpModel baseHttpModel;
    /**
     * Created lazily by the first showBaseLoadingDialog and reused afterwards; onDestroy dismisses
     * it if it is still showing.
     */
    private BaseUpLoadingDialog loadingDialog;
    /**
     * Null when the subclass layout has no view with id base_mvp_act_common_layout; every state
     * helper below then does nothing.
     */
    private CommonLayout mCommonLayout;

    private long mShowPageSignTimeMillis;
    private Bundle mBundle;
    protected boolean isFirst = true;
    /**
     * Becomes true at the first onStart and stays true; nothing in this class resets it.
     */
    @Deprecated
    protected boolean isStart = false;
    /**
     * Stays true through the first onResume only, because the first onPause clears it.
     */
    protected boolean isFirstResume = true;//首次进入页面
    private int mConfigOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * onCreate reads this before any subclass hook runs, so a subclass must change it in a field
     * initializer or its constructor for the change to count.
     */
    protected boolean nightModeActivity = true;

    @Override
    protected void onStart() {
        super.onStart();
        isFrontActivity = true;
        // onStart repeats each time the page returns to view, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isStart = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //这里代表现在前台
        mFrontDeskShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
       //这里代表退出页面
        mFrontDeskShow = false;
        isFirstResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared on stop rather than pause, so frontActivity() stays true while the page is only
        // partly covered.
        isFrontActivity = false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onStart so the bus keeps no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (baseHttpModel != null) {
            baseHttpModel.onDestroy();
        }
        // Dismissing here keeps a dialog from outliving its window; dismissBaseLoadingDialog skips
        // the dismiss while finishing and leaves it to this step.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called with the saved bundle before super.onCreate, the point at which the framework
        // restores fragments from that bundle; getContext() already works here because it returns
        // this.
        FixFragmentHelper.fixState(getContext(), savedInstanceState);
        super.onCreate(savedInstanceState);
        if (!DarkColorUtils.nightModeMatching() && nightModeActivity) {//当前不是系统的夜间模式，且独立适配配置true的时候
            DarkColorUtils.setThemeModeByActivity(getDelegate(), BaseSpUtils.getThemeModeType());//同步Activity的ui主题色和应用的ui主题色
        }
        StatusBarUtils.setStatusBar(this, true, true);//设置沉浸式黑色字体自适应夜间模式
        isFirstResume = true;
        CommunalUtils.keepScreenOn(this, true);//设置屏幕常亮
        mBundle = getIntent().getExtras();
        // The layout is inflated only after the theme and status bar are set, and getCommonLayout
        // must come after it because it searches the inflated tree.
        setContentView(getContentView());
        mCommonLayout = getCommonLayout();
        // These three only register this activity as the button listener; a tap then goes through
        // onClick, the debounce and onDelayClick.
        setBaseEmptyButtonClick();//设置空页面按钮点击事件
        setBaseNetworkButtonClick();
        setBaseNoLoginButtonClick();
        // Subclass hooks run in this fixed order; network runs last and is run again by the
        // network-error retry button.
        initView();
        initData();
        initListener();
        network();
    }

    /**
     * Layout resource passed to setContentView; for the state pages to work it must contain a
     * CommonLayout with id base_mvp_act_common_layout.
     */
    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {

    }

    /**
     * 加载数据
     */
    protected void network() {

    }

    /**
     * 权限申请
     * @param permissions 权限集合
     * @param code 申请返回code
     */
    public void requestPermission(String[] permissions, int code) {
        // Below API 23 there is no runtime grant, so the granted hook fires at once. From 23 on,
        // only missing permissions are requested, and if none are missing onPermissionGranted runs
        // synchronously with no dialog. Example: asking for camera and storage with camera already
        // granted sends just storage to the system, and the answer comes back to
        // onRequestPermissionsResult under the same code.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> deniedPermissions = getDeniedPermissions(permissions);
            if (deniedPermissions.isEmpty()) {
                onPermissionGranted(code);
            }
            else {
                // toArray needs a typed array to return String[] rather than Object[].
                String[] array = new String[deniedPermissions.size()];
                deniedPermissions.toArray(array);
                ActivityCompat.requestPermissions(this, array, code);
            }
        }
        else {
            onPermissionGranted(code);
        }
    }

    /**
     * 获取请求权限中需要授权的权限
     * @param permissions 多权限集合
     * @return 未授权权限集合
     */
    private List<String> getDeniedPermissions(@NonNull String... permissions) {
        // An empty input gives an empty list, which requestPermission treats as everything
        // granted.
        List<String> result = new ArrayList<>(2);
        for (String permission : permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            if (PermissionChecker.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * {@link ActivityCompat.OnRequestPermissionsResultCallback}
     */
    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array counts as denied.
        if (grantResults.length > 0 && isGrantedResult(grantResults)){
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /**
     * 判断授权结果
     * @param results int数值的结果值集合
     * @return  该请求是否获得授权
     */
    private boolean isGrantedResult(@NonNull int... results) {
        // Any DENIED entry fails the whole request, so {GRANTED, DENIED} returns false. An empty
        // array would return true, which is why the caller checks the length first.
        for (Integer result : results) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called with the request code from requestPermission when nothing is missing or the API is
     * below 23, or from onRequestPermissionsResult when every entry was granted.
     */
    protected void onPermissionGranted(int code) {

    }

    /**
     * Called only from onRequestPermissionsResult, when the result array is empty or has any
     * denial.
     */
    protected void onPermissionDenied(int code) {

    }

    /**
     * True from onResume to onPause; it gates the handling of other-device login events.
     */
    public boolean frontDeskShow() {
        return mFrontDeskShow;
    }

    /**
     * True from onStart to onStop.
     */
    public boolean frontActivity(){
        return isFrontActivity;
    }

    /**
     * Null when the launching intent carried no extras.
     */
    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * 获取根部局
     */
    public CommonLayout commonLayout() {
        return mCommonLayout;
    }

    private CommonLayout getCommonLayout() {
        // Returns null if the layout lacks this id; the cast throws if the view with this id is of
        // another type.
        return (CommonLayout) findViewById(R.id.base_mvp_act_common_layout);
    }

    @Override
    public void onClick(View v) {
        // Every click routed to this listener, including the state-page buttons, passes the shared
        // debounce first; a rejected click is dropped, not queued.
        if (onDelay()) {
            onDelayClick(v);
        }
    }

    /**
     * Subclasses that route their own views here should call super so the empty, network-error and
     * not-logged-in buttons keep working.
     */
    protected void onDelayClick(View view) {
        if (view.getId() == R.id.base_mvp_layout_empty_tv_button) {
            emptyButtonClick();
        } else if (view.getId() == R.id.base_mvp_layout_net_work_error_tv_button) {
            networkErrorClick();
        } else if (view.getId() == R.id.base_mvp_layout_no_login_tv_button) {
            noLoginClick();
        }
    }

    /**
     * 显示加载框
     */
    public void showBaseLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BaseUpLoadingDialog.builder(this);
        }
        // The isFinishing check avoids showing a dialog on a window that is going away, and the
        // isShowing check lets repeated calls leave a single dialog.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void dismissBaseLoadingDialog() {
        // Dismiss can throw if the dialog's window is already detached; such errors are only
        // printed.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示内容view
     */
    protected void showBaseContent() {
        // This and the state helpers below forward to mCommonLayout and do nothing when it is
        // null.
        if (mCommonLayout != null) {
            mCommonLayout.showContent();
        }
    }

    /**
     * 显示空布局
     */
    protected void showBaseEmpty() {
        if (mCommonLayout != null) {
            mCommonLayout.showEmpty();
        }
    }

    /**
     * 设置要替换的空布局
     */
    protected void setBaseEmpty(@LayoutRes int layoutId) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmpty(layoutId);
        }
    }

    /**
     * 设置空布局图标
     */
    protected void setBaseEmptyIcon(@DrawableRes int iconId) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyImage(iconId);
        }
    }

    /**
     * 设置提示文字
     */
    protected void setBaseEmptyHintText(String hintText) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyHintText(hintText);
        }
    }

    /**
     * 设置按钮文字
     *
     * @param buttonText
     */
    protected void setBaseEmptyButtonText(String buttonText) {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyButtonText(buttonText);
        }
    }

    /**
     * 显示按钮
     */
    protected void setBaseEmptyButtonShow() {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyButtonShow();
        }
    }

    /**
     * 隐藏按钮
     */
    protected void setBaseEmptyButtonHide() {
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyButtonHide();
        }
    }

    /**
     * 空布局按钮点击事件
     */
    public void emptyButtonClick() {

    }

    /**
     * 空布局按钮点击事件
     */
    protected void setBaseEmptyButtonClick() {
        // Registers this activity, so the button's click reaches emptyButtonClick through onClick
        // and onDelayClick.
        if (mCommonLayout != null) {
            mCommonLayout.setEmptyClickListener(this);
        }
    }

    protected void setBaseNotLogin(@LayoutRes int layoutId) {

    }

    protected void setBaseNotLoginButtonText(String buttonText) {
    }

    protected void setBaseNoLoginBackground(@ColorInt int res) {
        if (mCommonLayout != null) {
            mCommonLayout.setNoLoginBackgroundColor(res);
        }
    }

    protected void setBaseNotLoginHinText(String hinText) {

    }

    /**
     * 显示网络异常界面
     */
    protected void showBaseNetworkError() {
        if (mCommonLayout != null) {
            mCommonLayout.showNetworkError();
        }
    }

    /**
     * 设置修改布局
     *
     * @param layoutId
     */
    protected void setBaseNetworkError(@LayoutRes int layoutId) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkError(layoutId);
        }
    }

    /**
     * 设置网络错误图标
     *
     * @param iconId
     */
    protected void setBaseNetworkErrorIcon(@DrawableRes int iconId) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorImage(iconId);
        }
    }

    /**
     * 设置提示文字
     *
     * @param hintText
     */
    protected void setBaseNetworkErrorHintText(String hintText) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorHintText(hintText);
        }
    }

    /**
     * 设置按钮文字
     *
     * @param buttonText
     */
    protected void setBaseNetworkErrorButtonText(String buttonText) {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorButtonText(buttonText);
        }
    }

    /**
     * 网络异常按钮点击
     */
    protected void setBaseNetworkButtonClick() {
        if (mCommonLayout != null) {
            mCommonLayout.setNetworkErrorClickListener(this);
        }
    }

    /**
     * 网络界面按钮点击事件
     */
    public void networkErrorClick() {
        // A retry repeats the load step that onCreate ran last.
        network();
    }

    /**
     * 显示加载层
     */
    protected void showBaseLoading() {
        if (mCommonLayout != null) {
            mCommonLayout.showLoading();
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

    /**
     * 设置加载层
     */
    protected void setBaseLoading(@LayoutRes int layoutId) {
        if (mCommonLayout != null) {
            mCommonLayout.setLoading(layoutId);
        }
    }

    /**
     * 显示未登录
     */
    protected void showBaseNotLogin() {
        if (mCommonLayout != null) {
            mCommonLayout.showLogin();
        }
    }

    /**
     * 点击事件
     */
    protected void setBaseNoLoginButtonClick() {
        if (mCommonLayout != null) {
            mCommonLayout.setLoginClickListener(this);
        }
    }

    /**
     * 未登录按钮事件
     */
    public void noLoginClick() {
    }

    /**
     * 数据错误展示
     */
    public void showBaseDataError() {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError();
        }
    }
    /**
     * 展示数据错误信息，同时修改图标和错误提示文本
     * @param dataErrorIcon    需要修改的图标
     * @param dataErrorHintText 需要修改的错误提示文本
     */
    public void showBaseDataError(int dataErrorIcon, String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError(dataErrorIcon, dataErrorHintText);
        }
    }
    /**
     * 展示数据错误信息，同时修改错误提示文本
     * @param dataErrorHintText 需要修改的错误提示文本
     */
    public void showBaseDataError(String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError(dataErrorHintText);
        }
    }

    /**
     * 展示数据错误信息，同时修改图标
     * @param dataErrorIcon  需要修改的图标
     */
    public void showBaseDataError(int dataErrorIcon) {
        if (mCommonLayout != null) {
            mCommonLayout.showDataError(dataErrorIcon);
        }
    }

    /**
     * 修改数据错误界面的内容，但不修改显示状态
     *
     * @param dataErrorIcon     需要修改的数据错误图标
     * @param dataErrorHintText 需要修改的数据错误提示文本
     */
    public void setBaseDataError(int dataErrorIcon, String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.setDataError(dataErrorIcon, dataErrorHintText);
        }
    }

    /**
     * 修改数据错误图标，但不修改显示状态
     * @param dataErrorIconRes 需要修改的图标
     */
    public void setBaseDataErrorIconRes(int dataErrorIconRes) {
        if (mCommonLayout != null) {
            mCommonLayout.setDataErrorIcon(dataErrorIconRes);
        }
    }

    /**
     * 修改数据错误提示文本，但不修改显示状态
     * @param dataErrorHintText 需要修改的错误提示文本
     */
    public void setBaseDataErrorHintText(String dataErrorHintText) {
        if (mCommonLayout != null) {
            mCommonLayout.setDataErrorHintText(dataErrorHintText);
        }
    }


    /**
     * Time of the last accepted click, shared by every view routed through onClick. It starts at
     * 0, so the first click always passes.
     */
    private long clickTime;

    /**
     * 设置单击事件方法 默认间隔500毫秒弹起
     *
     * @return true , 可以点击
     */
    public boolean onDelay() {
        // Example with an interval of 500: after a click is accepted at 1000, a click at 1400 is
        // rejected and does not move clickTime, 1500 is still rejected because the test is <=, and
        // 1501 passes.
        if (System.currentTimeMillis() - clickTime <= BaseConstantValue.CLICK_INTERVAL_TIME) {
            return false;
        }
        clickTime = System.currentTimeMillis();
        return true;
    }

    public void startNewAct(Class<?> clz) {
        // Delegates with a null bundle, so no extras are added.
        startNewAct(clz, null);
    }

    public void startNewActForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result returns to onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void startNewActForResultFragment(Class<?> clz, Bundle bundle, int requestCode) {

    }

    public void startNewAct(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startNewAct(intent);
    }

    /**
     * Both startNewAct overloads that take a class end here, so overriding this one intercepts
     * every launch made through them.
     */
    public void startNewAct(Intent intent) {
        startActivity(intent);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the activity itself, which is why onCreate can use it before super.onCreate.
     */
    public Context getContext() {
        return this;
    }

    /**
     * 此处为前端收到的引入信息
     * @param inform 引入信息实体
     */
    private void onInformStatus(EventBusInformBean inform, boolean frontDeskShow) {
        // The resumed flag comes from the subscriber at delivery time; events that arrive while
        // the page is paused or stopped are dropped, not deferred.
        if (frontDeskShow) {
            // Only code value 1 is handled. The null check covers the event, but getCode() must
            // not return null.
            if ((inform != null) && (inform.getCode().getValue() == 1)) {
                // 只有页面在前台时才处理
                onDistanceLogin();
            }
        }
    }

    /**
     * 其他设备登录
     */
    protected void onDistanceLogin(){
        // Does nothing unless UserUtils reports a logged-in user.
        if (UserUtils.isLogin()) {
            UserUtils.exitLogin();
            // Subscribers to EventBusLoginStatus learn of the logout before the dialog appears.
            EventBus.getDefault().post(new EventBusLoginStatus(2));
            // The dialog's button calls distanceLogin.
            new DeclineDialog.Builder(this)
                    .setOnClickListener(this::distanceLogin)
                    .show();
        }
    }

    /**
     * 跳转到首页的登录页面
     * @param view 点击的button
     */
    private void distanceLogin(@NonNull View view){
        Intent intent = new Intent();
        // The target activity is named by a string, not a class, so it must match an activity
        // declared in this package; renaming that activity breaks this line with no compile-time
        // error.
        intent.setClassName(getPackageName(), "com.calmeno.footballwealth.home.HomeActivity");
        // The key and the value 1 must match what the receiving activity reads from its intent.
        intent.putExtra("HOME_ACTIVITY_SHOW_TYPE_KEY", 1);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread because the handler may show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusInformStatus(EventBusInformBean inform) {
        onInformStatus(inform, mFrontDeskShow);
    }
    //动态获取手机内部存储权限变化的监听

    @Override
    public void onHasPermissionsStorage(boolean hasPermissionsStorage) {

    }

    /**
     * Empty default for ScreenShotManager.ScreenShotListener, as is onHasPermissionsStorage above;
     * subclasses override the ones they need.
     */
    @Override
    public void onAlbumChange(String path, boolean isForeground) {

    }
}
