package com.calmeno.zqcf.common.recycler.asynclayout;

import android.view.View;

/**
 * Receives the view built by asyncInflateView along with the requested layout id.
 */
public interface InflateCallback {
    /**
     *
     * @param resid     加载的resid
     * @param view      inflate后创建的view
     */
    void onInflateFinished(int resid, View view);
}
