/*
 * Binds each fan or follow entry to a row of adapter_fans_and_follow. It loads the entry's poster
 * into the photo view through CommonImageLoader and puts the username in the name view.
 */
package com.calmeno.footballwealth.fansandfollow.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.fansandfollow.bean.FansAndFollowBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.recycler.base.CommonBaseQuickAdapter;

public class FansAndFollowAdapter extends CommonBaseQuickAdapter<FansAndFollowBean, BaseViewHolder> {

    public FansAndFollowAdapter() {
        super(R.layout.adapter_fans_and_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansAndFollowBean item) {
        // mContext is the context held by the base quick adapter.
        CommonImageLoader.loadUserIcon(mContext, item.getPoster(), (ImageView) helper.getView(R.id.adapter_fans_and_follow_iv_photo));
        helper.setText(R.id.adapter_fans_and_follow_tv_name,item.getUsername());
    }
}
