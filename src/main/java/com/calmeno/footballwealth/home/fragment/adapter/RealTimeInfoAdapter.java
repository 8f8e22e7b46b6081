/*
 * Binds one row per RealTimeInfoBean: the title goes into the text view, and the poster is loaded
 * into the row's image view through CommonImageLoader.loadRectangleRadio using the adapter's
 * context.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.RealTimeInfoBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;

public class RealTimeInfoAdapter extends BaseQuickAdapter<RealTimeInfoBean, BaseViewHolder> {


    public RealTimeInfoAdapter() {
        super(R.layout.adapter_real_time_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTimeInfoBean item) {
        helper.setText(R.id.adapter_real_time_info_tv_content,item.getTitle());
        CommonImageLoader.loadRectangleRadio(mContext,item.getPoster(),(ImageView)helper.getView(R.id.adapter_real_time_info_iv));
    }
}
