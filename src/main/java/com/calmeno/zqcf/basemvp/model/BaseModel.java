/*
 * Base model that holds an optional context and a CompositeDisposable collecting the model's Rx
 * subscriptions, and builds Retrofit services and JSON through the RetrofitManager singleton.
 * Subscriptions are added and removed one at a time or cleared in bulk with clear(). onDestroy
 * clears them, then discards the container and the context.
 */
package com.calmeno.zqcf.basemvp.model;

import android.content.Context;

import com.calmeno.zqcf.http.RetrofitManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Description：MVP Model层基类Model
 */
public abstract class BaseModel {
    private Context mContext;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseModel(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 构建Api服务类
     */
    public <T> T buildService(Class<T> mApiService) {
        return RetrofitManager.getInstance().create(mApiService);
    }

    /**
     * 添加订阅
     */
    protected void addDisposable(Disposable disposable) {
        // After onDestroy the container is null, so a disposable added then is neither tracked nor
        // disposed.
        if (disposable != null && compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * 释放单个订阅
     */
    public void removeDisposable(Disposable disposable) {
        if (disposable != null && compositeDisposable != null) {
            // CompositeDisposable.remove also disposes the removed subscription.
            compositeDisposable.remove(disposable);
        }
    }

    public String toJson(Object objects) {
        if (objects == null) {
            return null;
        }

        return RetrofitManager.getInstance().toGson().toJson(objects);
    }

    /**
     * 清空订阅
     */
    public void clear() {
        if (null != compositeDisposable) {
            // clear disposes every tracked subscription but keeps the container usable, unlike
            // onDestroy.
            compositeDisposable.clear();
        }
    }

    public void onDestroy() {
        clear();
        compositeDisposable = null;
        mContext = null;
    }


}
