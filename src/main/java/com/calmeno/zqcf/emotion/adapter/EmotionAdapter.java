/*
 * Shows built-in emoticons, each as a drawable resource set as the icon background, and forwards a
 * tap on the whole row to the selection listener with source code 2 and the tapped bean.
 */
package com.calmeno.zqcf.emotion.adapter;

import android.content.Context;
import android.view.View;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.recycler.base.CommonAdapter;
import com.calmeno.zqcf.common.recycler.base.CommonViewHolder;
import com.calmeno.zqcf.emotion.listener.EmotionSelectListener;
import com.calmeno.zqcf.javabean.EmotionBean;

import java.util.List;

public class EmotionAdapter extends CommonAdapter<EmotionBean> {
    private EmotionSelectListener selectListener;

    public EmotionAdapter(Context context, List<EmotionBean> data, EmotionSelectListener listener) {
        super(context, data);
        this.selectListener = listener;
    }

    /**
     * Only delegates to the base class, so overriding it adds no behavior.
     */
    @Override
    public void setData(List<EmotionBean> data) {
        super.setData(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.common_emotion_adapter_emotion_item_view;
    }

    @Override
    protected void bindHolder(CommonViewHolder viewHolder, final EmotionBean emotionBean, final int position, int viewType) {
        if (emotionBean != null) {
            // A bad resource id is caught and logged so one broken entry does not stop the row
            // from binding; the click listener is still attached.
            try {
                viewHolder.setBackgroundResource(R.id.emotion_item_view_iv_icon, emotionBean.getEmotionResId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 lets the shared listener tell built-in emoticon taps apart from the
                    // codes the other adapters send.
                    if (selectListener != null && emotionBean != null) {
                        selectListener.emotionSelect(2, emotionBean);
                    }
                }
            });
        }
    }
}
