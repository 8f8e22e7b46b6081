/*
 * Image upload callback: success delivers a string map, failure carries nothing.
 */
package com.calmeno.zqcf.file.listener;

import java.util.Map;

/**
 * 上传图片回调listener
 */
public interface ImageLoadListener {
    void onComplete(Map<String, String> urls);
    void onFail();
}
