/*
 * Shows the images of one emoticon pack, loading each from its master URL. A tap marks the bean as
 * image type 2 and passes it to the selection listener with source code 3. A long press opens an
 * enlarged preview inside the dialog supplied through setDialog. The last preview builder is kept
 * so onDismiss can close it.
 */
package com.calmeno.zqcf.emotion.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.recycler.base.CommonAdapter;
import com.calmeno.zqcf.common.recycler.base.CommonViewHolder;
import com.calmeno.zqcf.emotion.listener.EmotionSelectListener;
import com.calmeno.zqcf.emotion.ppw.EmotionImagePopupWindow;
import com.calmeno.zqcf.javabean.EmotionBean;

public class EmotionImageAdapter extends CommonAdapter<EmotionBean> {
    private EmotionSelectListener emotionSelectListener;
    /**
     * Must be set before a long press can show a preview; while it is null, a long press shows
     * nothing.
     */
    private Dialog mDialog;
    private EmotionImagePopupWindow.Builder showBigImage;

    public EmotionImageAdapter(Context context, EmotionSelectListener listener) {
        super(context);
        this.emotionSelectListener = listener;
    }

    public void setDialog(Dialog mDialog) {
        this.mDialog = mDialog;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.common_emotion_adapter_emotion_image_item_view;
    }

    @Override
    protected void bindHolder(CommonViewHolder viewHolder, final EmotionBean emotionBean, int position, int viewType) {
        if (emotionBean != null) {
            final String imageMasterUrl = emotionBean.getImageMasterUrl();
            // imgType 3 goes through the center-crop loader and every other type through the plain
            // loader, both with the same master URL.
            if (emotionBean.getImgType() == 3) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.emotion_item_view_iv_icon);
                CommonImageLoader.emotionLoadAsImageCenterCrop(getContext(), imageMasterUrl, imageView);
            } else {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.emotion_item_view_iv_icon);
                CommonImageLoader.emotionLoadImage(getContext(), imageMasterUrl, imageView);
            }
            viewHolder.setOnClickListener(R.id.emotion_item_view_iv_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emotionSelectListener != null && emotionBean != null) {
                        // The bean is changed in place before it is sent, so the listener and any
                        // later reader of this bean see type 2.
                        emotionBean.setEmotionImageType(2);
                        emotionSelectListener.emotionSelect(3, emotionBean);
                    }
                }
            }, 300);

            viewHolder.setOnLongClickListener(R.id.emotion_item_view_iv_icon, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mDialog != null) {
                        showBigImage = new EmotionImagePopupWindow.Builder();
                        showBigImage.setDialog(mDialog);
                        showBigImage.setImageUrl(imageMasterUrl);
                        showBigImage.setAnchorView(v);
                        showBigImage.show();
                    }
                    // Returning true consumes the long press even when no preview is shown, so it
                    // is not also handled as a click.
                    return true;
                }
            });
        }
    }

    /**
     * Only the most recent preview can be dismissed, because each long press replaces showBigImage
     * with a new builder.
     */
    public void onDismiss() {
        if (showBigImage != null) {
            showBigImage.dismiss();
        }
    }

}
