/*
 * Binds LeagueListBean entries as rows that show each league's icon, loaded from getLeaguePoster
 * through CommonImageLoader.loadGameIcon, next to its name.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.LeagueListBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;

public class LeagueLibraryFragmentRightAdapter extends BaseQuickAdapter<LeagueListBean, BaseViewHolder> {
    public LeagueLibraryFragmentRightAdapter() {
        super(R.layout.adapter_league_library_fragment_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueListBean item) {
        // The icon is loaded on every bind, so a recycled row replaces the previous league's
        // image.
        CommonImageLoader.loadGameIcon(mContext, item.getLeaguePoster(), (ImageView) helper.getView(R.id.adapter_league_library_fragment_right_iv));
        helper.setText(R.id.adapter_league_library_fragment_right_tv,item.getLeagueName());
    }
}
