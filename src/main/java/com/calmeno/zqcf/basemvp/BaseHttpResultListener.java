/*
 * Callback for one request: data arrives in onResult, failures in onError.
 */
package com.calmeno.zqcf.basemvp;

/**
 * Description;http响应
 */
public interface BaseHttpResultListener<D> {

    void onResult(D d);

    void onError(Throwable e);
}
