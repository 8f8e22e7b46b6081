/*
 * Shows the paged list of system messages with pull-to-refresh and load-more, driven by a
 * presenter that calls back into sysMsgV, isLastPage, finishRefresh and getIsFirst. network()
 * starts the first fetch for page 1. Refresh resets pageNum to 1, and load-more requests the
 * current pageNum. pageNum only advances when a non-empty page is delivered, so it always names
 * the next page to fetch. isFirst tells the presenter whether anything has been shown yet, and the
 * presenter uses it to choose empty-state and error handling.
 */
package com.calmeno.footballwealth.systemmessage;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.systemmessage.adapter.SystemMessageAdapter;
import com.calmeno.footballwealth.systemmessage.bean.SystemMessageBean;
import com.calmeno.footballwealth.systemmessage.contract.SystemMessageContract;
import com.calmeno.footballwealth.systemmessage.presenter.SystemMessagePresenterImpl;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SystemMessageActivity extends BaseMvpActivity<SystemMessageContract.SystemMessageView, SystemMessagePresenterImpl> implements SystemMessageContract.SystemMessageView {

    /**
     * Next page to request. Example: the first load asks for 1, sysMsgV stores the page and bumps
     * this to 2, load-more then asks for 2, appends it and bumps to 3, and a refresh sets it back
     * to 1.
     */
    private int pageNum = 1 ;
    /**
     * Stays true until the first non-empty page arrives. The presenter shows the empty view and
     * the first-load error form only while it is true.
     */
    private boolean isFirst = true ;
    private ImageView ivBlack ;
    private SmartRefreshLayout smartRefreshLayout ;
    private RecyclerView recyclerView ;
    private SystemMessageAdapter systemMessageAdapter ;

    @Override
    protected int getContentView() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {
        ivBlack = findViewById(R.id.system_message_iv_black);
        smartRefreshLayout = findViewById(R.id.system_message_srl);
        recyclerView = findViewById(R.id.system_message_rv);
    }

    @Override
    protected void initData() {
        ivBlack.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        systemMessageAdapter = new SystemMessageAdapter(  );
        recyclerView.setAdapter(systemMessageAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().sysMsgP(pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1 ;
                getPresenter().sysMsgP(pageNum);
            }
        });
    }

    @Override
    protected void network() {
        super.network();
        showLoading();
        getPresenter().sysMsgP(pageNum);
    }

    @Override
    protected SystemMessagePresenterImpl onCreatePresenter() {
        return new SystemMessagePresenterImpl();
    }

    @Override
    public void sysMsgV(List<SystemMessageBean> list) {
        isFirst = false ;
        // Page 1, from the initial load or a refresh, replaces the adapter contents, and later
        // pages append.
        if (pageNum > 1){
            systemMessageAdapter.addData(list);
        } else {
            systemMessageAdapter.setNewData(list);
        }
        pageNum ++;
    }

    @Override
    public void isLastPage(boolean hasMorePages) {
        // Despite the method's name, the presenter passes whether more pages remain.
        smartRefreshLayout.setEnableLoadMore(hasMorePages);
    }

    @Override
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public boolean getIsFirst() {
        return isFirst;
    }

    public static void start(Context mContext){
        Intent intent = new Intent( mContext, SystemMessageActivity.class );
        mContext.startActivity( intent );
    }

}
