package com.calmeno.zqcf.dialog.listener;

/**
 * @描述: 公共的提示的框框的 监听事件
 */

public interface CommunalCommonHintListener {

    /**
     * Passes no arguments; handlers must hold any state they need themselves.
     */
    void commonHintClick();


}
