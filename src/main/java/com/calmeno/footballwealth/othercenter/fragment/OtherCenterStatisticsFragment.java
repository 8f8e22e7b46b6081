/*
 * Shows one statistics tab for another user: a header holding a rate line chart with two range
 * tabs, summary numbers and a horizontal row of competitions, placed above a paged list of posts.
 * Arguments arrive through the bundle set in newInstance and are read in initData, which builds
 * the header. network and refresh each fire both the post request and the chart request, and the
 * two responses arrive independently. postListForOtherV and postRatesV each re-check the empty
 * state against the latest stored value of both, so whichever response arrives second decides what
 * is shown.
 */
package com.calmeno.footballwealth.othercenter.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.fragment.adapter.MineAdapter;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.leagueperformance.LeaguePerformanceActivity;
import com.calmeno.footballwealth.othercenter.adapter.OtherProficientInTheLeagueAdapter;
import com.calmeno.footballwealth.othercenter.bean.OtherCenterChartBean;
import com.calmeno.footballwealth.othercenter.contract.OtherCenterContract;
import com.calmeno.footballwealth.othercenter.fragment.presenter.OtherCenterStatisticsPresenterImpl;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.view.HengXiangHorizontalScrollView;
import com.calmeno.view.LineChart;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.calmeno.zqcf.basemvp.widget.CommonLayout;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OtherCenterStatisticsFragment extends BaseMvpFragment<OtherCenterContract.OtherCenterStatisticsView,
        OtherCenterStatisticsPresenterImpl> implements OtherCenterContract.OtherCenterStatisticsView {

    private CommonLayout                            commonLayout;
    private RecyclerView                            recyclerView;
    private SmartRefreshLayout                      smartRefreshLayout;
    private View                                    foot;
    private HengXiangHorizontalScrollView           hengXiangHorizontalScrollView;
    private int                                     otherUserId;
    private MineAdapter                             mineAdapter;
    private LineChart                               mLineChart;
    /**
     * Holds only the most recent batch of posts, not the full list in the adapter, and it feeds
     * the empty check.
     */
    private List<BuyPostsBean>                      buyPostsBeans;
    private int                                     type;
    // Ids of posts already loaded, sent with the next page request
    private List<String>                            excludeIds                = new ArrayList<>();
    private OtherCenterChartBean                    otherCenterChartBean;
    private TextView                                tvSeven, tvThirty;
    /**
     * Starts at 0, so the first chart request carries no range. The first chart response then sets
     * it to 1 or 2, and so do the range tabs.
     */
    private int                                     subType                   = 0;
    private TextView                                tvCCNumber;
    private TextView                                tvZCLZNumber;
    private TextView                                tvMZLNumber;
    private ConstraintLayout                        clChart;
    /**
     * Stays true until the first chart response has run, so that response alone picks the starting
     * range tab.
     */
    private boolean                                 isFirst                   = true;
    private ConstraintLayout                        clSC;
    private RecyclerView                            rvSC;
    private List<String>                            goodAtCompetitionStrList;
    private View                                    vThree;

    /**
     * The cast requires an ArrayList, and any other List implementation throws ClassCastException.
     * A null list passes through as null.
     */
    public static OtherCenterStatisticsFragment newInstance(int otherUserId, int type, List<String> goodAtCompetitionStrList) {
        OtherCenterStatisticsFragment fragment = new OtherCenterStatisticsFragment();
        Bundle                        bundle   = new Bundle();
        bundle.putInt("otherUserId", otherUserId);
        bundle.putInt("type", type);
        bundle.putStringArrayList("goodAtCompetitionStrList", (ArrayList<String>) goodAtCompetitionStrList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_other_center_statistics;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.other_center_rv);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.fragment_other_center_statistics_srl);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initData() {
        // Without a bundle the user id and type stay 0 and the competition list stays null.
        if (getBundle() != null) {
            otherUserId = getBundle().getInt("otherUserId");
            type = getBundle().getInt("type");
            goodAtCompetitionStrList = getBundle().getStringArrayList("goodAtCompetitionStrList");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineAdapter = new MineAdapter();
        // The header is inflated with no parent because it is handed to the adapter as its header
        // view.
        View                                 view             =
                getLayoutInflater().inflate(R.layout.adapter_other_center_heard, null);
        foot = getLayoutInflater().inflate(R.layout.smart_refresh_no_next_page_layout, null);
        mLineChart = view.findViewById(R.id.fragment_other_center_statistics_lc);
        tvSeven = view.findViewById(R.id.fragment_other_center_statistic_tv_seven);
        tvCCNumber = view.findViewById(R.id.fragment_other_center_statistics_tv_cc_number);
        tvZCLZNumber = view.findViewById(R.id.fragment_other_center_statistics_tv_zclz_number);
        tvMZLNumber = view.findViewById(R.id.fragment_other_center_statistics_tv_mzl_number);
        clSC = view.findViewById(R.id.fragment_other_center_statistics_cl_sc);
        rvSC = view.findViewById(R.id.fragment_other_center_statistics_rv_sc);
        vThree = view.findViewById(R.id.fragment_other_center_statistics_v_three);
        // The seven-day tab is shown selected before any chart response, and postRatesV may switch
        // it on the first load.
        tvSeven.setSelected(true);
        tvThirty = view.findViewById(R.id.fragment_other_center_statistic_tv_thirty);
        commonLayout = view.findViewById(R.id.fragment_other_center_statistics_cl_empty);
        clChart = view.findViewById(R.id.fragment_other_center_statistic_cl_chart);
        hengXiangHorizontalScrollView = view.findViewById(R.id.fragment_other_center_statistics_hxsv);
        mineAdapter.setHeaderView(view);
        recyclerView.setAdapter(mineAdapter);
        rvSC.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Type 0 keeps the layout's text size, not the 9sp used for type 1.
        OtherProficientInTheLeagueAdapter otherProficientInTheLeagueAdapter
                = new OtherProficientInTheLeagueAdapter(0);
        rvSC.setAdapter(otherProficientInTheLeagueAdapter);
        // The competition row and its divider are shown only when the list has entries; otherwise
        // they keep the visibility the layout gives them.
        if (StringUtils.isNoEmpty(goodAtCompetitionStrList)) {
            clSC.setVisibility(View.VISIBLE);
            vThree.setVisibility(View.VISIBLE);
            otherProficientInTheLeagueAdapter.setNewData(goodAtCompetitionStrList);
        }
        // Every item opens the same league performance screen for the user, whatever position was
        // tapped, just as tapping the row does.
        otherProficientInTheLeagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeaguePerformanceActivity.start(getContext(), otherUserId);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the ids loaded so far so the server skips them, and the response is then
                // appended.
                getPresenter().postListForOtherP(otherUserId, type, excludeIds);
            }
        });

        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position with no item, so the click is ignored in
                // that case.
                BuyPostsBean buyPostsBean = (BuyPostsBean) adapter.getItem(position);
                if (buyPostsBean != null) {
                    PlanDetailsActivity.start(getContext(), buyPostsBean.getPostId());
                }
            }
        });
    }

    @Override
    public void network() {
        super.network();
        showLoading();
        getPresenter().postListForOtherP(otherUserId, type, excludeIds);
        getPresenter().postRatesP(otherUserId, type, subType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSeven.setOnClickListener(this);
        tvThirty.setOnClickListener(this);
        clSC.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        switch (v.getId()) {
            case R.id.fragment_other_center_statistic_tv_seven:
                // A tap on the tab that is already selected sends no request, which avoids
                // reloading the same range.
                if (!tvSeven.isSelected()) {
                    tvSeven.setSelected(true);
                    tvThirty.setSelected(false);
                    subType = 1;
                    getPresenter().postRatesP(otherUserId, type, subType);
                }
                break;
            case R.id.fragment_other_center_statistic_tv_thirty:
                if (!tvThirty.isSelected()) {
                    tvSeven.setSelected(false);
                    tvThirty.setSelected(true);
                    subType = 2;
                    getPresenter().postRatesP(otherUserId, type, subType);
                }
                break;
            case R.id.fragment_other_center_statistics_cl_sc:
                LeaguePerformanceActivity.start(getContext(), otherUserId);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected OtherCenterStatisticsPresenterImpl onCreatePresenter() {
        return new OtherCenterStatisticsPresenterImpl();
    }

    /**
     * Clearing excludeIds makes the next post response replace the list. For example, after two
     * pages of 10 the list holds 20 ids; after refresh, the next 10 posts go through setNewData
     * and the list holds 10. subType is kept, so the chart reloads the range the user last chose.
     */
    public void refresh() {
        excludeIds.clear();
        getPresenter().postListForOtherP(otherUserId, type, excludeIds);
        getPresenter().postRatesP(otherUserId, type, subType);
    }

    @Override
    public void postListForOtherV(List<BuyPostsBean> buyPostsBeans) {
        // The batch is stored even when empty, so the empty check below reflects this response.
        this.buyPostsBeans = buyPostsBeans;
        if (StringUtils.isNoEmpty(buyPostsBeans)) {
            // Ids are added only after this check, so the first non-empty page sees an empty list
            // and replaces the data, while every later page appends. An empty response changes
            // neither the adapter nor excludeIds.
            if (StringUtils.isNoEmpty(excludeIds))
                mineAdapter.addData(buyPostsBeans);
            else
                mineAdapter.setNewData(buyPostsBeans);
            for (BuyPostsBean buyPostsBean : buyPostsBeans) {
                excludeIds.add("" + buyPostsBean.getPostId());
            }
        }
        // Content and chart are shown by default, and the check below hides them only when there
        // are no posts and no chart data.
        showContent();
        clChart.setVisibility(View.VISIBLE);
        commonLayout.setVisibility(View.GONE);
        // When the user has competitions, the header stays so the competition row remains visible,
        // and an inline empty view replaces the chart. The no-next-page footer is removed in that
        // case. Without competitions the fragment-wide empty state is used instead.
        if (StringUtils.isEmpty(this.buyPostsBeans) && otherCenterChartBean == null) {
            if (StringUtils.isNoEmpty(goodAtCompetitionStrList)) {
                commonLayout.setVisibility(View.VISIBLE);
                commonLayout.showEmpty();
                clChart.setVisibility(View.GONE);
                if (mineAdapter != null && mineAdapter.getFooterLayoutCount() > 0) {
                    mineAdapter.removeAllFooterView();
                }
            } else {
                showEmpty();
            }
        }
        // The first-load state ends only once a chart response has applied the showType selection.
        if (otherCenterChartBean != null)
            isFirst = false;
    }

    @Override
    public void postRatesV(OtherCenterChartBean otherCenterChartBean) {
        // A null response is stored too, so a later post response treats the chart as absent.
        this.otherCenterChartBean = otherCenterChartBean;
        if (otherCenterChartBean != null) {
            if (isFirst) {
                // showType 2 starts on the thirty-day range and any other value on the seven-day
                // range. Later responses leave the user's choice alone.
                if (otherCenterChartBean.getShowType() == 2) {
                    tvSeven.setSelected(false);
                    tvThirty.setSelected(true);
                    subType = 2;
                } else {
                    tvSeven.setSelected(true);
                    tvThirty.setSelected(false);
                    subType = 1;
                }
            }
            List<Integer> list = otherCenterChartBean.getList();
            // String concatenation turns the counts into text. The rate is set as given.
            tvCCNumber.setText("" + otherCenterChartBean.getTotalNum());
            tvZCLZNumber.setText("" + otherCenterChartBean.getConsRed());
            tvMZLNumber.setText(otherCenterChartBean.getRate());
            // An empty list leaves the previous chart data in place and changes only the numbers.
            if (StringUtils.isNoEmpty(list)) {
                mLineChart.setDataY(list);
                ViewGroup.LayoutParams layoutParams = mLineChart.getLayoutParams();
                // The chart width comes from getViewWidth given the screen width minus 32dp, so
                // the chart can grow wider than the screen inside the horizontal scroll view.
                layoutParams.width = mLineChart.getViewWidth(CommonUtils.getScreenWidth(getContext()) -
                        getResources().getDimensionPixelSize(com.calmeno.ushare.R.dimen.common_dp_32));
                mLineChart.setLayoutParams(layoutParams);
                mLineChart.invalidateView();
                // Posting waits until the new width has been laid out, so fullScroll reaches the
                // real right edge.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hengXiangHorizontalScrollView != null)
                            hengXiangHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        } else {
            // A null response clears the chart and resets the three numbers to zero values.
            mLineChart.setDataY(null);
            mLineChart.invalidateView();
            tvCCNumber.setText("0");
            tvZCLZNumber.setText("0");
            tvMZLNumber.setText("0.00%");
        }
        showContent();
        clChart.setVisibility(View.VISIBLE);
        commonLayout.setVisibility(View.GONE);
        // This check matches the one in postListForOtherV, so the same empty layout follows
        // whichever response arrives last.
        if (StringUtils.isEmpty(buyPostsBeans) && this.otherCenterChartBean == null) {
            if (StringUtils.isNoEmpty(goodAtCompetitionStrList)) {
                commonLayout.setVisibility(View.VISIBLE);
                commonLayout.showEmpty();
                clChart.setVisibility(View.GONE);
                if (mineAdapter != null && mineAdapter.getFooterLayoutCount() > 0) {
                    mineAdapter.removeAllFooterView();
                }
            } else {
                showEmpty();

            }
        }
        // Any chart response ends the first-load state, including a null one.
        isFirst = false;
    }

    @Override
    public void isLastPage(boolean isLastPage) {
        // On the last page, load-more is turned off and the no-next-page footer is added.
        // Otherwise any footer is removed so paging can continue.
        smartRefreshLayout.setEnableLoadMore(!isLastPage);
        if (isLastPage) {
            if (mineAdapter != null) {
                mineAdapter.setFooterView(foot);
            }
        } else {
            if (mineAdapter != null && mineAdapter.getFooterLayoutCount() > 0) {
                mineAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Only the load-more animation is ended here, because this layout has no pull-down refresh
        // wired to it.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public boolean getIsFirst() {
        return isFirst;
    }
}
