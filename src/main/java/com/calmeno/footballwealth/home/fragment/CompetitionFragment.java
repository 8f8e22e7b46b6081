/*
 * Shows one unpaged list of competitions with pull-to-refresh. network for the first load and the
 * pull listener both call competitionP on the presenter, the result replaces the adapter contents
 * in competitionV, and finishRefresh stops the pull animation.
 */
package com.calmeno.footballwealth.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.bean.CompetitionBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.adapter.CompetitionAdapter;
import com.calmeno.footballwealth.home.fragment.presenter.CompetitionPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CompetitionFragment extends BaseMvpFragment<HomeContract.CompetitionView,CompetitionPresenterImpl> implements HomeContract.CompetitionView {

    public static CompetitionFragment newInstance() {
        return new CompetitionFragment();
    }

    private CompetitionAdapter competitionAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected void initView() {
        smartRefreshLayout = ((SmartRefreshLayout) findViewById(R.id.fragment_competition_srl));
        recyclerView = ((RecyclerView) findViewById(R.id.fragment_competition_rv));
    }

    @Override
    protected void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        competitionAdapter = new CompetitionAdapter();
        recyclerView.setAdapter(competitionAdapter);

        // A pull requests the whole list again; there is no page number, so each result replaces
        // the rows.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().competitionP();
            }
        });
    }

    @Override
    public void network() {
        super.network();

        // The loading state is shown only for the request made by network, not for pull refreshes.
        showLoading();
        getPresenter().competitionP();
    }

    @Override
    protected CompetitionPresenterImpl onCreatePresenter() {
        return new CompetitionPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_competition;
    }


    @Override
    public void competitionV(List<CompetitionBean> competitionBeans) {

        // An empty or null result shows the empty state, but the result is still passed to
        // setNewData so the old rows are replaced.
        if(StringUtils.isEmpty(competitionBeans)){
            showEmpty();
        }

        competitionAdapter.setNewData(competitionBeans);

    }

    @Override
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }
}
