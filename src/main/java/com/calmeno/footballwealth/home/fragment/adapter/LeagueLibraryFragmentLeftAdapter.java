/*
 * Binds LeagueLibraryNameBean entries as text rows that show their name. The row at selectPosition
 * gets a visible indicator view, bold text, a tinted background and an accent colour. Every other
 * row gets the indicator removed, normal text, a white background and grey text. setSelectPosition
 * moves the mark, which takes effect once the rows are rebound.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.jisu.R;

public class LeagueLibraryFragmentLeftAdapter extends BaseQuickAdapter<LeagueLibraryNameBean, BaseViewHolder> {
    /**
     * Starts at 1, so layout position 1, the second position, is marked before any selection is
     * made.
     */
    private int selectPosition = 1;

    public LeagueLibraryFragmentLeftAdapter() {
        super(R.layout.adapter_league_library_fragment_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueLibraryNameBean item) {
        helper.setText(R.id.adapter_league_library_fragment_left_tv, item.getName());
        if (selectPosition == helper.getLayoutPosition()){
            // setGone(true) shows the indicator view, and setGone(false) in the other branch
            // removes it from layout, so the mark follows the selection on recycled rows.
            helper.setGone(R.id.adapter_league_library_fragment_left_v,true)
                    .setTypeface(R.id.adapter_league_library_fragment_left_tv, Typeface.DEFAULT_BOLD)
                    .setBackgroundColor(R.id.adapter_league_library_fragment_left_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_bg_fff8f9_color))
                    .setTextColor(R.id.adapter_league_library_fragment_left_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        }else {
            helper.setGone(R.id.adapter_league_library_fragment_left_v,false)
                    .setTypeface(R.id.adapter_league_library_fragment_left_tv, Typeface.defaultFromStyle(Typeface.NORMAL))
                    .setBackgroundColor(R.id.adapter_league_library_fragment_left_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_bg_white_color))
                    .setTextColor(R.id.adapter_league_library_fragment_left_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_text_5c6166_color));
        }
    }

    /**
     * Compared with getLayoutPosition in convert; stores only, so rebind the rows after calling.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
