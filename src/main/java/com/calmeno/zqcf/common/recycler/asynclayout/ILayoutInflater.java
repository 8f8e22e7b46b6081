/*
 * Contract for producing a view from a layout resource under a parent, either returned directly or
 * delivered later to an InflateCallback.
 */
package com.calmeno.zqcf.common.recycler.asynclayout;

import android.view.View;
import android.view.ViewGroup;

public interface ILayoutInflater {
    /**
     * 异步加载
     */
    void asyncInflateView(ViewGroup parent, int resid, InflateCallback callback);

    /**
     * 同步加载
     */
    View inflateView(ViewGroup parent, int resid);
}
