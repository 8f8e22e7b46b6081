/*
 * Binds each ShareDialogAdapterBean into one grid cell. The bean's shareId picks one of seven icon
 * resources, and the bean's title goes into the cell's text view. A click anywhere on the cell
 * forwards the bean's shareId and shareContent to the listener given in the constructor. The two
 * overrides supply CommonAdapter with one layout for all cells and with the per-item binding.
 */
package com.calmeno.footballwealth.share.ppw;

import android.content.Context;
import android.view.View;

import com.calmeno.ushare.R;
import com.calmeno.zqcf.common.recycler.base.CommonAdapter;
import com.calmeno.zqcf.common.recycler.base.CommonViewHolder;

import java.util.List;

public class ShareDialogAdapter extends CommonAdapter<ShareDialogAdapterBean> {

    /**
     * Listener supplied by the dialog. If it is null, clicks do nothing.
     */
    private UShareItemListener uShareItemListener;
    public ShareDialogAdapter(Context context, List<ShareDialogAdapterBean> dates, UShareItemListener uShareItemListener) {
        super(context, dates);
        this.uShareItemListener = uShareItemListener;
    }

    @Override
    protected int getLayoutId(int position) {
        // Position is ignored, so every cell uses the same layout.
        return R.layout.dialog_adapter_share_item;
    }

    @Override
    protected void bindHolder(CommonViewHolder holder, final ShareDialogAdapterBean adapterBean, int pos, int layoutId) {
        // With a null holder or bean, the cell is left unbound and gets no click handler.
        if (holder == null || adapterBean == null) return;

        // Ids 0 to 6 are the ones ShareDialog creates. For example, id 6 gets the copy_con icon
        // and its title. Any other id falls to default, which sets neither icon nor text.
        switch (adapterBean.getShareId()) {
            case 0 :
                holder.setBackgroundResource(R.id.dialog_adapter_share_item_iv_icon, R.mipmap.common_dialog_screen_shot_share_qq_con);
                holder.setText(R.id.dialog_adapter_share_item_tv_content, adapterBean.getShareTitle());
                break;
            case 1 :
                holder.setBackgroundResource(R.id.dialog_adapter_share_item_iv_icon, R.mipmap.common_dialog_screen_shot_share_zone_icon);
                holder.setText(R.id.dialog_adapter_share_item_tv_content, adapterBean.getShareTitle());
                break;
            case 2 :
                holder.setBackgroundResource(R.id.dialog_adapter_share_item_iv_icon, R.mipmap.common_dialog_screen_shot_share_wechat_icon);
                holder.setText(R.id.dialog_adapter_share_item_tv_content, adapterBean.getShareTitle());
                break;
            case 3 :
                holder.setBackgroundResource(R.id.dialog_adapter_share_item_iv_icon, R.mipmap.common_dialog_screen_shot_share_wechat_firend_icon);
                holder.setText(R.id.dialog_adapter_share_item_tv_content, adapterBean.getShareTitle());
                break;
            case 4 :
                holder.setBackgroundResource(R.id.dialog_adapter_share_item_iv_icon, R.mipmap.common_dialog_screen_shot_share_sina_icon);
                holder.setText(R.id.dialog_adapter_share_item_tv_content, adapterBean.getShareTitle());
                break;
            case 5 :
                holder.setBackgroundResource(R.id.dialog_adapter_share_item_iv_icon, R.mipmap.common_dialog_screen_shot_share_dynamic_icon);
                holder.setText(R.id.dialog_adapter_share_item_tv_content, adapterBean.getShareTitle());
                break;
            case 6 :
                holder.setBackgroundResource(R.id.dialog_adapter_share_item_iv_icon, R.mipmap.common_dialog_screen_shot_share_copy_con);
                holder.setText(R.id.dialog_adapter_share_item_tv_content, adapterBean.getShareTitle());
                break;
            default:
                break;
        }
        // Attached for every bean that passed the null check, unknown ids included. It is
        // re-created on each bind, so the handler carries the bean currently shown in this holder.
        holder.setOnClickListener(holder.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uShareItemListener != null && adapterBean != null) {
                    uShareItemListener.onItemClick(adapterBean.getShareId(), adapterBean.getShareContent());
                }
            }
        });

    }
}
