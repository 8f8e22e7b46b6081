/*
 * Shows a paged list of news items and opens an article when a row is tapped. network and the
 * refresh listener reset pageNum to 1 and ask the presenter for that page. realTimeInfoV receives
 * each page, replaces or appends it according to pageNum, then advances pageNum, so the next
 * load-more asks for the following page. finishRefresh stops the spinner, and isLastPage switches
 * load-more off once the presenter reports the end.
 */
package com.calmeno.footballwealth.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.articledetials.ArticleDetailsActivity;
import com.calmeno.footballwealth.home.bean.RealTimeInfoBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.adapter.RealTimeInfoAdapter;
import com.calmeno.footballwealth.home.fragment.presenter.RealTimeInfoPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * News list (first tab while the app is in review mode): pages of 10 from page 1, pull to refresh
 * and load more. A row opens the article.
 */
public class RealTimeInfoFragment extends BaseMvpFragment<HomeContract.RealTimeInfoView, RealTimeInfoPresenterImpl> implements HomeContract.RealTimeInfoView {

    public static RealTimeInfoFragment newInstance() {
        return new RealTimeInfoFragment();
    }

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private RealTimeInfoAdapter realTimeInfoAdapter;
    /**
     * The page the next response belongs to: 1 replaces the list, later pages are appended.
     */
    private int pageNum = 1;

    @Override
    protected RealTimeInfoPresenterImpl onCreatePresenter() {
        return new RealTimeInfoPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_real_time_info;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.real_time_info_srl);
        recyclerView = findViewById(R.id.real_time_info_rv);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        realTimeInfoAdapter = new RealTimeInfoAdapter();
        recyclerView.setAdapter(realTimeInfoAdapter);

        realTimeInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can give null for a position that is no longer in the list, and the tap
                // is then ignored.
                RealTimeInfoBean item = (RealTimeInfoBean) adapter.getItem(position);
                if (item != null) {
                    ArticleDetailsActivity.start(getContext(), item.getId());
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 1, so the next realTimeInfoV replaces the list
                // instead of appending to it.
                pageNum = 1;
                getPresenter().realTimeInfoP(pageNum);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no increment here because realTimeInfoV already advanced pageNum after
                // the last response. Once page 1 has arrived, pageNum is 2, so this asks for page
                // 2.
                getPresenter().realTimeInfoP(pageNum);
            }
        });
    }

    @Override
    public void network() {
        super.network();
        showLoading();
        pageNum = 1;
        getPresenter().realTimeInfoP(pageNum);
    }

    @Override
    public void realTimeInfoV(List<RealTimeInfoBean> realTimeInfoBeans) {
        // Page 1 always replaces the list, even with an empty or null list, and only then shows
        // the empty state. A later page that is empty adds nothing.
        if (pageNum == 1) {
            realTimeInfoAdapter.setNewData(realTimeInfoBeans);
            if (StringUtils.isEmpty(realTimeInfoBeans)) {
                showEmpty();
            }
        } else if (StringUtils.isNoEmpty(realTimeInfoBeans)) {
            realTimeInfoAdapter.addData(realTimeInfoBeans);
        }
        // This runs for every response, empty ones included. For example, after page 2 is
        // appended, pageNum becomes 3 for the next load-more.
        pageNum++;
    }

    @Override
    public void finishRefresh() {
        // Both are stopped because this one callback ends either a pull refresh or a load-more,
        // whichever is running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void isLastPage(boolean isLastPage) {
        smartRefreshLayout.setEnableLoadMore(!isLastPage);
    }
}
