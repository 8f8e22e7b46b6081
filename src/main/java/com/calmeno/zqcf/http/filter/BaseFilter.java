package com.calmeno.zqcf.http.filter;

import io.reactivex.rxjava3.functions.Function;

/**
 * 泛型：过滤工具的类型
 */
public abstract class BaseFilter<T extends Function> {

    //Function过滤实例
    private T mFilter;

    /**
     * 获取Function过滤实例
     *
     * @param isToast true：吐司，false：无
     * @return
     */
    public final T get(boolean isToast) {
        mFilter = create(isToast);
        return mFilter;
    }

    /**
     * 创建Function过滤实例
     *
     * @param isToast true：吐司，false：无
     * @return
     */
    protected abstract T create(boolean isToast);
}
