package com.calmeno.footballwealth.splash.listener;

/**
 * 用户协议监听事件
 */
public interface UserAgreementListener {

    /**
     * 勾选弹窗同意
     */
    void consent() ;

    /**
     * 不同意，退出应用
     */
    void quitApp() ;

}
