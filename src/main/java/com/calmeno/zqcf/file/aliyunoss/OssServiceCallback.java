/*
 * Reports a batch outcome: the path-to-key map on success, nothing on failure.
 */
package com.calmeno.zqcf.file.aliyunoss;

import java.util.Map;

public interface OssServiceCallback {
    void onSuccess(Map<String, String> succeedMap);
    void onFailure();
}
