package com.calmeno.zqcf.dialog.listener;

/**
 * @描述: 用于更新 版本号的 监听事件
 */

public interface VersionListener {

    /**
     * The version name comes before the download url; both are Strings, so a swap still compiles.
     */
    void versionUpdate(String versionName,String downloadUrl);

}
