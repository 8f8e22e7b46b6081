/*
 * Renders each gold-coin product as a card showing its coin count and its price, and marks the one
 * card whose layout position equals selectedIndex. The adapter is inflated from a single layout,
 * and convert restyles every bound row. Selection is only a stored index: setSelectedIndex changes
 * no view until the rows are bound again, so the caller must trigger a refresh itself.
 */
package com.calmeno.footballwealth.mygoldcoin.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.mygoldcoin.bean.ProductListBean;

public class MyGoldCoinAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row shows as selected until the caller sets another index.
     */
    protected int selectedIndex;

    public MyGoldCoinAdapter() {
        super(R.layout.adapter_my_gold_coin);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        // For example, an item with 100 coins and money 6 reads "100金币" and "¥6".
        helper.setText(R.id.adapter_my_gold_coin_tv_gold_name, item.getCoins() + "金币")
                .setText(R.id.adapter_my_gold_coin_tv_gold_number, "¥" + item.getMoney());
        ConstraintLayout constraintLayout = helper.getView(R.id.adapter_my_gold_coin_cl_bg);
        // Rows are recycled, so both branches set every styled property; otherwise a reused row
        // could keep the selected look.
        if (selectedIndex == helper.getLayoutPosition()) {
            // Flags the background view as selected so a state-based background can change.
            constraintLayout.setSelected(true);
            helper.setGone(R.id.adapter_my_gold_coin_iv_select_icon, true)
                    .setTextColor(R.id.adapter_my_gold_coin_tv_gold_name, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_e74c5b_color))
                    .setTextColor(R.id.adapter_my_gold_coin_tv_gold_number, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        } else {
            // Clears the state that the selected branch sets.
            constraintLayout.setSelected(false);
            helper.setGone(R.id.adapter_my_gold_coin_iv_select_icon, false)
                    .setTextColor(R.id.adapter_my_gold_coin_tv_gold_name, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color))
                    .setTextColor(R.id.adapter_my_gold_coin_tv_gold_number, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
        }
    }

    public void setSelectedIndex(int mSelectedIndex) {
        this.selectedIndex = mSelectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
