/*
 * Callback that receives either a status code with response text, or a thrown error.
 */
package com.calmeno.zqcf.poolexecutor.listener;

public interface ThreadHttpListener {
    void onResult(int code, String result);
    void onHttpError(Throwable exception);
}
