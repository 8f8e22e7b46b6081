/*
 * Binds each string to a single text row. When the adapter is built with type 1, the text is
 * shrunk to 9sp, and type cannot change after construction.
 */
package com.calmeno.footballwealth.othercenter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.jisu.R;

public class OtherProficientInTheLeagueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;

    public OtherProficientInTheLeagueAdapter(int type) {
        super(R.layout.adapter_other_proficient_in_the_league_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.adapter_other_proficient_in_the_league_item_tv_content, item);
        // Any other type keeps the text size from the item layout.
        if (type == 1) {
            ((TextView) helper.getView(R.id.adapter_other_proficient_in_the_league_item_tv_content)).setTextSize(9f);
        }
    }
}
