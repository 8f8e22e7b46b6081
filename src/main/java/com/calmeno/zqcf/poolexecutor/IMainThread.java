package com.calmeno.zqcf.poolexecutor;

/**
 * Wrap Android UI
 */

public interface IMainThread {
    /**
     * make the runnable run at the MainThread
     *
     */
    void post(Runnable runnable);
}
