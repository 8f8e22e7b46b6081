/*
 * Hands one text message to every registered observer, synchronously on the caller's thread. The
 * copy-on-write list lets an observer add or remove itself during a notification; the change
 * applies from the next message.
 */
package com.calmeno.zqcf.websocket.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * websocket 文本消息的分发：每条消息按注册顺序交给所有观察者，同一观察者只注册一次
 */
public class SocketObservable {
    private final CopyOnWriteArrayList<SocketObserver> mObservers = new CopyOnWriteArrayList<>();

    public void addObserver(SocketObserver observer) {
        mObservers.addIfAbsent(observer);
    }

    public void removeObserver(SocketObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyObservers(String text) {
        for (SocketObserver observer : mObservers) {
            observer.onSocketMessage(text);
        }
    }
}
