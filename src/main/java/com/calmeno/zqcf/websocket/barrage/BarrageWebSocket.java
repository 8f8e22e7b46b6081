/*
 * Holds a single shared OkHttp WebSocket connection and spreads its traffic to the rest of the
 * app. reconnection(url) stores the request, tears down the current socket and opens a replacement
 * that becomes the target of send, close and cancel. Incoming text runs on a pool thread and goes
 * to SocketObservable.notifyObservers for the registered observers. Lifecycle events hop to the
 * main thread and reach whichever SocketListener is set when they fire, so the listener and
 * observers need to be in place before connecting to catch the first events.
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

public class BarrageWebSocket {

    /**
     * The one lazily built instance; volatile so its published reference is seen fully constructed
     * across threads.
     */
    private volatile static BarrageWebSocket mInstance;

    private OkHttpClient.Builder mBuilder;
    /**
     * Built once in the constructor and shared by every socket this class opens.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Request from the latest reconnection(String); it keeps the last URL given.
     */
    private Request mRequest;
    /**
     * Current socket, null before the first reconnection; onFailure only reports events from this
     * one.
     */
    private WebSocket mWebSocket;
    private SocketListener mSocketListener;
    /**
     * Created in the constructor and never replaced, so observers registered before a reconnection
     * keep receiving messages afterwards.
     */
    private SocketObservable mSocketObservable;

    /**
     * First call builds the instance; every later call gets the same object back.
     */
    public static synchronized BarrageWebSocket getInstance() {
        if (mInstance == null) {
            synchronized (BasketBallWebSocket.class) {
                if (mInstance == null) {
                    mInstance = new BarrageWebSocket();
                }
            }
        }
        return mInstance;
    }


    /**
     * Only getInstance calls this; 120-second read, write and connect timeouts apply to every
     * socket opened through the client.
     */
    private BarrageWebSocket() {
        mSocketObservable = new SocketObservable();
        mBuilder = new OkHttpClient.Builder();
        mBuilder.readTimeout(120, TimeUnit.SECONDS);
        mBuilder.writeTimeout(120, TimeUnit.SECONDS);
        mBuilder.connectTimeout(120, TimeUnit.SECONDS);
        // OkHttp pings the server every 50 seconds on each socket of this client.
        mBuilder.pingInterval(50, TimeUnit.SECONDS);
        mOkHttpClient = mBuilder.build();
    }


    /**
     * 重连
     */
    public WebSocket reconnection(String url) {
        // An unparsable URL makes OkHttp's builder throw IllegalArgumentException, leaving the
        // existing socket as it was.
        mRequest = new Request.Builder().url(url).build();
        return reconnection();
    }

    private WebSocket reconnection() {
        // Without a client or request no socket is opened and the stored one, which may be null,
        // comes back unchanged.
        if (mOkHttpClient != null && mRequest != null) {
            // Every call opens a fresh socket and replaces mWebSocket. The older socket is torn
            // down first so it stops forwarding its events to the same listener and observers.
            if (mWebSocket != null) {
                mWebSocket.cancel();
            }
            // The call returns at once while connecting continues in the background; callbacks
            // below run on OkHttp's threads.
            mWebSocket = mOkHttpClient.newWebSocket(mRequest, new WebSocketListener() {
                @Override
                public void onOpen(final WebSocket webSocket, final Response response) {
                    super.onOpen(webSocket, response);
                    // The second null check inside run covers a removeSocketListener made between
                    // posting and running; a null getMainThread drops the event.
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
                    // Messages are processed on the pool rather than the main thread; empty or
                    // null text is skipped before notifying observers.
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
                    // Posted to the main thread like onOpen, with the peer's close code and
                    // reason.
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
                    // Fired after the close handshake completes; posted the same way.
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
                                    // Compares against the stored socket when the task runs, so a
                                    // failure from a socket already replaced by a newer
                                    // reconnection is not reported.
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
        // May be null if no socket has ever been opened.
        return mWebSocket;
    }


    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setSocketListener(SocketListener socketListener) {
        mSocketListener = socketListener;
    }

    public void removeSocketListener() {
        mSocketListener = null;
    }

    /**
     * A null observer is ignored; registration is independent of the socket, so it survives
     * reconnections.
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
     * False when no socket exists yet; otherwise OkHttp enqueues the text and answers false once
     * the socket is closing, closed or its send queue is full.
     */
    public boolean send(String msg) {

        if (mWebSocket != null) {
            return mWebSocket.send(msg);
        }
        return false;
    }

    /**
     * Requests a normal closure with code 1000; an IllegalArgumentException from OkHttp for a bad
     * code or reason is caught and printed. The field is not cleared, so send afterwards returns
     * false.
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
     * Tears the connection down immediately, skipping the close handshake and discarding unsent
     * messages; the field keeps its reference.
     */
    public void cancel(){
        if(mWebSocket != null){
            mWebSocket.cancel();
        }
    }

}
