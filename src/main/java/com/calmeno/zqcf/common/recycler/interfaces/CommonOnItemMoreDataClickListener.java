package com.calmeno.zqcf.common.recycler.interfaces;

import android.view.View;

/**
 * Name：Common
 * Desc：item 条目中更多点击事件
 */
public interface CommonOnItemMoreDataClickListener{
    //childPosition 此参数主要是满足多重更多点击 例如:帖子中点击评论中点击子视图
    void onItemClick(View view, int position, int childPosition, int isZanAndIsRefer);

}
