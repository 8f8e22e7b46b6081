/*
 * Keeps one shared OkHttp WebSocket connection for football data and dispatches its events.
 * Lifecycle callbacks (open, closing, closed, failure) are posted through getMainThread() to one
 * SocketListener. Non-empty text frames are queued with addRunnable and sent to all registered
 * SocketObservers. The expected order is getInstance, setSocketListener and register, then
 * reconnection(url); send, close and cancel then use the most recent socket. Because callbacks
 * read the listener and observable fields at dispatch time, both stay in effect across
 * reconnections.
 */
package com.calmeno.zqcf.websocket.foot;

import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;
import com.calmeno.zqcf.websocket.SocketListener;
import com.calmeno.zqcf.websocket.observer.SocketObservable;
import com.calmeno.zqcf.websocket.observer.SocketObserver;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * @desc 足球socket连接管理
 */
public class FootBallWebSocket {

    private OkHttpClient mOkHttpClient;
    private WebSocket mWebSocket;
    /**
     * At most one listener; setSocketListener swaps it and removeSocketListener nulls it, and
     * queued callbacks see whichever value is current when they run.
     */
    private SocketListener mSocketListener;
    /**
     * Assigned once at construction and never replaced, so the null guards on it never skip work.
     */
    private SocketObservable mSocketObservable = new SocketObservable();

    /**
     * Stored by reconnection(url) so the private overload can reopen the same endpoint; while it
     * is null no socket is created.
     */
    private Request mRequest;
    private volatile static FootBallWebSocket mInstance;

    private OkHttpClient.Builder mBuilder;

    /**
     * The first call builds the instance; all later calls return the same one.
     */
    public synchronized static FootBallWebSocket getInstance() {
        if (mInstance == null) {
            synchronized (FootBallWebSocket.class) {
                if (mInstance == null) {
                    mInstance = new FootBallWebSocket();
                }
            }
        }
        return mInstance;
    }

    private FootBallWebSocket() {
        mBuilder = new OkHttpClient.Builder();
        mBuilder.readTimeout(120, TimeUnit.SECONDS);
        mBuilder.writeTimeout(120, TimeUnit.SECONDS);
        mBuilder.connectTimeout(120, TimeUnit.SECONDS);
        // No ping interval is set, so this client sends no keep-alive pings and relies on the
        // 120-second timeouts.
        mOkHttpClient = mBuilder.build();
    }

    public void reconnection(String url) {
        // An invalid URL or scheme makes Request.Builder.url throw IllegalArgumentException, so
        // the stored request and socket stay as they were.
        mRequest = new Request.Builder().url(url).build();

        reconnection();
    }

    /**
     * Each call opens a new socket and overwrites mWebSocket; the previous socket is cancelled
     * first.
     */
    private void reconnection() {
        // With no stored request this does nothing, and mWebSocket keeps its previous value.
        if (mOkHttpClient != null && mRequest != null) {
            if (mWebSocket != null) {
                // The old socket is dropped immediately; its failure callback is then ignored by
                // the identity check in onFailure.
                mWebSocket.cancel();
            }
            mWebSocket = mOkHttpClient.newWebSocket(mRequest, new WebSocketListener() {
                @Override
                public void onOpen(final WebSocket webSocket, final Response response) {
                    super.onOpen(webSocket, response);
                    // Checked now and again inside the runnable, since the listener can be removed
                    // before the posted task runs.
                    if (mSocketListener != null  && ThreadPoolExecutorManager.getInstance().getMainThread() != null){
                        ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mSocketListener != null) {
                                    mSocketListener.onOpen(webSocket, response);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, final String text) {
                    super.onMessage(webSocket, text);
                    // Text goes to addRunnable rather than the main-thread post; null or empty
                    // strings are skipped so observers only receive content.
                    ThreadPoolExecutorManager.getInstance().addRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (mSocketObservable != null && text != null && text.length() > 0) {
                                mSocketObservable.notifyObservers(text);
                            }
                        }
                    });
                }

                // Only the default no-op runs here, so binary frames are discarded.
                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                }

                @Override
                public void onClosing(final WebSocket webSocket, final int code, final String reason) {
                    super.onClosing(webSocket, code, reason);
                    if (mSocketListener != null  && ThreadPoolExecutorManager.getInstance().getMainThread() != null){
                        ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mSocketListener != null) {
                                    mSocketListener.onClosing(webSocket, code, reason);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onClosed(final WebSocket webSocket, final int code, final String reason) {
                    super.onClosed(webSocket, code, reason);
                    if (mSocketListener != null  && ThreadPoolExecutorManager.getInstance().getMainThread() != null){
                        ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mSocketListener != null) {
                                    mSocketListener.onClosed(webSocket, code, reason);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
                    super.onFailure(webSocket, t, response);
                    if (mSocketListener != null  && ThreadPoolExecutorManager.getInstance().getMainThread() != null){
                        ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: reconnecting cancels socket A and installs B; when A's
                                // failure task runs, webSocket is A but mWebSocket is B, so it is
                                // skipped and only the current socket's failures are reported.
                                if (mSocketListener != null && webSocket == mWebSocket) {
                                    mSocketListener.onFailure(webSocket, t, response);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Overwrites the previous listener rather than adding to it.
     */
    public void setSocketListener(SocketListener socketListener) {
        this.mSocketListener = socketListener;
    }

    public void removeSocketListener() {
        this.mSocketListener = null;
    }

    /**
     * 注册观察者
     */
    public void register(SocketObserver observer) {
        // Null observers are silently ignored.
        if (mSocketObservable != null && observer != null) {
            mSocketObservable.addObserver(observer);
        }
    }

    /**
     * 取消注册观察者
     */
    public void unregister(SocketObserver observer) {
        if (mSocketObservable != null && observer != null) {
            mSocketObservable.removeObserver(observer);
        }
    }

    /**
     * 发送信息
     */
    public boolean send(String msg) {
        // Returns false before any reconnection; after that it returns OkHttp's result, false once
        // the socket is closing or its send queue is full.
        if (mWebSocket != null) {
            return mWebSocket.send(msg);
        }
        return false;
    }

    public void close() {
        if (mWebSocket != null) {
            try {
                // 1000 is the standard normal-closure code; the graceful close later triggers
                // onClosing and onClosed, and any thrown exception is only printed.
                mWebSocket.close(1000, "close");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tears the connection down at once with no close handshake, unlike close().
     */
    public void cancel() {
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }
    }
}
