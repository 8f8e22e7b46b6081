/*
 * Shows another user's profile page: a header with avatar, name, fan and follow counts and a
 * subscribe button, above a tabbed ViewPager of statistics pages, with a title that fades in as
 * the app bar collapses. Callers open it through start with the user id and an optional league
 * type, which initData reads and remaps to a tab index. network asks the presenter for the
 * profile, and the presenter answers through infoForOtherV, which builds the pager once and fills
 * the header. Subscribe clicks go to followUserP, and followUserV flips the local isFollow state.
 * Pull-to-refresh and login events request the profile again.
 */
package com.calmeno.footballwealth.othercenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.calmeno.footballwealth.alldialog.SubscribeDialog;
import com.calmeno.footballwealth.fansandfollow.FansAndFollowActivity;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.LoginActivity;
import com.calmeno.footballwealth.othercenter.adapter.OtherCenterViewPagerAdapter;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterBean;
import com.calmeno.footballwealth.othercenter.contract.OtherCenterContract;
import com.calmeno.footballwealth.othercenter.fragment.OtherCenterStatisticsFragment;
import com.calmeno.footballwealth.othercenter.presenter.OtherCenterPresenterImpl;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.utils.StatusBarUtils;
import com.calmeno.zqcf.utils.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人中心
 */
public class OtherCenterActivity extends BaseMvpActivity<OtherCenterContract.OtherCenterView, OtherCenterPresenterImpl> implements OtherCenterContract.OtherCenterView {
    //返回
    private ImageView ivBack;
    //标签
    private SlidingTabLayout slidingTabLayout;
    //标签
    private ViewPager viewPager;
    //用户id
    private int otherId;
    //是否关注
    private int isFollow;
    //订阅
    private TextView tvSubscribe;

    //用户头像
    private ImageView ivUserPhoto;
    //用户名称
    private TextView tvUserName;
    //粉丝数量
    private TextView tvFansNumber;
    //关注数量
    private TextView tvFollowNumber;

    private AppBarLayout appBarLayout;
    private TextView tvTitleUserName;
    /**
     * Fades out while tvTitleUserName fades in, so only one name header is fully visible at each
     * end of the collapse.
     */
    private ConstraintLayout clToolBar;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Stays null until the first infoForOtherV, and the refresh listener checks for that.
     */
    private OtherCenterViewPagerAdapter otherCenterViewPagerAdapter;
    //联赛类型
    private int leagueType;

    private TextView tvFans;
    private TextView tvFollow;

    private List<String> goodAtCompetitionStrList;
    /**
     * Kept so followUserV can dismiss it once the follow request returns.
     */
    private SubscribeDialog subscribeDialog;

    // 当前字哪一个页面
    private int viewPagePosition;


    /**
     * No leagueType extra is sent, so initData reads 0 and the first tab is selected.
     */
    public static void start(Context mContext, int id) {
        Intent intent = new Intent(mContext, OtherCenterActivity.class);
        intent.putExtra("otherId", id);
        mContext.startActivity(intent);
    }

    /**
     * The type is remapped in initData before it is used as a tab index.
     */
    public static void start(Context mContext, int id, int type) {
        Intent intent = new Intent(mContext, OtherCenterActivity.class);
        intent.putExtra("otherId", id);
        intent.putExtra("leagueType", type);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_other_center;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this, false, true);
        ivBack = findViewById(R.id.other_center_iv_back);
        slidingTabLayout = findViewById(R.id.other_center_heard_stl);
        viewPager = findViewById(R.id.other_center_heard_vp);
        tvSubscribe = findViewById(R.id.other_center_heard_tv_subscribe);

        //设置状态栏高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBack.getLayoutParams();
        // Pushes the back button down by the status bar height so it sits below the status bar.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(getContext());
        ivBack.setLayoutParams(layoutParams);

        ivUserPhoto = findViewById(R.id.other_center_heard_iv_user_photo);
        tvUserName = findViewById(R.id.other_center_heard_tv_user_name);
        tvFansNumber = findViewById(R.id.other_center_heard_tv_fans_number);
        tvFollowNumber = findViewById(R.id.other_center_heard_tv_follow_number);
        tvTitleUserName = findViewById(R.id.other_center_heard_tv_title_user_name);
        appBarLayout = findViewById(R.id.community_appbar);
        clToolBar = findViewById(R.id.other_center_heard_cl_toolbar);
        smartRefreshLayout = findViewById(R.id.other_center_srl);
        tvFans = findViewById(R.id.other_center_heard_tv_fans);
        tvFollow = findViewById(R.id.other_center_heard_tv_follow);
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0 for both the id and the league type.
        if (getIntent() != null) {
            otherId = getIntent().getIntExtra("otherId", 0);
            leagueType = getIntent().getIntExtra("leagueType", 0);
        }
        // Swaps values 1 and 2 and leaves every other value unchanged. For example, a caller
        // passing 1 ends up with tab index 2 selected.
        if (leagueType == 1){
            leagueType = 2;
        }else if (leagueType == 2){
            leagueType = 1;
        }
        //监控滑动
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            private int lastOffset = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener can be called repeatedly with the same offset, so unchanged offsets
                // return early without resetting the alphas.
                if (lastOffset == verticalOffset) {
                    return;
                }
                lastOffset = verticalOffset;
                // With a 200px scroll range, an offset of -60 gives a collapsed fraction of 0.3.
                // The title fades in and the toolbar fades out from opposite sides of that 0.3
                // point.
                float collapsedFraction = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // Fully collapsed: only the small title name shows.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tvTitleUserName.setAlpha(1);
                    clToolBar.setAlpha(0);
                } else {
                    // Between the ends both views are partly visible. At a fraction of 0.8 the
                    // title gets alpha 0.5, and the toolbar value falls below 0.
                    tvTitleUserName.setAlpha(collapsedFraction - 0.3f);
                    clToolBar.setAlpha(0.3f - collapsedFraction);
                }
                // At offset 0 the branch above has set the title to -0.3 and the toolbar to 0.3,
                // so this resets to the fully expanded look.
                if (Math.abs(verticalOffset) <= 0) {
                    tvTitleUserName.setAlpha(0);
                    clToolBar.setAlpha(1);
                }
            }
        });
        //下拉记载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshes the header data and then the statistics page on screen; finisRefresh
                // stops the spinner when the presenter is done.
                getPresenter().infoForOtherP(otherId, isFirst);
                // Guards against refreshing before the adapter exists or with an out-of-range
                // position. The cast assumes every page is an OtherCenterStatisticsFragment.
                if (otherCenterViewPagerAdapter != null && viewPagePosition >= 0 && viewPagePosition < otherCenterViewPagerAdapter.getCount()) {
                    OtherCenterStatisticsFragment otherCenterStatisticsFragment = (OtherCenterStatisticsFragment) otherCenterViewPagerAdapter.getItem(viewPagePosition);
                    if (otherCenterStatisticsFragment != null) {
                        otherCenterStatisticsFragment.refresh();
                    }
                }

            }
        });

        if (null != viewPager) {
            // Tracks the selected page so pull-to-refresh knows which fragment to reload;
            // viewPagePosition starts at 0.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //记录当前页面
                    viewPagePosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        tvFansNumber.setOnClickListener(this);
        tvFans.setOnClickListener(this);
        tvFollowNumber.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        switch (v.getId()) {
            case R.id.other_center_iv_back:
                finish();
                break;
            case R.id.other_center_heard_tv_subscribe:
                //订阅
                if (UserUtils.isLogin()) {
                    // When already followed (1), the request goes through the subscribe dialog's
                    // confirm callback. Otherwise followUserP is called right away. Both paths
                    // call the same method, and followUserV then flips the state.
                    if (isFollow == 1) {
                        subscribeDialog = DialogFactoryUtils.subscribeDialog(getContext(), new SubscribeDialog.SubscribeListener() {
                            @Override
                            public void sureListener() {
                                getPresenter().followUserP(otherId);
                            }
                        });
                    } else {
                        getPresenter().followUserP(otherId);
                    }
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.other_center_heard_tv_fans:
            case R.id.other_center_heard_tv_fans_number:
                // Fan lists open only on the user's own page, and only when logged in. Type 0
                // selects the fans list in FansAndFollowActivity, and the follow case below passes
                // 1.
                if (otherId == UserUtils.getInstance().getUserId()){
                    //自己的中心可以看
                    if (UserUtils.isLogin()){
                        //查看粉丝
                        FansAndFollowActivity.start(getContext(), 0, otherId);
                    }else {
                        LoginActivity.start(getContext());
                    }
                }else {
                    //其他的中心不能点击
                    DialogFactoryUtils.createMessageToast(getContext(), "暂不支持查看粉丝");
                }
                break;
            case R.id.other_center_heard_tv_follow_number:
            case R.id.other_center_heard_tv_follow:
                if (otherId == UserUtils.getInstance().getUserId()){
                    //自己的中心可以看
                    if (UserUtils.isLogin()){
                        //查看关注
                        FansAndFollowActivity.start(getContext(), 1, otherId);
                    }else {
                        LoginActivity.start(getContext());
                    }
                }else {
                    //其他的中心不能点击
                    DialogFactoryUtils.createMessageToast(getContext(), "暂不支持查看关注");
                }
                break;
        }
    }

    @Override
    protected void network() {
        super.network();
        showLoading();
        // isFirst is passed along on each request and is cleared by the first successful
        // infoForOtherV.
        getPresenter().infoForOtherP(otherId, isFirst);
    }

    @Override
    public void infoForOtherV(OtherCenterBean otherCenterBean) {
        isFirst = false;
        // Subscribing to yourself is not offered, so the button is only made visible on other
        // users' pages.
        if (otherId != UserUtils.getInstance().getUserId()) {
            tvSubscribe.setVisibility(View.VISIBLE);
        }
        // The pager and tabs are built only on the first response, so later refreshes update the
        // header without recreating the fragments.
        if (otherCenterViewPagerAdapter == null) {
            otherCenterViewPagerAdapter = new OtherCenterViewPagerAdapter(getSupportFragmentManager(), otherId, otherCenterBean.getGoodAtCompetitionStrList());
            viewPager.setAdapter(otherCenterViewPagerAdapter);
            // Keeps every page in memory, so switching tabs does not recreate fragments.
            viewPager.setOffscreenPageLimit(otherCenterViewPagerAdapter.getData().size());
            slidingTabLayout.setViewPager(viewPager);
            // Selects the remapped leagueType tab on the tab strip and in the pager.
            slidingTabLayout.setCurrentTab(leagueType);
            slidingTabLayout.onPageSelected(leagueType);
            viewPager.setCurrentItem(leagueType);
        }

        //头像
        CommonImageLoader.loadUserIcon(getContext(), otherCenterBean.getUserPoster(), ivUserPhoto);
        tvTitleUserName.setText(otherCenterBean.getUsername());
        //名字
        tvUserName.setText(otherCenterBean.getUsername());
        //粉丝数量
        tvFansNumber.setText("" + otherCenterBean.getFansNum());
        //关注数量
        tvFollowNumber.setText("" + otherCenterBean.getFollowNum());
        // The server value is taken as the current state after each load, replacing any local
        // toggle.
        isFollow = otherCenterBean.getIsFollow();
        subscribeState(isFollow);
    }

    @Override
    public void followUserV() {
        // Closes the confirmation dialog if it is still showing once the request succeeds.
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            subscribeDialog.dismiss();
        }
        // Toggles locally instead of fetching the profile again; any value other than 1 becomes 1.
        if (isFollow == 1) {
            //取消订阅
            isFollow = 0;
        } else {
            //订阅
            isFollow = 1;
        }
        subscribeState(isFollow);
    }

    private void subscribeState(int follow) {
        // Only 1 means followed; every other value shows the red "订阅" style.
        if (follow == 1) {
            //已订阅
            tvSubscribe.setText("已订阅");
            tvSubscribe.setBackground(ContextCompat.getDrawable(getContext(), com.calmeno.ushare.R.drawable.shape_bg_white_radius_4));
            tvSubscribe.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_909599_color));
        } else {
            tvSubscribe.setText("订阅");
            tvSubscribe.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_fill_e74c5b_r4));
            tvSubscribe.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_white_color));
        }
    }

    @Override
    public void finisRefresh() {
        // Called by the presenter to end the pull-to-refresh animation.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected OtherCenterPresenterImpl onCreatePresenter() {
        return new OtherCenterPresenterImpl();
    }

    /**
     * 监听用户的登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(EventBusLoginStatus eventBusLoginStatus) {
        // Reloads the profile after a login so the follow state matches the new user; getPresenter
        // is checked first because the event can arrive when no presenter is attached.
        if (getPresenter() != null) {
            //登录成功--刷新数据
            getPresenter().infoForOtherP(otherId, isFirst);
        }
    }

}
