/*
 * Lists recently used emoticons, turning each bean's key into a drawable through the manager, and
 * reports taps to the listener with source code 1.
 */
package com.calmeno.zqcf.emotion.adapter;

import android.content.Context;
import android.view.View;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.recycler.base.CommonAdapter;
import com.calmeno.zqcf.common.recycler.base.CommonViewHolder;
import com.calmeno.zqcf.emotion.EmotionManager;
import com.calmeno.zqcf.emotion.listener.EmotionSelectListener;
import com.calmeno.zqcf.javabean.EmotionBean;

/**
 * 最近使用表情
 */
public class EmotionLatelyAdapter extends CommonAdapter<EmotionBean> {
    private EmotionSelectListener emotionSelectListener;

    public EmotionLatelyAdapter(Context context, EmotionSelectListener listener) {
        // Starts with no data; the list is supplied later through the base adapter.
        super(context, null);
        this.emotionSelectListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.common_emotion_adapter_emotion_lately_item_view;
    }

    @Override
    protected void bindHolder(CommonViewHolder viewHolder, final EmotionBean emotionBean, int position, int viewType) {
        if (emotionBean != null) {
            int resId = EmotionManager.getInstance().emotionResIdByKey(emotionBean.getEmotionKey());
            // A key the manager cannot resolve gives 0, and the icon is left unchanged.
            if (resId != 0) {
                viewHolder.setBackgroundResource(R.id.emotion_item_view_iv_icon, resId);
            }
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 marks a tap on a recent item.
                    if (emotionSelectListener != null && emotionBean != null) {
                        emotionSelectListener.emotionSelect(1, emotionBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most seven items; with ten in the list, only the first seven are bound.
        if (mData.size() > 7) {
            return 7;
        }
        return mData.size();
    }
}
