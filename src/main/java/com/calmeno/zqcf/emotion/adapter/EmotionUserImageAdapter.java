/*
 * Shows the user's saved emoticon images, taking the first list from the manager at construction.
 * Beans of image type 2 and 3 share one path. A tap selects the bean with source code 4. A long
 * press opens a preview whose "more" and delete actions come back as emotionUserImage codes 1 and
 * 2 with the item position. A bean of type 0 is the add entry: it shows a bundled add icon and
 * calls emotionUserImageAdd on tap.
 */
package com.calmeno.zqcf.emotion.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.recycler.base.CommonAdapter;
import com.calmeno.zqcf.common.recycler.base.CommonViewHolder;
import com.calmeno.zqcf.emotion.EmotionManager;
import com.calmeno.zqcf.emotion.listener.EmotionSelectListener;
import com.calmeno.zqcf.emotion.listener.EmotionUserImageListener;
import com.calmeno.zqcf.emotion.ppw.EmotionUserImagePopupWindow;
import com.calmeno.zqcf.javabean.EmotionBean;

public class EmotionUserImageAdapter extends CommonAdapter<EmotionBean> {
    private EmotionSelectListener emotionSelectListener;
    private Dialog mDialog;
    /**
     * Holds only the latest preview builder, so onDismiss can close it.
     */
    private EmotionUserImagePopupWindow.Builder showBigImage;

    public EmotionUserImageAdapter(Context context, EmotionSelectListener listener) {
        // The manager's list is read once here, at construction.
        super(context, EmotionManager.getInstance().userImageEmotionList());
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
    protected void bindHolder(CommonViewHolder viewHolder, final EmotionBean emotionBean, final int position, int viewType) {
        if (emotionBean != null) {
            int emotionImageType = emotionBean.getEmotionImageType();
            switch (emotionImageType) {
                case 3:
                case 2: {
                    // imgType 3 loads the master URL with center crop; other types load the
                    // thumbnail path with the plain loader.
                    if (emotionBean.getImgType() == 3) {
                        ImageView imageView = (ImageView) viewHolder.getView(R.id.emotion_item_view_iv_icon);
                        CommonImageLoader.emotionLoadAsImageCenterCrop(getContext(), emotionBean.getImageMasterUrl(), imageView);
                    } else {
                        ImageView imageView = (ImageView) viewHolder.getView(R.id.emotion_item_view_iv_icon);
                        String imgPath = emotionBean.getImageBreviaryUrl();
                        CommonImageLoader.emotionLoadImage(getContext(), imgPath, imageView);
                    }
                    // Code 4 tells a user image tap apart from the pack image and built-in
                    // emoticon codes.
                    viewHolder.setOnClickListener(R.id.emotion_item_view_iv_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (emotionSelectListener != null) {
                                emotionSelectListener.emotionSelect(4, emotionBean);
                            }
                        }
                    }, 300);

                    viewHolder.setOnLongClickListener(R.id.emotion_item_view_iv_icon, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Each long press makes a new builder and gives it the dialog, the
                            // context, the master URL and the bind-time position, so the preview
                            // can report which item its actions refer to.
                            showBigImage = new EmotionUserImagePopupWindow.Builder();
                            showBigImage.setDialog(mDialog);
                            showBigImage.setContext(getContext());
                            showBigImage.setImageUrl(emotionBean.getImageMasterUrl(), position);
                            // Maps the preview's two actions onto one listener method: 1 for more,
                            // 2 for delete, passing on the position the preview was given.
                            showBigImage.setEmotionUserImageListener(new EmotionUserImageListener() {
                                @Override
                                public void userImageMore(int position) {
                                    if (emotionSelectListener != null) {
                                        emotionSelectListener.emotionUserImage(1, position);
                                    }
                                }

                                @Override
                                public void userImageDelete(int position) {
                                    if (emotionSelectListener != null) {
                                        emotionSelectListener.emotionUserImage(2, position);
                                    }
                                }
                            });
                            showBigImage.setAnchorView(v);
                            showBigImage.show();
                            // Consumes the long press so it does not also fire the tap.
                            return true;
                        }
                    });
                    break;
                }
                case 0: {
                    // "add image" entry
                    ImageView imageView = (ImageView) viewHolder.getView(R.id.emotion_item_view_iv_icon);
                    // RESOURCE disk caching stores the decoded, transformed image rather than the
                    // source data.
                    RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
                    Glide.with(getContext()).load(R.mipmap.emotion_user_image_add).centerCrop().apply(requestOptions).into(imageView);
                    // Clears any long-press listener left on a recycled view from an image row, so
                    // the add entry cannot open a preview.
                    imageView.setOnLongClickListener(null);
                    viewHolder.setOnClickListener(R.id.emotion_item_view_iv_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (emotionSelectListener != null) {
                                // The add entry ignores position and only asks the host to start
                                // adding an image.
                                emotionSelectListener.emotionUserImageAdd();
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Dismisses only the preview from the most recent long press.
     */
    public void onDismiss() {
        if (showBigImage != null) {
            showBigImage.dismiss();
        }
    }

}
