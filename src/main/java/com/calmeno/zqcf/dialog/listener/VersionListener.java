package com.calmeno.zqcf.dialog.listener;

/**
 * @描述: 用于更新 版本号的 监听事件
 */

public interface VersionListener {

    /**
     * Path comes before url; both are Strings, so a swap still compiles.
     */
    void versionUpdate(String path,String url);

}
