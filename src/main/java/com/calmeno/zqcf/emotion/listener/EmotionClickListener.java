/*
 * Callback contract for clicks in an emotion panel: single, all and recent emoji picks, user image
 * add or tap by position, and delete.
 */
package com.calmeno.zqcf.emotion.listener;

import com.calmeno.zqcf.javabean.EmotionBean;

public interface EmotionClickListener {

    void emotionImageSelect(EmotionBean model);//单个表情的点击事件

    void emotionAllSelect(EmotionBean model);

    void emotionRecentlySelect(EmotionBean model);

    void emotionUserImageAdd();

    void emotionUserImage(int position,EmotionBean model);

    void emotionDelete();//删除按钮的点击事件
}
