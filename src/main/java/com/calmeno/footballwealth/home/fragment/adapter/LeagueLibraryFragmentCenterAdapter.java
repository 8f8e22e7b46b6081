/*
 * Binds LeagueLibraryBean entries as text rows that show the country name. The one row whose
 * layout position equals selectPosition gets a white background, bold type and an accent colour,
 * and every other row gets a grey background, normal type and grey text. The caller moves the
 * selection through setSelectPosition, and the change shows once the rows are rebound.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.LeagueLibraryBean;
import com.calmeno.footballwealth.jisu.R;

public class LeagueLibraryFragmentCenterAdapter extends BaseQuickAdapter<LeagueLibraryBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first layout position is highlighted until it is set otherwise.
     */
    private int selectPosition;

    public LeagueLibraryFragmentCenterAdapter(){
        super(R.layout.adapter_league_library_fragment_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueLibraryBean item) {
        helper.setText(R.id.adapter_league_library_fragment_center_tv,item.getCountryName());
        // Both branches set all three styles, so a recycled row never keeps the highlight from its
        // previous position.
        if (selectPosition == helper.getLayoutPosition()){
            helper.setBackgroundColor(R.id.adapter_league_library_fragment_center_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_white_color))
                    .setTypeface(R.id.adapter_league_library_fragment_center_tv, Typeface.defaultFromStyle(Typeface.BOLD))
                    .setTextColor(R.id.adapter_league_library_fragment_center_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        } else {
            helper.setBackgroundColor(R.id.adapter_league_library_fragment_center_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_bg_f7f7f7_color))
                    .setTypeface(R.id.adapter_league_library_fragment_center_tv, Typeface.defaultFromStyle(Typeface.NORMAL))
                    .setTextColor(R.id.adapter_league_library_fragment_center_tv, ContextCompat.getColor(mContext,com.calmeno.ushare.R.color.common_color_text_5c6166_color));
        }
    }

    /**
     * Stores only; the old and new rows change their look after the adapter rebinds them.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
