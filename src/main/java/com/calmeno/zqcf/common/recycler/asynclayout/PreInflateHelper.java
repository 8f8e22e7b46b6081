package com.calmeno.zqcf.common.recycler.asynclayout;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * 预加载列表条目布局：preloadOnce 在主线程空闲时把布局提前 inflate 好存起来，
 * getView 优先取已加载好的，没有时同步 inflate。
 */
public class PreInflateHelper {
    private final SparseArray<LinkedList<View>> mViewCache = new SparseArray<>();
    private final ILayoutInflater mLayoutInflater = new IdleLayoutInflater();

    public PreInflateHelper() {
    }

    //预加载，缓存中最多保留 maxCount 个
    public void preloadOnce(ViewGroup parent, int layoutId, int maxCount) {
        int count = maxCount - cache(layoutId).size();
        for (int i = 0; i < count; i++) {
            mLayoutInflater.asyncInflateView(parent, layoutId, new InflateCallback() {
                @Override
                public void onInflateFinished(int resid, View view) {
                    LinkedList<View> views = cache(resid);
                    if (views.size() < maxCount) {
                        views.add(view);
                    }
                }
            });
        }
    }

    //取一个条目 View
    public View getView(ViewGroup parent, int layoutId) {
        View view = cache(layoutId).poll();
        if (view != null && view.getParent() == null) {
            return view;
        }
        return mLayoutInflater.inflateView(parent, layoutId);
    }

    private LinkedList<View> cache(int layoutId) {
        LinkedList<View> views = mViewCache.get(layoutId);
        if (views == null) {
            views = new LinkedList<>();
            mViewCache.put(layoutId, views);
        }
        return views;
    }

    //主线程空闲时 inflate
    private static class IdleLayoutInflater implements ILayoutInflater {

        @Override
        public void asyncInflateView(ViewGroup parent, int resid, InflateCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    callback.onInflateFinished(resid, inflateView(parent, resid));
                    return false;
                }
            }));
        }

        @Override
        public View inflateView(ViewGroup parent, int resid) {
            return LayoutInflater.from(parent.getContext()).inflate(resid, parent, false);
        }
    }
}
