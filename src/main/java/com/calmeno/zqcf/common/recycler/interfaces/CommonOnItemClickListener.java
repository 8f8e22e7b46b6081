/*
 * Callback for a tapped list item, identified by group position and child position.
 */
package com.calmeno.zqcf.common.recycler.interfaces;

import android.view.View;

/**
 * Name：Common
 * Desc：item 列表条目点击事件
 */
public interface CommonOnItemClickListener {

    void onItemClick(View view, int groupPosition, int childPosition);

}
