/*
 * Schedules delayed messages on a main-thread Handler and, when one fires, calls every listener
 * registered under its what code. Listeners sit in a two-level map from what code to a map from
 * long key to listener. The send methods first remove pending messages with the same what, so only
 * the latest schedule per code stays queued. onDestroy clears listeners and queued messages and
 * drops the singleton, so the next getInstance builds a fresh manager.
 */
package com.calmeno.zqcf.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerManager {

    private static volatile HandlerManager mInstance;

    public static synchronized HandlerManager getInstance() {
        if (mInstance == null) {
            synchronized (HandlerManager.class) {
                if (mInstance == null) {
                    mInstance = new HandlerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * ConcurrentHashMap iterators tolerate changes made while a message is being dispatched, and
     * neither level accepts null keys or values.
     */
    private Map<Integer, Map<Long, HandlerListener>> listenerMap = new ConcurrentHashMap<>();

    public void onDestroy() {
        if(listenerMap != null){
            listenerMap.clear();
        }
        removeCallbacksAndMessages();
        if(mInstance != null){
            mInstance = null;
        }
    }

    private HandlerManager() {
        initHandler();
    }

    private Handler mHandler;
    private long mLoopTime = 60 * 1000;

    private Handler initHandler() {
        if (mHandler == null) {
            // Bound to the main Looper, so listeners run on the main thread whichever thread
            // sends. An exception from one listener ends dispatch of that message and skips the
            // listeners after it.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    try {
                        disposeHandleMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        return mHandler;
    }

    private void disposeHandleMessage(Message msg) throws Exception {
        if (msg == null) {
            return;
        }
        int mHandlerWhat = msg.what;
        if (listenerMap == null || !listenerMap.containsKey(mHandlerWhat)) {
            return;
        }
        Map<Long, HandlerListener> handlerListenerMap = listenerMap.get(mHandlerWhat);
        if (handlerListenerMap != null && handlerListenerMap.size() > 0) {
            for (Map.Entry<Long, HandlerListener> entry : handlerListenerMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                Object object = msg.obj;
                HandlerListener handlerListener = entry.getValue();
                if (handlerListener == null) {
                    continue;
                }
                // Empty messages and any non-HandlerBean payload give the listener a null bean.
                if (object != null && object instanceof HandlerBean) {
                    handlerListener.disposeHandleMessage(mHandlerWhat, entry.getKey(), (HandlerBean) object);
                } else {
                    handlerListener.disposeHandleMessage(mHandlerWhat, entry.getKey(), null);
                }
            }
        }
    }

    /**
     * 描述：延迟发送handler
     */
    public void sendMessageDelayed(int handlerWhat, int handlerCode, int time) {
        removeMessages(handlerWhat);
        Message message = Message.obtain();
        message.what = handlerWhat;
        message.obj = new HandlerBean(handlerCode);
        // time is in seconds, and values below 5 fall back to mLoopTime, which is 60 000 ms. For
        // example, time 3 waits 60 s and time 10 waits 10 000 ms. time must stay under 2 147 484
        // so that time * 1000 fits in an int.
        if (time < 5) {
            initHandler().sendMessageDelayed(message, mLoopTime);
        } else {
            time = time * 1000;
            initHandler().sendMessageDelayed(message, time);
        }
    }

    /**
     * 描述：倒计时，time 单位秒
     */
    public void sendMessageLocalityDelayed(int handlerWhat, int handlerCode, int time) {
        removeMessages(handlerWhat);
        Message message = Message.obtain();
        message.what = handlerWhat;
        message.obj = new HandlerBean(handlerCode);
        // Here only values below 1 fall back to 60 s, so time 3 waits 3 000 ms rather than 60 s.
        if (time < 1) {
            initHandler().sendMessageDelayed(message, mLoopTime);
        } else {
            time = time * 1000;
            initHandler().sendMessageDelayed(message, time);
        }
    }

    /**
     * 描述：倒计时，milliseconds 单位毫秒
     */
    public void sendMessageLocalityDelayedByMs(int handlerWhat, int handlerCode, int milliseconds) {
        removeMessages(handlerWhat);
        Message message = Message.obtain();
        message.what = handlerWhat;
        message.obj = new HandlerBean(handlerCode);
        // There is no floor: the milliseconds go straight to the handler, and a negative delay is
        // treated as zero.
        initHandler().sendMessageDelayed(message, milliseconds);
    }

    /**
     * 描述：延迟发送handler
     */
    public void sendEmptyMessageDelayed(int handlerWhat, int time) {
        removeMessages(handlerWhat);
        // Same 5-second floor and seconds-to-milliseconds scaling as sendMessageDelayed, but with
        // no payload.
        if (time < 5) {
            initHandler().sendEmptyMessageDelayed(handlerWhat, mLoopTime);
        } else {
            initHandler().sendEmptyMessageDelayed(handlerWhat, time * 1000);
        }
    }

    /**
     * 描述：延迟发送handler，单位是毫秒
     */
    public void sendEmptyMessageDelayedBySecondTime(int handlerWhat, long secondTime) {
        removeMessages(handlerWhat);
        // secondTime is used directly as milliseconds with no floor.
        initHandler().sendEmptyMessageDelayed(handlerWhat, secondTime);
    }

    public void removeMessages(int handlerWhat) {
        if (mHandler != null) {
            mHandler.removeMessages(handlerWhat);
        }
    }

    /**
     * Passing null removes every pending message and callback on the handler.
     */
    private void removeCallbacksAndMessages() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void addListener(HandlerListener handlerListener, int... handlerWhats) {
        if (listenerMap == null || handlerWhats == null) {
            return;
        }
        // Each code gets a new inner map holding only this listener under the key (long) code,
        // which replaces any listeners already registered for that code; addListener(l, 7) leaves
        // {7: {7L: l}}.
        for (int i : handlerWhats) {
            if (handlerListener != null) {
                Map<Long, HandlerListener> map = new ConcurrentHashMap<>();
                map.put((long) i, handlerListener);
                listenerMap.put(i, map);
            }
        }
    }

    public void existAudioListener(HandlerListener handlerListener, int handlerWhats) {
        // Registers only when the code has no entry yet, so an existing registration is kept.
        if (listenerMap == null || listenerMap.containsKey(handlerWhats)) {
            return;
        }
        addListener(handlerListener, handlerWhats);
    }

    public void addListener(HandlerListener handlerListener, int handlerWhat, long key) {
        if (listenerMap == null || handlerListener == null) {
            return;
        }
        Map<Long, HandlerListener> map;
        // Unlike the varargs form, this adds to the existing inner map, and the same key
        // overwrites the previous listener.
        if (listenerMap.containsKey(handlerWhat)) {
            map = listenerMap.get(handlerWhat);
        } else {
            map = new ConcurrentHashMap<>();
        }
        map.put(key, handlerListener);
        listenerMap.put(handlerWhat, map);
    }

    public void removeListener(int handlerWhat, HandlerListener handlerListener) {
        if (listenerMap == null || !listenerMap.containsKey(handlerWhat)) {
            return;
        }
        // Drops every listener for the code; the listener argument is not consulted.
        listenerMap.remove(handlerWhat);
    }

    public void removeListener(int handlerWhat) {
        if (listenerMap == null || !listenerMap.containsKey(handlerWhat)) {
            return;
        }
        listenerMap.remove(handlerWhat);
    }

    public void removeListener(int handlerWhat, long key) {
        if (listenerMap == null || !listenerMap.containsKey(handlerWhat)) {
            return;
        }
        // Removes only this key; the inner map stays even when empty, so the code still counts as
        // registered.
        Map<Long, HandlerListener> map = listenerMap.get(handlerWhat);
        if (map == null || map.size() <= 0 || !map.containsKey(key)) {
            return;
        }
        HandlerListener handlerListener = map.get(key);
        map.remove(key);
    }

}
