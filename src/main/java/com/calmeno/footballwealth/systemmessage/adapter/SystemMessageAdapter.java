/*
 * Binds system notices to rows of adapter_system_message. BaseQuickAdapter calls convert once for
 * each row it shows, and the row's three text views get the bean's title, send time and content.
 */
package com.calmeno.footballwealth.systemmessage.adapter;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.systemmessage.bean.SystemMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 系统消息列表: each notice shows its title, time and text. Rows are not clickable.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMessageAdapter() {
        super(R.layout.adapter_system_message);
    }

    /**
     * Rows are recycled, so all three views are set on every bind; leaving one out would show the
     * text of an earlier row.
     */
    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        helper.setText(R.id.adapter_system_message_tv_title, item.getTitle())
                .setText(R.id.adapter_system_message_tv_time, item.getCreateTimeStr())
                .setText(R.id.adapter_system_message_tv_content, item.getContent());
    }
}
