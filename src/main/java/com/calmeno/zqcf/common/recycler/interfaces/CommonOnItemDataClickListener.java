/*
 * Callback for a tapped list item that also receives that item's bound data.
 */
package com.calmeno.zqcf.common.recycler.interfaces;

import android.view.View;

/**
 * Name：Common
 * Desc：item 带渲染数据列表条目点击事件
 */
public interface CommonOnItemDataClickListener<T>{
    void onItemDataClick(View v, int position, T data);
}
