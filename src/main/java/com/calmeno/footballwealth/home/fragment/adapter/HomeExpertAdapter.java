/*
 * Binds one recommended expert per row with the avatar, name, intro text and an on-sale count. The
 * count badge is removed from the layout with GONE when the count is zero or less.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.PageRecommendGodVoBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;

/**
 * 首页专家
 */
public class HomeExpertAdapter extends BaseQuickAdapter<PageRecommendGodVoBean, BaseViewHolder> {

    public HomeExpertAdapter() {
        super(R.layout.adapter_home_expert);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageRecommendGodVoBean item) {
        // 加载头像
        CommonImageLoader.loadUserIcon(mContext, item.getPoster(), (ImageView) helper.getView(R.id.adapter_home_expert_iv_user_photo));

        // The count is turned into a String before setText, since an int argument would be read as
        // a string resource id.
        helper.setText(R.id.adapter_home_expert_tv_number, item.getOnSaleNum() + "")  // 待售
                .setGone(R.id.adapter_home_expert_tv_number, item.getOnSaleNum() > 0)  // 待售
                .setText(R.id.adapter_home_expert_tv_lz, item.getShowInfo())  // 简介
                .setText(R.id.adapter_home_expert_tv_name, item.getUsername());  // 昵称

    }
}
