/*
 * Declares the main-thread callbacks a WebSocket wrapper forwards for open, closing, closed and
 * failure events of its connection.
 */
package com.calmeno.zqcf.websocket;

import okhttp3.Response;
import okhttp3.WebSocket;

public interface SocketListener{

    void onOpen(WebSocket webSocket, Response response);

    void onClosing(WebSocket webSocket, int code, String reason);

    void onClosed(WebSocket webSocket, int code, String reason);

    void onFailure(WebSocket webSocket, Throwable t, Response response);
}
