/*
 * User page built as one RecyclerView: a header view with the profile, counters and entry buttons,
 * then MineAdapter rows of purchased plans. The data comes from infoForMeP: first from network()
 * with a loading state, later quietly from pull-to-refresh, refresh(), a login event or a re-tap.
 * The presenter answers through infoForMeV and finishRefreshV. When the user is logged out no
 * request is made and bindLogout resets the header to placeholders. Header clicks go to
 * onDelayClick, where each entry except settings first passes checkLogin.
 */
package com.calmeno.footballwealth.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.fansandfollow.FansAndFollowActivity;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.MineFragmentBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.adapter.MineAdapter;
import com.calmeno.footballwealth.home.fragment.presenter.MineFragmentPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.login.LoginActivity;
import com.calmeno.footballwealth.mygoldcoin.MyGoldCoinActivity;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.footballwealth.purchasedplan.PurchasedPlanActivity;
import com.calmeno.footballwealth.setting.SettingActivity;
import com.calmeno.footballwealth.systemmessage.SystemMessageActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.javabean.event.EventBusLoginStatus;
import com.calmeno.zqcf.utils.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 我的: profile, fans/follow counts, gold-coin balance, unread messages, the latest purchased plans (MineAdapter)
 * and the entries to the user's own screens. Logged out, the header asks to log in and every
 * entry but the settings opens the login screen. Login and logout events redraw it.
 */
public class MineFragment extends BaseMvpFragment<HomeContract.MineFragmentView, MineFragmentPresenterImpl> implements HomeContract.MineFragmentView {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MineAdapter mineAdapter;
    /**
     * The header views are looked up once in initData and kept, because they sit in the adapter
     * header, not in the fragment layout.
     */
    private ImageView ivUserPhoto;
    private TextView tvUserName;
    private TextView tvFansNumber;
    private TextView tvFollowNumber;
    private TextView tvBalance;
    private TextView tvUnread;
    private TextView tvRecent;

    @Override
    protected MineFragmentPresenterImpl onCreatePresenter() {
        return new MineFragmentPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so login events arrive as long as the
        // fragment exists; the isRegistered checks prevent a double register or unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.mine_srl);
        recyclerView = findViewById(R.id.mine_rv);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineAdapter = new MineAdapter();
        // Inflated against the RecyclerView without attaching, so its layout params fit the list;
        // setHeaderView adds it below.
        View heard = getLayoutInflater().inflate(R.layout.fragment_mine_heard, recyclerView, false);
        ivUserPhoto = heard.findViewById(R.id.mine_heard_iv_user_photo);
        tvUserName = heard.findViewById(R.id.mine_heard_tv_user_name);
        tvFansNumber = heard.findViewById(R.id.mine_heard_tv_fans_number);
        tvFollowNumber = heard.findViewById(R.id.mine_heard_tv_follow_number);
        tvBalance = heard.findViewById(R.id.mine_heard_tv_balance);
        tvUnread = heard.findViewById(R.id.mine_heard_tv_unread);
        tvRecent = heard.findViewById(R.id.mine_heard_tv_recent);
        // The settings text and settings row both open settings, and the photo and name both open
        // the user's centre, so these nine views map to seven actions in onDelayClick.
        int[] clickIds = {R.id.mine_heard_tv_setting, R.id.mine_heard_iv_user_photo, R.id.mine_heard_tv_user_name,
                R.id.mine_heard_ll_fans, R.id.mine_heard_ll_follow, R.id.mine_heard_ll_gold_coin,
                R.id.mine_heard_ll_purchased_plan, R.id.mine_heard_ll_system_message, R.id.mine_heard_ll_setting};
        for (int id : clickIds) {
            // The fragment itself is the listener; the handling is in onDelayClick.
            heard.findViewById(id).setOnClickListener(this);
        }
        mineAdapter.setHeaderView(heard);
        recyclerView.setAdapter(mineAdapter);

        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuyPostsBean item = (BuyPostsBean) adapter.getItem(position);
                // A null item is skipped; otherwise the row's postId opens the plan details.
                if (item != null) {
                    PlanDetailsActivity.start(getContext(), item.getPostId());
                }
            }
        });

        // Only pull-to-refresh is used; the purchased list is not paged.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Logged out, no request is made, so the spinner is finished right here; when
                // logged in, the presenter's finishRefreshV ends it.
                if (UserUtils.isLogin()) {
                    getPresenter().infoForMeP(true);
                } else {
                    bindLogout();
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void network() {
        super.network();
        if (UserUtils.isLogin()) {
            showLoading();
            getPresenter().infoForMeP(false);
        } else {
            bindLogout();
        }
    }

    /**
     * Reloads quietly each time the tab is shown. HomeActivity calls it on the first show before
     * the fragment is attached; then network() does the first load.
     */
    public void refresh() {
        if (getPresenter() == null || mineAdapter == null) {
            return;
        }
        if (UserUtils.isLogin()) {
            getPresenter().infoForMeP(true);
        } else {
            bindLogout();
        }
    }

    @Override
    public void onClickRefresh() {
        super.onClickRefresh();
        // isOnResume limits the scroll and refresh to when this fragment is the one in front.
        if (smartRefreshLayout != null && recyclerView != null && isOnResume()) {
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(EventBusLoginStatus eventBusLoginStatus) {
        // Status 1 is a login, 2 a logout.
        if (mineAdapter == null) {
            return;
        }
        if (eventBusLoginStatus.getStatusCode() == 1) {
            getPresenter().infoForMeP(true);
        } else if (eventBusLoginStatus.getStatusCode() == 2) {
            bindLogout();
        }
    }

    private void bindLogout() {
        // showContent replaces any loading state left from an earlier request, since nothing loads
        // while logged out.
        showContent();
        CommonImageLoader.loadUserIcon(getContext(), null, ivUserPhoto);
        tvUserName.setText("登录/注册");
        tvFansNumber.setText("0");
        tvFollowNumber.setText("0");
        tvBalance.setText("0金币");
        tvUnread.setVisibility(View.GONE);
        tvRecent.setVisibility(View.GONE);
        // The list of purchased plans is emptied with a new list, so no plan of the previous user
        // stays visible.
        mineAdapter.setNewData(new ArrayList<>());
    }

    @Override
    public void infoForMeV(MineFragmentBean mineFragmentBean) {
        CommonImageLoader.loadUserIcon(getContext(), mineFragmentBean.getPoster(), ivUserPhoto);
        tvUserName.setText(mineFragmentBean.getUsername());
        // Adding to "" turns the int into text; an int passed to setText would be taken as a
        // string resource id.
        tvFansNumber.setText("" + mineFragmentBean.getFansNum());
        tvFollowNumber.setText("" + mineFragmentBean.getFollowNum());
        tvBalance.setText(mineFragmentBean.getBalanceCoins() + "金币");
        // The badge text is always updated, but the badge shows only for a count above 0.
        tvUnread.setText("" + mineFragmentBean.getUnreadMsgNum());
        tvUnread.setVisibility(mineFragmentBean.getUnreadMsgNum() > 0 ? View.VISIBLE : View.GONE);
        // The recent-plans title shows only when the purchased list has items.
        tvRecent.setVisibility(StringUtils.isNoEmpty(mineFragmentBean.getBuyPostList()) ? View.VISIBLE : View.GONE);
        mineAdapter.setNewData(mineFragmentBean.getBuyPostList());
    }

    @Override
    public void finishRefreshV() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        int id = v.getId();
        // Settings is the one entry that opens without login.
        if (id == R.id.mine_heard_tv_setting || id == R.id.mine_heard_ll_setting) {
            startNewAct(SettingActivity.class);
        } else if (id == R.id.mine_heard_iv_user_photo || id == R.id.mine_heard_tv_user_name) {
            if (checkLogin()) {
                OtherCenterActivity.start(getContext(), UserUtils.getInstance().getUserId());
            }
        } else if (id == R.id.mine_heard_ll_fans) {
            if (checkLogin()) {
                // The second argument picks the list: 0 for fans here, 1 for follows below, both
                // for the logged-in user's own id.
                FansAndFollowActivity.start(getContext(), 0, UserUtils.getInstance().getUserId());
            }
        } else if (id == R.id.mine_heard_ll_follow) {
            if (checkLogin()) {
                FansAndFollowActivity.start(getContext(), 1, UserUtils.getInstance().getUserId());
            }
        } else if (id == R.id.mine_heard_ll_gold_coin) {
            if (checkLogin()) {
                MyGoldCoinActivity.start(getContext());
            }
        } else if (id == R.id.mine_heard_ll_purchased_plan) {
            if (checkLogin()) {
                PurchasedPlanActivity.start(getContext());
            }
        } else if (id == R.id.mine_heard_ll_system_message) {
            if (checkLogin()) {
                SystemMessageActivity.start(getContext());
            }
        }
    }

    /**
     * Logged out, opens the login screen instead and returns false.
     */
    private boolean checkLogin() {
        // The entries call getUserId only after this returns true, so they never pass the id of a
        // logged-out user.
        if (UserUtils.isLogin()) {
            return true;
        }
        LoginActivity.start(getContext());
        return false;
    }
}
