/*
 * Draws the tab strip of emoticon categories and highlights the tab at selectPosition. Ids -3 to 0
 * are fixed local tabs with bundled icons and no badge. Any other id is a pack whose cover is
 * loaded from its URL, and its "new" badge shows only when the manager reports status 1 for that
 * id.
 */
package com.calmeno.zqcf.emotion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.emotion.EmotionManager;
import com.calmeno.zqcf.emotion.bean.AllEmojiBean;

public class EmotionColumnImageAdapter extends BaseQuickAdapter<AllEmojiBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted. Setting it redraws nothing, so the caller must
     * refresh the rows for the highlight to move.
     */
    private int selectPosition = 0;
    public EmotionColumnImageAdapter() {
        super(R.layout.common_emotion_column_image_item_layout);
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllEmojiBean item) {
        ImageView imageView = helper.getView(R.id.emotion_column_iamge_item_iv_chart);
        ImageView newImageView = helper.getView(R.id.emotion_column_iamge_item_iv_new);
        LinearLayout linearLayout = helper.getView(R.id.emotion_column_iamge_item_ll);
        // The id picks both the icon and whether the badge can show; each fixed case hides the
        // badge so a recycled view does not keep it.
        switch (item.getId()) {
            case -3:
                newImageView.setVisibility(View.GONE);
                imageView.setImageDrawable(mContext.getDrawable(R.mipmap.emotion_select_user_image_use));
                break;
            case -2://BB
                newImageView.setVisibility(View.GONE);
                imageView.setImageDrawable(mContext.getDrawable(R.mipmap.emotion_select_b_no_select));
                break;
            case -1://AA
                newImageView.setVisibility(View.GONE);
                imageView.setImageDrawable(mContext.getDrawable(R.mipmap.emotion_select_a_no_select));
                break;
            case 0://我的图片
                newImageView.setVisibility(View.GONE);
                imageView.setImageDrawable(mContext.getDrawable(R.mipmap.emotion_select_user_image_no_select));
                break;
            default:
                // The status is read on every bind, so a change in the manager shows up the next
                // time the row is rebound.
                int emotionNewStatus = EmotionManager.getInstance().getEmotionNewStatus(item.getId());
                if (emotionNewStatus == 1) {
                    newImageView.setVisibility(View.VISIBLE);
                } else {
                    newImageView.setVisibility(View.GONE);
                }
                CommonImageLoader.loadSquareImage(mContext, item.getCoverImgUrl(), imageView);
                break;
        }

        // With selectPosition 2, only the row at adapter position 2 gets the rounded fill; every
        // other row is reset to the transparent color.
        if (selectPosition == helper.getAdapterPosition()) {
            linearLayout.setBackground(mContext.getDrawable(R.drawable.shape_bg_fill_color_ececec_25dp));
        } else {
            linearLayout.setBackground(mContext.getDrawable(R.color.common_tran_color));
        }
    }
}
