/*
 * Callback contract for an emotion input area: text input, image picking, single, all and recent
 * emoji picks, recommend draft and add, and delete.
 */
package com.calmeno.zqcf.emotion.listener;

import com.calmeno.zqcf.javabean.EmotionBean;

public interface EmotionListener {

    void emotionInputText(String model);

    void emotionSelectImage();

    void emotionImageSelect(EmotionBean model);

    void emotionAllSelect(EmotionBean model);

    void emotionRecentlySelect(EmotionBean model);

    void emotionRecommendDraft();

    void emotionRecommendAdd();

    void emotionDelete();
}
