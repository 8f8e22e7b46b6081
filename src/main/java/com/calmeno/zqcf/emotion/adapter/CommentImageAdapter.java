/*
 * Binds attached comment images into a grid. Each row has an image view and a delete button. The
 * image source comes from two bean fields. Type 2 loads remote master or thumbnail URLs. Type 3
 * treats the thumbnail field as a local file path and falls back to a placeholder when the file is
 * absent. Both buttons report through the base adapter's item click listener with an action code,
 * so the host decides what a tap or a delete does.
 */
package com.calmeno.zqcf.emotion.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.recycler.base.CommonAdapter;
import com.calmeno.zqcf.common.recycler.base.CommonViewHolder;
import com.calmeno.zqcf.javabean.EmotionBean;
import com.calmeno.zqcf.utils.CommunalUtils;

import java.io.File;
import java.util.List;

public class CommentImageAdapter extends CommonAdapter<EmotionBean> {

    public CommentImageAdapter(Context context, List<EmotionBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.common_emotion_adapter_comment_image_item;
    }

    @Override
    protected void bindHolder(CommonViewHolder viewHolder, EmotionBean emotionBean, final int position, int viewType) {
        if (emotionBean == null || viewHolder == null) {
            return;
        }
        // Any type other than 2 or 3 skips image loading entirely but still gets the click
        // listeners below.
        int emotionImageType = emotionBean.getEmotionImageType();
        if (emotionImageType == 2) {
            // imgType 3 loads the full master URL with center crop; every other imgType loads the
            // thumbnail URL as a square.
            if (emotionBean.getImgType() == 3) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.item_post_comment_image_iv_image);
                String imageMasterUrl = emotionBean.getImageMasterUrl();
                CommonImageLoader.emotionLoadAsImageCenterCrop(getContext(), imageMasterUrl, imageView);
            } else {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.item_post_comment_image_iv_image);
                String imageBreviaryUrl = emotionBean.getImageBreviaryUrl();
                CommonImageLoader.loadSquareImage(getContext(), imageBreviaryUrl, imageView);
            }
        } else if (emotionImageType == 3) {
            String imageBreviaryUrl = emotionBean.getImageBreviaryUrl();
            // A null path or a file that no longer exists, for example one removed after being
            // picked, shows the placeholder instead of a failed load.
            if (imageBreviaryUrl == null || !new File(imageBreviaryUrl).exists()) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.item_post_comment_image_iv_image);
                CommonImageLoader.loadSquareImage(getContext(), R.mipmap.common_square_image_no_exist, imageView);
            } else {
                // Paths that pass this check go through the same center-crop loader used for
                // imgType 3 above.
                if (CommunalUtils.isGifHttp(imageBreviaryUrl)) {
                    ImageView imageView = (ImageView) viewHolder.getView(R.id.item_post_comment_image_iv_image);
                    CommonImageLoader.emotionLoadAsImageCenterCrop(getContext(), imageBreviaryUrl, imageView);
                } else {
                    ImageView imageView = (ImageView) viewHolder.getView(R.id.item_post_comment_image_iv_image);
                    CommonImageLoader.loadSquareImage(getContext(), imageBreviaryUrl, imageView);
                }
            }
        }

        // Action code 1 means the image itself was tapped; the position reported is the one
        // captured when this row was bound.
        viewHolder.setOnClickListener(R.id.item_post_comment_image_iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, 1, position);
                }
            }
        });

        // Action code 2 marks the delete button, so the listener can remove the item at that
        // position.
        viewHolder.setOnClickListener(R.id.item_post_comment_iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, 2, position);
                }
            }
        });
    }
}
