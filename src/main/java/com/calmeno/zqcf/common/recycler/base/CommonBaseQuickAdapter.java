/*
 * Abstract pass-through over the quick-adapter library's BaseQuickAdapter. The three constructors
 * forward a layout id, data, or both unchanged, and any abstract binding method of the parent is
 * left to subclasses.
 */
package com.calmeno.zqcf.common.recycler.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class CommonBaseQuickAdapter<T,K extends BaseViewHolder> extends BaseQuickAdapter<T,K>{
    public CommonBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public CommonBaseQuickAdapter(List<T> data) {
        super(data);
    }

    public CommonBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

}
