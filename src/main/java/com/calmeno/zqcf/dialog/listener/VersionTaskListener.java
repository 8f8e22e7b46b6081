package com.calmeno.zqcf.dialog.listener;

/**
 * @描述: 版本更新的 方法
 */

public interface VersionTaskListener {


    // 设置进度条长度
    void  onProgressMax(int progreesLength);
    // 更新进度
    void onProgressLength(int progreesLength);

    // 设置进度条显示
    void onProgress(int progress);

    // 下载完成
    void onExecute(int requestCode);

    // 开始下载
    void onStart();

}
