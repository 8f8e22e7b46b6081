/*
 * Callback contract reporting an emoji pick with its select type, a user image tap by type and
 * position, and an add request.
 */
package com.calmeno.zqcf.emotion.listener;

import com.calmeno.zqcf.javabean.EmotionBean;

public interface EmotionSelectListener {
    void emotionSelect(int selectType,EmotionBean model);

    void emotionUserImage(int selectType,int position);

    void emotionUserImageAdd();
}
