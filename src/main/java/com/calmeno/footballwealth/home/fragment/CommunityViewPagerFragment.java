/*
 * Shows one paged list of posts, with the kind of list chosen by the dataType argument that is
 * passed on to the presenter. Each request sends dataType, the ids of posts already shown and the
 * page number; the result comes back through communityHotOrTimeV, which replaces or appends rows,
 * records the new ids and advances the page. refresh clears the ids and resets the page so the
 * next result replaces the list, while loading more at the bottom requests the next page.
 * finishRefresh stops the local load-more and tells a parent CommunityFragment to stop its pull
 * refresh, and isLastPage turns loading more on or off.
 */
package com.calmeno.footballwealth.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.adapter.CommunityAdapter;
import com.calmeno.footballwealth.home.fragment.presenter.CommunityViewPagerFragmentPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityViewPagerFragment extends BaseMvpFragment<HomeContract.CommunityViewPagerFragmentView,CommunityViewPagerFragmentPresenterImpl> implements HomeContract.CommunityViewPagerFragmentView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private CommunityAdapter communityAdapter;
    /**
     * Ids of posts received since the last refresh, as strings; sent with every request, and
     * whether it is empty decides if the next result replaces or appends.
     */
    private List<String> excludeIds = new ArrayList<>();
    private int dataType;
    /**
     * Stays true until the first result arrives and is reported through getIsFirstV.
     */
    private boolean isFirst = true;
    private int pageNum = 1;
    /**
     * Set by refresh or scrollTo so the next result scrolls the list back to the top, then
     * cleared.
     */
    private boolean isRefresh;

    public static CommunityViewPagerFragment newInstance(int dataType) {
        Bundle args = new Bundle();
        args.putInt("dataType",dataType);
        CommunityViewPagerFragment fragment = new CommunityViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        recyclerView = ((RecyclerView) findViewById(R.id.community_viewpager_rv));
        smartRefreshLayout = ((SmartRefreshLayout) findViewById(R.id.community_viewpager_srl));
    }

    @Override
    protected void initData() {

        // Without arguments dataType keeps its default of 0.
        if(getBundle()!=null){
            dataType = getBundle().getInt("dataType");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        communityAdapter = new CommunityAdapter();
        recyclerView.setAdapter(communityAdapter);

        // With no item animator, replacing or appending rows is not animated.
        recyclerView.setItemAnimator(null);


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more reuses the exclusion list and page number that the previous result
                // already advanced.
                getPresenter().communityHotOrTimeP(dataType,excludeIds,pageNum);
            }
        });

        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BuyPostsBean item = ((BuyPostsBean) baseQuickAdapter.getItem(position));
                if(item!=null){
                    PlanDetailsActivity.start(getContext(),item.getPostId());
                }
            }
        });

        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                BuyPostsBean item = ((BuyPostsBean) baseQuickAdapter.getItem(position));

                switch (view.getId()){
                    case R.id.adapter_community_iv_user_photo:
                        if(item!=null){
                            OtherCenterActivity.start(getContext(),item.getAuthorId());
                        }
                        break;
                }

            }
        });
    }


    @Override
    protected CommunityViewPagerFragmentPresenterImpl onCreatePresenter() {
        return new CommunityViewPagerFragmentPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_community_viewpager;
    }

    @Override
    public void network() {
        super.network();

        showLoading();
        // On the first load the exclusion list is empty and pageNum is 1.
        getPresenter().communityHotOrTimeP(dataType,excludeIds,pageNum);
    }

    @Override
    public boolean getIsFirstV() {
        return isFirst;
    }

    @Override
    public void communityHotOrTimeV(List<BuyPostsBean> buyPostsBeans) {

        pageNum++;

        // An empty id list means a first load or a load just after refresh, so the result replaces
        // the rows; otherwise it is a further page and is appended. Example: after refresh, 10
        // posts arrive, setNewData shows them and the list then holds 10 ids, so the next result
        // is appended.
        if( StringUtils.isNoEmpty(excludeIds)){
            communityAdapter.addData(buyPostsBeans);
        }else{
            communityAdapter.setNewData(buyPostsBeans);
        }

        for(BuyPostsBean bean:buyPostsBeans){
            // The post id is turned into a string by concatenation with an empty string.
            excludeIds.add(bean.getPostId()+"");
        }

        isFirst = false;

        if(isRefresh){
            recyclerView.scrollToPosition(0);
            isRefresh = false;
        }

    }

    public void refresh(){
        excludeIds.clear();
        isRefresh = true;
        pageNum = 1;
        getPresenter().communityHotOrTimeP(dataType,excludeIds,pageNum);
    }

    /**
     * Jumps to the top now and also sets isRefresh, so the list jumps to the top again when the
     * next result arrives.
     */
    public void scrollTo(){
        if(recyclerView!=null){
            isRefresh = true;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void finishRefresh() {
        // Ends the local load-more animation, then stops the parent's pull refresh when the parent
        // is a CommunityFragment.
        smartRefreshLayout.finishLoadMore();
        if(getParentFragment()!=null&&getParentFragment() instanceof CommunityFragment){
            ((CommunityFragment) getParentFragment()).loadFinish();
        }

    }

    @Override
    public void isLastPage(boolean isLastPage) {
        // Loading more is disabled on the last page; refresh does not re-enable it, so only a
        // later isLastPage(false) does.
        smartRefreshLayout.setEnableLoadMore(!isLastPage);
    }

    /**
     * Reports whether a load-more is in progress, and false before views are bound.
     */
    public boolean getLoading(){
        if(smartRefreshLayout!=null){
            return smartRefreshLayout.isLoading();
        }else{
            return false;
        }
    }
}
