/*
 * Long-press callback for a list item at a position, returning a boolean to the caller.
 */
package com.calmeno.zqcf.common.recycler.interfaces;

import android.view.View;

/**
 * Name：Common
 * Desc：item 列表条目长按事件
 */
public interface CommonOnItemLongListener {

    boolean onItemLongClick(View view, int position);

}
