/*
 * Generic base over the quick-adapter library's multi-type adapter. T must be a MultiItemEntity so
 * the parent can tell item types apart, and the only constructor hands the data straight through.
 */
package com.calmeno.zqcf.common.recycler.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class CommonBaseMultiItemQuickAdapter<T extends MultiItemEntity,K extends BaseViewHolder>extends BaseMultiItemQuickAdapter<T, K> {
    public CommonBaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

}
