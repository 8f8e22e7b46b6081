/*
 * Single-method callback that hands one token string to its caller.
 */
package com.calmeno.zqcf.file.listener;

/**
 * 上传文件token回调listener
 */
public interface FileLoadTokenListener {
    void onToken(String token);
}
