/*
 * Collects RxJava subscriptions in one CompositeDisposable so they can be cancelled together, and
 * builds Retrofit service interfaces through RetrofitManager. After onDestroy the container is
 * null, so add, remove and clear then do nothing.
 */
package com.calmeno.zqcf.http.http;

import com.calmeno.zqcf.http.RetrofitManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class CommonHttpModel {

    private CompositeDisposable compositeDisposable;

    public CommonHttpModel() {
        compositeDisposable = new CompositeDisposable();
    }

    public <T> T buildService(Class<T> tClass) {
        return RetrofitManager.getInstance().create(tClass);
    }

    //说明：添加请求到管理集合
    public void addDisposable(Disposable disposable) {
        if (disposable != null && compositeDisposable != null) {
            // clear() does not dispose the container itself, so new requests can still be added
            // after it.
            compositeDisposable.add(disposable);
        }
    }

    //------------------------说明：释放某个网络请求
    public void removeDisposable(Disposable disposable) {
        if (disposable != null && compositeDisposable != null) {
            // In RxJava, remove also disposes the subscription, which cancels that request.
            compositeDisposable.remove(disposable);
        }
    }

    //------------------------说明：取消所有正在执行的任务
    public void clear() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    //当前界面被销毁
    public void onDestroy() {
        clear();
        compositeDisposable = null;
    }

}
