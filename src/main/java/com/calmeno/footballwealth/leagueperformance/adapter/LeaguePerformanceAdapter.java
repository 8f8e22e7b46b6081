/*
 * Binds one row per league bean: a logo from getAliLogo, the getShortNameZh and getSr texts, and a
 * horizontal list of integer markers. A nested LeaguePerformanceItemAdapter, filled from the
 * bean's getDetailList, draws those markers.
 */
package com.calmeno.footballwealth.leagueperformance.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.leagueperformance.fragment.bean.LeaguePerformanceBean;
import com.calmeno.zqcf.common.image.CommonImageLoader;

public class LeaguePerformanceAdapter extends BaseQuickAdapter<LeaguePerformanceBean, BaseViewHolder> {

    public LeaguePerformanceAdapter() {
        super(R.layout.adapter_league_performance_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaguePerformanceBean item) {
        CommonImageLoader.loadGameIcon(mContext, item.getAliLogo(), (ImageView) helper.getView(R.id.adapter_league_performance_item_iv));
        helper.setText(R.id.adapter_league_performance_item_tv_league_name, item.getShortNameZh())
                .setText(R.id.adapter_league_performance_item_tv_number, item.getSr());

        // Each bind gives the row's inner RecyclerView a new horizontal layout manager and a new
        // adapter. A recycled row therefore shows only the current bean's detail list.
        RecyclerView recyclerView = helper.getView(R.id.adapter_league_performance_item_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        LeaguePerformanceItemAdapter leaguePerformanceItemAdapter = new LeaguePerformanceItemAdapter();
        recyclerView.setAdapter(leaguePerformanceItemAdapter);
        leaguePerformanceItemAdapter.setNewData(item.getDetailList());
    }

}
