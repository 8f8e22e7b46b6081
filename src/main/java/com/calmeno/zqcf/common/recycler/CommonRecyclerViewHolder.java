/*
 * Concrete CommonViewHolder that CommonAdapter and CommonDelegateAdapter create; both constructors
 * pass through unchanged, one taking a layout resource id and the other a view already built.
 */
package com.calmeno.zqcf.common.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calmeno.zqcf.common.recycler.base.CommonViewHolder;

public class CommonRecyclerViewHolder extends CommonViewHolder {
    public CommonRecyclerViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    public CommonRecyclerViewHolder(Context context, ViewGroup parent, View parentView) {
        super(context, parent, parentView);
    }
}
