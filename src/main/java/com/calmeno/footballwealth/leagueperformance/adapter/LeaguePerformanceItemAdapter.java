/*
 * Renders each integer of a detail list as a rounded marker whose background drawable is chosen by
 * the value.
 */
package com.calmeno.footballwealth.leagueperformance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.jisu.R;

public class LeaguePerformanceItemAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public LeaguePerformanceItemAdapter() {
        super(R.layout.adapter_league_performance_item_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Values 1, 2 and 3 each pick one drawable; any other value sets no background on the
        // marker.
        if (item == 1) {
            helper.setBackgroundRes(R.id.adapter_league_performance_item_item_v, com.calmeno.ushare.R.drawable.shape_bg_fill_red_25dp);
        } else if (item == 2) {
            helper.setBackgroundRes(R.id.adapter_league_performance_item_item_v, R.drawable.shape_bg_fill_dadada_r25);
        } else if (item == 3) {
            helper.setBackgroundRes(R.id.adapter_league_performance_item_item_v, com.calmeno.ushare.R.drawable.shape_bg_fill_0f9958_r25);
        }
    }

}
