/*
 * Adapter base for CommonOnScrollListener in which both callbacks do nothing, so subclasses
 * override only the ones they need.
 */
package com.calmeno.zqcf.common.recycler.interfaces;

public abstract class CommonOnRecyclerScrollListener implements CommonOnScrollListener {

    @Override
    public void onRecyclerScrolled(int oldPosition, int showPosition, int positionSize) {

    }

    @Override
    public void onRecyclerScrolledTriggerMore() {

    }
}
