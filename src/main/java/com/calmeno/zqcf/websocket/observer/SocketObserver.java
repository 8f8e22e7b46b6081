/*
 * Callback that SocketObservable calls once for each message it is notified of.
 */
package com.calmeno.zqcf.websocket.observer;

/**
 * 接收 websocket 文本消息（原始文本，未解析；在线程池线程上回调）
 */
public interface SocketObserver {
    void onSocketMessage(String text);
}
