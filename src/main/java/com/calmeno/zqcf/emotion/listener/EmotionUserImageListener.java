/*
 * Callbacks for the user image popup's more and delete actions, each given the image's position.
 */
package com.calmeno.zqcf.emotion.listener;

public interface EmotionUserImageListener {
    void userImageMore(int position);

    void userImageDelete(int position);
}
