/*
 * Scroll callbacks for a list: one reports position changes and a separate one triggers loading
 * more.
 */
package com.calmeno.zqcf.common.recycler.interfaces;

/**
 * Name：Common
 */
public interface CommonOnScrollListener {

    void onRecyclerScrolled(int oldPosition, int showPosition, int positionSize);
    // 用于加载更多
    void onRecyclerScrolledTriggerMore();
}
