/*
 * Upload result callback: both methods get a string list, and only success also gets a map.
 */
package com.calmeno.zqcf.file.listener;

import java.util.List;
import java.util.Map;

/**
 * 上传文件回调listener
 */
public interface FileLoadListener {
    void onComplete(List<String> img, Map<String, String> urls);
    void onFail(List<String> img);
}
