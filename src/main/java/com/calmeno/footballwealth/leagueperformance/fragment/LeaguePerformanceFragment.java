/*
 * Shows one refreshable list of league performance rows for a given star type and user.
 * newInstance stores both values in the arguments. initData reads them back and sets up the
 * adapter and the pull-to-refresh listener, and network shows loading and asks the presenter for
 * data. The presenter answers through dataV with the rows and through finishRefreshV to end the
 * refresh, and both request paths pass the isFirst flag.
 */
package com.calmeno.footballwealth.leagueperformance.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.leagueperformance.adapter.LeaguePerformanceAdapter;
import com.calmeno.footballwealth.leagueperformance.fragment.bean.LeaguePerformanceBean;
import com.calmeno.footballwealth.leagueperformance.fragment.contract.LeaguePerformanceContract;
import com.calmeno.footballwealth.leagueperformance.fragment.presenter.LeaguePerformancePresenterImpl;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LeaguePerformanceFragment extends BaseMvpFragment<LeaguePerformanceContract.LeaguePerformanceView, LeaguePerformancePresenterImpl> implements LeaguePerformanceContract.LeaguePerformanceView {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LeaguePerformanceAdapter leaguePerformanceAdapter;
    private int starType;
    private int otherUserId;
    /**
     * Sent with every request; it is true until the first dataV delivery and false afterwards.
     */
    private boolean isFirst = true;

    public static LeaguePerformanceFragment newInstance(int starType, int otherUserId) {
        LeaguePerformanceFragment fragment = new LeaguePerformanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("starType", starType);
        bundle.putInt("otherUserId", otherUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.fragment_league_performance_srl);
        recyclerView = findViewById(R.id.fragment_league_performance_rv);
    }

    @Override
    protected void initData() {
        // Without arguments both fields keep their default of 0.
        if (getBundle() != null) {
            starType = getBundle().getInt("starType");
            otherUserId = getBundle().getInt("otherUserId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leaguePerformanceAdapter = new LeaguePerformanceAdapter();
        recyclerView.setAdapter(leaguePerformanceAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh repeats the request made by network, with the current isFirst
                // value.
                getPresenter().dataP(otherUserId, starType, isFirst);
            }
        });
    }

    @Override
    protected LeaguePerformancePresenterImpl onCreatePresenter() {
        return new LeaguePerformancePresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_league_performance;
    }

    @Override
    public void network() {
        super.network();
        showLoading();
        getPresenter().dataP(otherUserId, starType, isFirst);
    }

    @Override
    public void dataV(List<LeaguePerformanceBean> leaguePerformanceBeanList) {
        // Cleared before the list is replaced, so later refreshes report that this is not the
        // first load.
        isFirst = false;
        leaguePerformanceAdapter.setNewData(leaguePerformanceBeanList);
    }

    @Override
    public void finishRefreshV() {
        smartRefreshLayout.finishRefresh();
    }

}
