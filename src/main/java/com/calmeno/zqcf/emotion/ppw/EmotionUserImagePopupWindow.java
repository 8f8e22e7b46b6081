/*
 * Shows an enlarged user-added image in a popup with a two-step delete. The nested Builder uses
 * the Dialog constructor when a dialog is set and the Context one otherwise. It then places the
 * popup above the anchor, shows it and calls setData. setData loads the image and wires a more
 * action that reports the position and closes the popup. It also wires a select-delete action that
 * swaps the choice row for a confirm view; only that confirm view reports the delete. Listener
 * calls are skipped when no listener was given.
 */
package com.calmeno.zqcf.emotion.ppw;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.emotion.listener.EmotionUserImageListener;

import razerdp.basepopup.BasePopupWindow;

public class EmotionUserImagePopupWindow extends BasePopupWindow {
    /**
     * Kept as fields so the select-delete click handler can toggle both views after setData has
     * returned.
     */
    private TextView tvDelete;
    private LinearLayout llSelect;

    public EmotionUserImagePopupWindow(Dialog dialog) {
        super(dialog);
        setContentView(createPopupById(R.layout.common_emotion_ppw_emotion_user_image_big));
    }

    public EmotionUserImagePopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.common_emotion_ppw_emotion_user_image_big));
    }

    /**
     * Resets the view state on every call: the choice row is visible and the confirm view hidden.
     * It must run once the popup content exists, since every view is looked up here. position is
     * only passed back to the listener and never checked.
     */
    public void setData(String imageUrl, final int position, final EmotionUserImageListener userImageListener) {
        ImageView ivIcon = findViewById(R.id.ppw_emotion_image_big_iv_icon);
        llSelect = findViewById(R.id.ppw_emotion_image_big_ll_select);
        llSelect.setVisibility(View.VISIBLE);
        TextView tvSelectMore = findViewById(R.id.ppw_emotion_image_big_tv_select_more);
        TextView tvSelectDelete = findViewById(R.id.ppw_emotion_image_big_tv_select_delete);
        tvDelete = findViewById(R.id.ppw_emotion_image_big_tv_delete);
        tvDelete.setVisibility(View.GONE);
        if (imageUrl != null) {
            CommonImageLoader.emotionLoadAsImageCenterCrop(getContext(), imageUrl, ivIcon);
        }
        tvSelectMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userImageListener != null) {
                    userImageListener.userImageMore(position);
                }
                dismiss();
            }
        });
        // First delete step: hides the more/delete choices and reveals the confirm view, without
        // notifying the listener or closing the popup.
        tvSelectDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llSelect != null) {
                    llSelect.setVisibility(View.GONE);
                }
                if (tvDelete != null) {
                    tvDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // Second delete step: the listener receives the same position given to setData, then the
        // popup closes. Like the more action, it closes even when the listener is null.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userImageListener != null) {
                    userImageListener.userImageDelete(position);
                }
                dismiss();
            }
        });
    }

    public static class Builder {
        private Dialog dialog;
        private Context context;
        private String imageUrl;
        private int position;
        private EmotionUserImagePopupWindow emotionImagePopupWindow;
        private EmotionUserImageListener emotionUserImageListener;
        private View anchorView;

        public Builder setDialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * URL and position are set together so the position later reported to the listener belongs
         * to the image shown; both are read only in show().
         */
        public Builder setImageUrl(String imageUrl,int position) {
            this.imageUrl = imageUrl;
            this.position = position;
            return this;
        }

        public Builder setEmotionUserImageListener(EmotionUserImageListener emotionUserImageListener) {
            this.emotionUserImageListener = emotionUserImageListener;
            return this;
        }

        public Builder setAnchorView(View showView) {
            this.anchorView = showView;
            return this;
        }

        public boolean isShow() {
            if (emotionImagePopupWindow != null) {
                return emotionImagePopupWindow.isShowing();
            }
            return false;
        }

        public void dismiss() {
            if (emotionImagePopupWindow != null && emotionImagePopupWindow.isShowing()) {
                emotionImagePopupWindow.dismiss();
            }
        }

        /**
         * A set dialog takes precedence over the context. Each call replaces the stored popup, so
         * dismiss() and isShow() see only the latest one.
         */
        public void show() {
            if (dialog != null){
                emotionImagePopupWindow = new EmotionUserImagePopupWindow(dialog);
            }else {
                emotionImagePopupWindow = new EmotionUserImagePopupWindow(context);
            }
            emotionImagePopupWindow.setFitSize(false);
            emotionImagePopupWindow.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            emotionImagePopupWindow.setBackgroundColor(Color.TRANSPARENT);
            emotionImagePopupWindow.showPopupWindow(anchorView);
            // setData runs after the popup is shown, so the image and click handlers are bound on
            // the displayed popup.
            emotionImagePopupWindow.setData(imageUrl,position,emotionUserImageListener);
        }
    }
}
