/*
 * Drives the home screen: a pull-to-refresh list of community posts, a five-column grid of
 * recommended experts, and four ranking tabs, each backed by a child fragment created on first
 * use. The presenter delivers one combined result to homeAllDataV, which fills both lists,
 * advances two page counters and shows the ALL tab. Later post pages arrive through postHotV and
 * are appended to the list, while expert pages arrive through pageRecommendGodVoV and replace the
 * grid. The counters tjdrPageNum and hotPageNum hold the page to request next and are reset to 1
 * before a pull refresh. finishRefreshOrLoad ends whichever spinner is active.
 */
package com.calmeno.footballwealth.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.GodUserListBean;
import com.calmeno.footballwealth.home.bean.HomeBean;
import com.calmeno.footballwealth.home.bean.PageRecommendGodVoBean;
import com.calmeno.footballwealth.home.bean.PostHotBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.adapter.CommunityAdapter;
import com.calmeno.footballwealth.home.fragment.adapter.HomeExpertAdapter;
import com.calmeno.footballwealth.home.fragment.presenter.HomeFragmentPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomeContract.HomeFragmentView, HomeFragmentPresenterImpl> implements HomeContract.HomeFragmentView {

    //榜单类型
    private static final int ALL = 0;
    /**
     * These codes, with ALL above, are passed to HomeViewPagerFragment.newInstance as its
     * leagueType and select the matching case in showFragment.
     */
    private static final int JZ = 1;
    private static final int ZQ = 2;
    private static final int LQ = 3;

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private CommunityAdapter communityAdapter;
    private AppBarLayout appBarLayout;
    private RecyclerView rvExpert;
    private LinearLayout llHYP;
    private TextView tvAll;
    private TextView tvJZ;
    private TextView tvZQ;
    private TextView tvLQ;
    private ConstraintLayout clTJDR;
    private ImageView ivRSQ;
    private HomeExpertAdapter homeExpertAdapter;
    private HomeViewPagerFragment allFragment;
    private HomeViewPagerFragment jzFragment;
    private HomeViewPagerFragment zqFragment;
    private HomeViewPagerFragment lqFragment;
    /**
     * Next page of recommended experts to request; starts at 1 and is moved on by homeAllDataV and
     * pageRecommendGodVoV.
     */
    private int tjdrPageNum = 1;
    /**
     * Next page of hot posts for load-more; homeAllDataV and postHotV advance it only while the
     * server reports more pages.
     */
    private int hotPageNum = 1;

    @Override
    protected HomeFragmentPresenterImpl onCreatePresenter() {
        return new HomeFragmentPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Every view, including the header's expert grid and tab row, comes from fragment_home, so
        // these fields must be set here before initData and initListener use them.
        smartRefreshLayout = findViewById(R.id.home_srl);
        recyclerView = findViewById(R.id.home_rv);
        communityAdapter = new CommunityAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        appBarLayout = findViewById(R.id.home_appbar);
        rvExpert = findViewById(R.id.adapter_home_heard_rv_expert);
        llHYP = findViewById(R.id.adapter_home_heard_ll_hyp);
        tvAll = findViewById(R.id.adapter_home_heard_tv_all);
        tvJZ = findViewById(R.id.adapter_home_heard_tv_jz);
        tvZQ = findViewById(R.id.adapter_home_heard_tv_zq);
        tvLQ = findViewById(R.id.adapter_home_heard_tv_lq);
        clTJDR = findViewById(R.id.adapter_home_heard_cl_tjdr);
        ivRSQ = findViewById(R.id.adapter_home_heard_iv_rsq);
        homeExpertAdapter = new HomeExpertAdapter();
        // Five columns, so one page of experts is laid out five to a row.
        rvExpert.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvExpert.setAdapter(homeExpertAdapter);
        recyclerView.setAdapter(communityAdapter);
        // Nested scrolling lets the refresh layout work together with the AppBarLayout above the
        // post list.
        smartRefreshLayout.setEnableNestedScroll(true);
    }

    @Override
    protected void initData() {
        homeExpertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the PageRecommendGodVoBean lists set by homeAllDataV and
                // pageRecommendGodVoV; a null item opens nothing.
                PageRecommendGodVoBean pageRecommendGodVoBean = (PageRecommendGodVoBean) adapter.getItem(position);
                if (pageRecommendGodVoBean != null) {
                    OtherCenterActivity.start(getContext(), pageRecommendGodVoBean.getUserId());
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page held in hotPageNum; postHotV appends the posts and advances
                // the counter.
                getPresenter().postHotP(hotPageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both counters go back to 1 because homeAllDataV advances them again from the
                // first page; passing true also makes it reload every ranking tab created so far.
                hotPageNum = 1;
                tjdrPageNum = 1;
                getPresenter().homeAllDataP(true);
            }
        });
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuyPostsBean buyPostsBean = (BuyPostsBean) adapter.getItem(position);
                if (buyPostsBean != null) {
                    PlanDetailsActivity.start(getContext(), buyPostsBean.getPostId());
                }
            }
        });
        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the author avatar is handled as a child click; it opens the author's
                // profile instead of the post detail that a plain item click opens.
                BuyPostsBean buyPostsBean = (BuyPostsBean) adapter.getItem(position);
                if (view.getId() == R.id.adapter_community_iv_user_photo && buyPostsBean != null) {
                    OtherCenterActivity.start(getContext(), buyPostsBean.getAuthorId());
                }
            }
        });
    }

    @Override
    public void network() {
        super.network();
        showLoading();
        // The first load passes false, so no ranking tab is told to reload; homeAllDataV creates
        // and shows the ALL tab itself.
        getPresenter().homeAllDataP(false);
    }

    @Override
    public void onClickRefresh() {
        super.onClickRefresh();
        if (appBarLayout != null) {
            // Expands the app bar without animation. Then, only if the fragment is resumed and no
            // load-more is running, the post list jumps to the top and a pull refresh starts,
            // which ends up in onRefresh above.
            appBarLayout.setExpanded(true, false);
        }
        if (smartRefreshLayout != null && isOnResume() && recyclerView != null) {
            if (smartRefreshLayout.isLoading()) {
                return;
            }
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        llHYP.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvJZ.setOnClickListener(this);
        tvZQ.setOnClickListener(this);
        tvLQ.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        int id = v.getId();
        //全部类型
        if (id == R.id.adapter_home_heard_tv_all) {
            showFragment(ALL);
        } else if (id == R.id.adapter_home_heard_tv_jz) {
            //竞足
            showFragment(JZ);
        } else if (id == R.id.adapter_home_heard_tv_zq) {
            //足球
            showFragment(ZQ);
        } else if (id == R.id.adapter_home_heard_tv_lq) {
            //篮球
            showFragment(LQ);
        } else if (id == R.id.adapter_home_heard_ll_hyp) {
            // The header button fetches the next expert page. Because pageRecommendGodVoV replaces
            // the grid, repeated taps step through the pages and wrap back to page 1 after the
            // last one.
            getPresenter().pageRecommendGodVoP(tjdrPageNum);
        }
    }

    private void showFragment(int type) {
        // Hides every tab created so far, adds the requested tab into adapter_home_heard_fl on
        // first use, shows it and restyles the four labels. A type outside ALL..LQ changes nothing
        // and commits an empty transaction.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (type) {
            case ALL:
                hideFragment(transaction);
                if (allFragment == null) {
                    allFragment = HomeViewPagerFragment.newInstance(type);
                    transaction.add(R.id.adapter_home_heard_fl, allFragment);
                }
                transaction.show(allFragment);
                selectState(tvAll, tvJZ, tvZQ, tvLQ);
                break;
            case JZ:
                hideFragment(transaction);
                if (jzFragment == null) {
                    jzFragment = HomeViewPagerFragment.newInstance(type);
                    transaction.add(R.id.adapter_home_heard_fl, jzFragment);
                }
                transaction.show(jzFragment);
                selectState(tvJZ, tvAll, tvZQ, tvLQ);
                break;
            case ZQ:
                hideFragment(transaction);
                if (zqFragment == null) {
                    zqFragment = HomeViewPagerFragment.newInstance(type);
                    transaction.add(R.id.adapter_home_heard_fl, zqFragment);
                }
                transaction.show(zqFragment);
                selectState(tvZQ, tvJZ, tvAll, tvLQ);
                break;
            case LQ:
                hideFragment(transaction);
                if (lqFragment == null) {
                    lqFragment = HomeViewPagerFragment.newInstance(type);
                    transaction.add(R.id.adapter_home_heard_fl, lqFragment);
                }
                transaction.show(lqFragment);
                selectState(tvLQ, tvZQ, tvJZ, tvAll);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss does not throw when the host state is already saved, for example
        // when homeAllDataV arrives late. In that case the transaction can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void selectState(TextView showSelect, TextView notSelect1, TextView notSelect2, TextView notSelect3) {
        // The first label gets the highlighted background, red text and bold type. The other three
        // get the plain background, dark text and normal type, so callers pass all four labels,
        // each exactly once.
        showSelect.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_line_e74c5b_fill_fbedee_r4));
        showSelect.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_bg_e74c5b_color));
        showSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        notSelect1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_line_eeeeee_fill_ffffff_r4));
        notSelect1.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_2e3133_color));
        notSelect1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        notSelect2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_line_eeeeee_fill_ffffff_r4));
        notSelect2.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_2e3133_color));
        notSelect2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        notSelect3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_line_eeeeee_fill_ffffff_r4));
        notSelect3.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_2e3133_color));
        notSelect3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void hideFragment(FragmentTransaction transaction) {
        // Tabs that were never created are skipped. Hidden tabs keep their views and data for the
        // next showFragment.
        if (transaction != null) {
            if (allFragment != null) {
                transaction.hide(allFragment);
            }
            if (jzFragment != null) {
                transaction.hide(jzFragment);
            }
            if (zqFragment != null) {
                transaction.hide(zqFragment);
            }
            if (lqFragment != null) {
                transaction.hide(lqFragment);
            }
        }
    }

    @Override
    public void homeAllDataV(HomeBean result, boolean isRefresh) {
        // Every successful combined load switches the ranking area back to the ALL tab, and the
        // first load also creates that tab.
        showFragment(ALL);
        GodUserListBean godUserList = result.getGodUserList();
        if (godUserList != null) {
            // Example: after a refresh tjdrPageNum is 1. If the returned expert page is not the
            // last, it becomes 2 and the next header tap asks for page 2. If it is the last, the
            // counter stays at 1 and the next tap asks for page 1 again.
            if (!godUserList.isLastPage()) {
                tjdrPageNum++;
            }
            List<PageRecommendGodVoBean> list = godUserList.getList();
            if (StringUtils.isNoEmpty(list)) {
                clTJDR.setVisibility(View.VISIBLE);
            } else {
                clTJDR.setVisibility(View.GONE);
            }
            // The grid gets this page, and clTJDR is hidden when the list is empty or the expert
            // section is missing.
            homeExpertAdapter.setNewData(list);
        } else {
            clTJDR.setVisibility(View.GONE);
        }
        PostHotBean postList = result.getPostList();
        if (postList != null) {
            // Load-more is turned off once the server reports the last page, so onLoadMore cannot
            // ask beyond it.
            smartRefreshLayout.setEnableLoadMore(!postList.isLastPage());
            if (!postList.isLastPage()) {
                hotPageNum++;
            }
            List<BuyPostsBean> list = postList.getList();
            communityAdapter.setNewData(list);
            if (StringUtils.isNoEmpty(list)) {
                ivRSQ.setVisibility(View.VISIBLE);
            } else {
                // An empty post list also hides the ivRSQ header image.
                ivRSQ.setVisibility(View.GONE);
                communityAdapter.setNewData(null);
            }
        } else {
            ivRSQ.setVisibility(View.GONE);
            communityAdapter.setNewData(null);
        }
        // Only on a pull refresh: each ranking tab created so far reloads its chart for its own
        // current period, and tabs never opened are skipped.
        if (isRefresh) {
            if (allFragment != null) {
                allFragment.network();
            }
            if (jzFragment != null) {
                jzFragment.network();
            }
            if (lqFragment != null) {
                lqFragment.network();
            }
            if (zqFragment != null) {
                zqFragment.network();
            }
        }
    }

    @Override
    public void pageRecommendGodVoV(GodUserListBean result) {
        // Wraps around: after the last page the counter returns to 1. With three pages, a tap for
        // page 2 sets it to 3, a tap for page 3 (the last) sets it to 1, and the next tap shows
        // page 1 again.
        if (result.isLastPage()) {
            tjdrPageNum = 1;
        } else {
            tjdrPageNum++;
        }
        homeExpertAdapter.setNewData(result.getList());
    }

    @Override
    public void postHotV(PostHotBean result) {
        // Same paging rule as homeAllDataV, but posts are appended with addData instead of
        // replacing the list.
        smartRefreshLayout.setEnableLoadMore(!result.isLastPage());
        if (!result.isLastPage()) {
            hotPageNum++;
        }
        communityAdapter.addData(result.getList());
    }

    @Override
    public void finishRefreshOrLoad() {
        // Both finish calls run, so this one callback ends either a refresh or a load-more. The
        // host activity must be HomeActivity, or the cast throws ClassCastException.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ((HomeActivity) getActivity()).setIsFirst();
    }

    /**
     * True once the ALL tab has been created, which first happens in homeAllDataV; the other tabs
     * are not checked.
     */
    public boolean isShowFragment() {
        return allFragment != null;
    }
}
