/*
 * Keeps one process-wide OkHttp WebSocket connection and relays what it receives to the app. A
 * caller opens or reopens the connection with reconnection(url), which builds the request, cancels
 * any stored socket and stores the new one. send, close and cancel then act on that stored socket.
 * Text frames are handed to a worker pool and passed to SocketObservable.notifyObservers for the
 * registered observers. Open, closing, closed and failure events are posted to the main thread for
 * the single SocketListener, so a listener set only after an event fires misses that event.
 */
package com.calmeno.zqcf.websocket.barrage;

import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;
import com.calmeno.zqcf.websocket.SocketListener;
import com.calmeno.zqcf.websocket.basket.BasketBallWebSocket;
import com.calmeno.zqcf.websocket.observer.SocketObservable;
import com.calmeno.zqcf.websocket.observer.SocketObserver;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class BarrageDetailsWebSocket {

    /**
     * Lazily created single instance; volatile so a thread that reads it sees a fully built
     * object.
     */
    private volatile static BarrageDetailsWebSocket mInstance;

    private OkHttpClient.Builder mBuilder;
    private OkHttpClient mOkHttpClient;
    /**
     * Last request built by reconnection(String); it stays set and holds the most recent URL.
     */
    private Request mRequest;
    /**
     * Socket from the most recent reconnection, null until the first one; send, close and cancel
     * act on it, and onFailure compares against it.
     */
    private WebSocket mWebSocket;
    /**
     * Single lifecycle listener, read again inside each posted callback so a removal made in the
     * meantime is honoured.
     */
    private SocketListener mSocketListener;
    private SocketObservable mSocketObservable;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static synchronized BarrageDetailsWebSocket getInstance() {
        if (mInstance == null) {
            synchronized (BasketBallWebSocket.class) {
                if (mInstance == null) {
                    mInstance = new BarrageDetailsWebSocket();
                }
            }
        }
        return mInstance;
    }


    /**
     * Private so instances only come from getInstance; the one client built here serves every
     * reconnection, so all sockets share these timeouts.
     */
    private BarrageDetailsWebSocket() {
        mSocketObservable = new SocketObservable();
        mBuilder = new OkHttpClient.Builder();
        mBuilder.readTimeout(120, TimeUnit.SECONDS);
        mBuilder.writeTimeout(120, TimeUnit.SECONDS);
        mBuilder.connectTimeout(120, TimeUnit.SECONDS);
        // OkHttp sends a WebSocket ping every 50 seconds on this client, so an idle connection
        // still carries traffic.
        mBuilder.pingInterval(50, TimeUnit.SECONDS);
        mOkHttpClient = mBuilder.build();
    }


    /**
     * 重连
     */
    public WebSocket reconnection(String url) {
        // OkHttp's builder throws IllegalArgumentException for a URL it cannot parse, before the
        // current socket is touched.
        mRequest = new Request.Builder().url(url).build();
        return reconnection();
    }

    private WebSocket reconnection() {
        // With no client or request nothing is opened and the stored socket, possibly null, is
        // returned unchanged.
        if (mOkHttpClient != null && mRequest != null) {
            // Each call cancels the previous socket, if any, then opens a new socket and points
            // mWebSocket at it.
            if (mWebSocket != null) {
                mWebSocket.cancel();
            }
            // newWebSocket connects asynchronously, so the returned socket is not open yet; its
            // events arrive on OkHttp threads through this listener.
            mWebSocket = mOkHttpClient.newWebSocket(mRequest, new WebSocketListener() {
                @Override
                public void onOpen(final WebSocket webSocket, final Response response) {
                    super.onOpen(webSocket, response);
                    // Checked here and again inside the runnable because removeSocketListener can
                    // clear the field before the main thread runs the task; if getMainThread
                    // returns null the event is dropped.
                    if (mSocketListener != null) {
                        if (ThreadPoolExecutorManager.getInstance().getMainThread() != null) {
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
                }


                @Override
                public void onMessage(WebSocket webSocket, final String text) {
                    super.onMessage(webSocket, text);
                    // Text frames bypass the main thread and are queued on the shared pool; null
                    // or empty text is discarded there before observers are notified.
                    ThreadPoolExecutorManager.getInstance().addRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (mSocketObservable != null && text != null && text.length() > 0) {
                                mSocketObservable.notifyObservers(text);
                            }
                        }
                    });
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                }

                @Override
                public void onClosing(final WebSocket webSocket, final int code, final String reason) {
                    super.onClosing(webSocket, code, reason);
                    // Same main-thread hand-off as onOpen, carrying the close code and reason the
                    // peer sent.
                    if (mSocketListener != null) {
                        if (ThreadPoolExecutorManager.getInstance().getMainThread() != null) {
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
                }

                @Override
                public void onClosed(final WebSocket webSocket, final int code, final String reason) {
                    super.onClosed(webSocket, code, reason);
                    // Reached once both sides have finished closing; forwarded the same way.
                    if (mSocketListener != null) {
                        if (ThreadPoolExecutorManager.getInstance().getMainThread() != null) {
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
                }

                @Override
                public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
                    super.onFailure(webSocket, t, response);
                    if (mSocketListener != null) {
                        if (ThreadPoolExecutorManager.getInstance().getMainThread() != null) {
                            ThreadPoolExecutorManager.getInstance().getMainThread().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a failure of the socket still stored in mWebSocket
                                    // reaches the listener, so failures from a socket that a later
                                    // reconnection replaced are dropped.
                                    if (mSocketListener != null && webSocket == mWebSocket) {
                                        mSocketListener.onFailure(webSocket, t, response);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
        // Returned even when the guard above skipped connecting.
        return mWebSocket;
    }


    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    public void setSocketListener(SocketListener socketListener) {
        mSocketListener = socketListener;
    }

    public void removeSocketListener() {
        mSocketListener = null;
    }

    /**
     * Null observers are ignored; registered observers receive text on pool threads, not the main
     * thread.
     */
    public void register(SocketObserver observer) {
        if (mSocketObservable != null && observer != null) {
            mSocketObservable.addObserver(observer);
        }
    }

    public void unregister(SocketObserver observer) {
        if (mSocketObservable != null && observer != null) {
            mSocketObservable.removeObserver(observer);
        }
    }


    /**
     * Returns false before any socket exists; otherwise OkHttp queues the text and returns false
     * if the socket is closing, closed or its outgoing queue is full.
     */
    public boolean send(String msg) {

        if (mWebSocket != null) {
            return mWebSocket.send(msg);
        }
        return false;
    }

    /**
     * Starts a graceful close with status 1000, normal closure; OkHttp's IllegalArgumentException
     * for an invalid code or reason is caught and printed. mWebSocket stays set, so later sends
     * return false.
     */
    public void close() {
        if (mWebSocket != null) {
            try {
                mWebSocket.close(1000, "close");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the connection at once without a close handshake, discarding queued messages;
     * mWebSocket is left pointing at it.
     */
    public void cancel(){
        if(mWebSocket != null){
            mWebSocket.cancel();
        }
    }

}
