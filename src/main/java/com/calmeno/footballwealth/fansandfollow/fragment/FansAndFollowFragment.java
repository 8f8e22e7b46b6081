/*
 * Shows a paged, pull-to-refresh list of users: the fans list when type is 0, otherwise the follow
 * list, of the user given by otherUserId. The fragment asks its presenter for a page number that
 * it tracks itself, and the presenter answers through FansAndFollowV, isLastPage and
 * finishRefresh. pageNum is the shared state here: refresh resets it to 1, each delivered page
 * raises it, and load-more reuses it as the next page to fetch.
 */
package com.calmeno.footballwealth.fansandfollow.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.fansandfollow.adapter.FansAndFollowAdapter;
import com.calmeno.footballwealth.fansandfollow.bean.FansAndFollowBean;
import com.calmeno.footballwealth.fansandfollow.fragment.contract.FansAndFollowContract;
import com.calmeno.footballwealth.fansandfollow.fragment.presenter.FansAndFollowPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FansAndFollowFragment extends BaseMvpFragment<FansAndFollowContract.FansAndFollowView, FansAndFollowPresenterImpl> implements FansAndFollowContract.FansAndFollowView {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private FansAndFollowAdapter fansAndFollowAdapter;
    /**
     * 0 selects the fans list and any other value the follow list, as the model decides; it is
     * read back in initData.
     */
    private int type;
    private int otherUserId;

    /**
     * Next page to request, counting from 1. It only advances in FansAndFollowV, so a reply with
     * no rows or a failed request leaves it unchanged and the next load-more asks for the same
     * page.
     */
    private int pageNum = 1;

    /**
     * Puts type and otherUserId under the same keys that initData reads back.
     */
    public static FansAndFollowFragment newInstance(int type, int otherUserId) {
        FansAndFollowFragment fragment = new FansAndFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putInt("otherUserId", otherUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static String TYPE = "type";

    @Override
    protected int getContentView() {
        return R.layout.fragment_fans_and_follow;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.fragment_fans_and_follow_srl);
        recyclerView = (RecyclerView) findViewById(R.id.fragment_fans_and_follow_rv);
    }

    @Override
    protected void initData() {
        // Without a bundle, type and otherUserId keep their default of 0, which means the fans
        // list of user id 0.
        if (getBundle() != null) {
            type = getBundle().getInt(TYPE);
            otherUserId = getBundle().getInt("otherUserId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(fansAndFollowAdapter = new FansAndFollowAdapter());
        // Tapping a row opens the other-user page for that row's user id; a null item is ignored.
        fansAndFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansAndFollowBean fansAndFollowBean = (FansAndFollowBean) adapter.getItem(position);
                if (fansAndFollowBean != null) {
                    OtherCenterActivity.start(getContext(), fansAndFollowBean.getUserId());
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum already points past the last delivered page; after pages 1 and 2 have
                // arrived it is 3.
                getPresenter().FansAndFollowP(type, otherUserId, pageNum);
            }

            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 first makes FansAndFollowV clear the old rows when the reply
                // arrives.
                pageNum = 1;
                getPresenter().FansAndFollowP(type, otherUserId, pageNum);
            }
        });
    }

    @Override
    public void network() {
        super.network();
        // Requests whatever pageNum currently holds, which is 1 on the first load.
        showLoading();
        getPresenter().FansAndFollowP(type, otherUserId, pageNum);
    }

    @Override
    public void FansAndFollowV(List<FansAndFollowBean> fansAndFollowBeans) {
        // A page-1 reply replaces the list, so a refresh does not append to rows from before.
        if (pageNum == 1) {
            fansAndFollowAdapter.getData().clear();
        }
        // After the clear, or on the first load, the adapter is empty and setNewData installs the
        // list; otherwise the page is appended.
        if (StringUtils.isNoEmpty(fansAndFollowAdapter.getData())) {
            fansAndFollowAdapter.addData(fansAndFollowBeans);
        } else {
            fansAndFollowAdapter.setNewData(fansAndFollowBeans);
        }
        // Counts this page as loaded, so the next load-more asks for the following one.
        pageNum++;
    }

    @Override
    public void isLastPage(boolean hasMorePages) {
        // The presenter negates isLastPage, so this is true while more pages remain.
        smartRefreshLayout.setEnableLoadMore(hasMorePages);
    }
    @Override
    public void finishRefresh() {
        // Both are stopped because the same callback ends either a pull-to-refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected FansAndFollowPresenterImpl onCreatePresenter() {
        return new FansAndFollowPresenterImpl();
    }
}
