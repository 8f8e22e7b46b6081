/*
 * Shows the user's purchased plans as a paged list with a header row and load-more paging.
 * network() requests the first page, and each load-more asks the presenter for the current
 * pageNum. The presenter calls back purchasedPlanV with items, isLastPage to turn load-more off,
 * and finishRefreshV to end the spinner. Tapping a row opens the plan details for that item's post
 * id.
 */
package com.calmeno.footballwealth.purchasedplan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.fragment.adapter.MineAdapter;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.footballwealth.purchasedplan.cantract.PurchasedPlanContract;
import com.calmeno.footballwealth.purchasedplan.presenter.PurchasedPlanPresenterImpl;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class PurchasedPlanActivity extends BaseMvpActivity<PurchasedPlanContract.PurchasedPlanView, PurchasedPlanPresenterImpl> implements PurchasedPlanContract.PurchasedPlanView {
    private ImageView ivBlack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MineAdapter mineAdapter;
    /**
     * Next page to request, starting at 1. It advances only when a non-empty page arrives, so an
     * empty or failed page is asked for again on the next load-more.
     */
    private int pageNum = 1;
    public static void start(Context context) {
        context.startActivity(new Intent(context, PurchasedPlanActivity.class));
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_purchased_plan;
    }

    @Override
    protected void initView() {
        ivBlack = findViewById(R.id.purchased_plan_iv_black);
        smartRefreshLayout = findViewById(R.id.purchased_plan_srl);
        recyclerView = findViewById(R.id.purchased_plan_rv);
    }

    @Override
    protected void initData() {
        mineAdapter = new MineAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineAdapter.setHeaderView(getLayoutInflater().inflate(R.layout.public_heard_view_ten_layout, null));
        recyclerView.setAdapter(mineAdapter);
        ivBlack.setOnClickListener(view -> finish());
        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null before its post id is read.
                BuyPostsBean item = (BuyPostsBean) adapter.getItem(position);
                if (item != null) {
                    PlanDetailsActivity.start(getContext(), item.getPostId());
                }
            }
        });
        // Load-more reuses the pageNum that the last successful page advanced. For example, after
        // page 1 arrives pageNum is 2, so the next scroll asks for page 2.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().purchasedPlanP(pageNum);
            }
        });
    }

    @Override
    protected void network() {
        super.network();
        showLoading();
        getPresenter().purchasedPlanP(pageNum);
    }

    @Override
    protected PurchasedPlanPresenterImpl onCreatePresenter() {
        return new PurchasedPlanPresenterImpl();
    }

    @Override
    public void purchasedPlanV(List<BuyPostsBean> list) {
        mineAdapter.addData(list);
        // isFirst is inherited, not declared here. Clearing it makes later empty pages and errors
        // be handled as load-more rather than as a first load.
        isFirst = false;
        pageNum++;
    }

    @Override
    public boolean getIsFirst() {
        return isFirst;
    }

    @Override
    public void isLastPage(boolean isLastPage) {
        // On the last page, load-more is switched off, so the listener above stops firing.
        smartRefreshLayout.setEnableLoadMore(!isLastPage);
    }

    @Override
    public void finishRefreshV() {
        smartRefreshLayout.finishLoadMore();
    }
}
