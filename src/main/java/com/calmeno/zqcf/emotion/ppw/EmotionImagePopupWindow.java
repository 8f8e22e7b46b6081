/*
 * Shows an enlarged emotion image in a popup tied to a Dialog. The nested Builder collects the
 * dialog, image URL and anchor view. Its show() creates a new popup, positions it above the anchor
 * and horizontally centred with a transparent background, displays it and then loads the image.
 * isShow() and dismiss() act only on the popup made by the most recent show() call.
 */
package com.calmeno.zqcf.emotion.ppw;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.image.CommonImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class EmotionImagePopupWindow extends BasePopupWindow {

    public EmotionImagePopupWindow(Dialog dialog) {
        super(dialog);
        setContentView(createPopupById(R.layout.common_emotion_ppw_emotion_image_big));
    }

    /**
     * Looks up the image view in the layout set by the constructor; a null URL leaves the view as
     * the layout defines it.
     */
    public void setData(String imageUrl){
        ImageView ivIcon = findViewById(R.id.ppw_emotion_image_big_iv_icon);
        if (imageUrl != null){
            CommonImageLoader.emotionLoadAsImageCenterCrop(getContext(),imageUrl,ivIcon);
        }
    }

    public static class Builder {
        private Dialog dialog;
        private String imageUrl;
        private EmotionImagePopupWindow emotionImagePopupWindow;
        private View anchorView;

        public Builder setDialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setAnchorView(View showView) {
            this.anchorView = showView;
            return this;
        }

        /**
         * Each call builds a fresh popup and overwrites the stored reference, so a popup from an
         * earlier call is no longer reachable through dismiss() or isShow().
         */
        public void show() {
            emotionImagePopupWindow = new EmotionImagePopupWindow(dialog);
            emotionImagePopupWindow.setFitSize(false);
            emotionImagePopupWindow.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            emotionImagePopupWindow.setBackgroundColor(Color.TRANSPARENT);
            emotionImagePopupWindow.showPopupWindow(anchorView);
            // The image is loaded after showPopupWindow, into the view of the popup just shown.
            emotionImagePopupWindow.setData(imageUrl);
        }

        /**
         * Returns false until show() has run at least once.
         */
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
    }
}
