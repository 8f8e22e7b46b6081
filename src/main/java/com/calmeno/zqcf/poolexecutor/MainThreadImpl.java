/*
 * Posts runnables to the main thread through one Handler bound to the main Looper; the single
 * instance is created when the class loads, and null runnables are dropped.
 */
package com.calmeno.zqcf.poolexecutor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadImpl implements IMainThread {

    private Handler mHandler;
    private static MainThreadImpl sMMainThreadImpl = new MainThreadImpl();

    private MainThreadImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadImpl getMainThread() {
        return sMMainThreadImpl;
    }

    @Override
    public void post(Runnable runnable) {
        if (mHandler != null && runnable != null) {
            mHandler.post(runnable);
        }
    }
}
