/*
 * Binds plan tag chips in two layouts: type 1 shows the total on its own, and type 2 shows the
 * total and the red count, each after a fixed one-character prefix.
 */
package com.calmeno.footballwealth.plandetails.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.bean.TagsBean;
import com.calmeno.zqcf.common.recycler.base.CommonBaseMultiItemQuickAdapter;

import java.util.List;

public class PlanDetailsTagAdapter extends CommonBaseMultiItemQuickAdapter<TagsBean, BaseViewHolder> {


    public PlanDetailsTagAdapter(List<TagsBean> data) {
        super(data);

        addItemType(1, R.layout.adapter_plan_details_tag);
        addItemType(2, R.layout.adapter_plan_details_tag_two);

    }
    @Override
    protected void convert(BaseViewHolder helper, TagsBean item) {
        // Item types other than 1 and 2 match no case and get nothing bound here.
        switch (helper.getItemViewType()) {
            case 1:
                // Appending an empty string makes the total display as text rather than be used as
                // a string resource id.
                helper.setText(R.id.plan_details_tv_bg_lz_number,  item.getTotal() + "");
                break;
            case 2:
                helper.setText(R.id.plan_details_tv_bg_jz_number, "近" + item.getTotal())
                        .setText(R.id.plan_details_tv_bg_jz_right, "中" + item.getRedNum());
                break;
        }
    }
}
