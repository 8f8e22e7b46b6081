/*
 * Checks four live sockets against the test server: football, basketball, barrage and barrage
 * details. Each socket gets the shared listener and observer, connects, and goes through check.
 * check waits for the open, sends a text and waits for its echo, then waits for a server
 * broadcast. It then closes with code 1000, reconnects and sends again. The listener appends
 * connection events to states and the observer appends received texts to texts. Both are
 * copy-on-write lists because OkHttp's threads may write them while the test thread reads. After
 * each socket, the listener and observer are removed and the socket is canceled before the next
 * one.
 */
package com.calmeno.zqcf.websocket;

import com.calmeno.testing.ServerTestCase;
import com.calmeno.zqcf.http.Config;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.websocket.barrage.BarrageDetailsWebSocket;
import com.calmeno.zqcf.websocket.barrage.BarrageWebSocket;
import com.calmeno.zqcf.websocket.basket.BasketBallWebSocket;
import com.calmeno.zqcf.websocket.foot.FootBallWebSocket;
import com.calmeno.zqcf.websocket.observer.SocketObserver;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;

import static org.junit.Assert.assertEquals;

public class WebSocketsTest extends ServerTestCase {
    /**
     * Connection events as "open", "closing:code", "closed:code" or "failure:error", in order of
     * arrival.
     */
    private final List<String> states = new CopyOnWriteArrayList<>();
    /**
     * Each text the observer is handed, from echoes and from server broadcasts alike.
     */
    private final List<String> texts = new CopyOnWriteArrayList<>();

    @Test
    public void eachSocketConnectsSendsHearsClosesAndReconnects() {
        BaseSpUtils.setWebSocketUrl(server.wsUrl());
        // Each socket connects to this base plus its name; check uses the same name for the
        // broadcast path.
        String base = Config.getInstance().gameSocketUrl();
        SocketListener listener = listener();
        SocketObserver observer = texts::add;

        FootBallWebSocket foot = FootBallWebSocket.getInstance();
        foot.setSocketListener(listener);
        foot.register(observer);
        // reconnection also makes the first connection; check only starts waiting after it.
        foot.reconnection(base + "foot");
        check("foot", foot::send, foot::close, () -> foot.reconnection(base + "foot"));
        foot.unregister(observer);
        foot.removeSocketListener();
        foot.cancel();

        BasketBallWebSocket basket = BasketBallWebSocket.getInstance();
        basket.setSocketListener(listener);
        basket.register(observer);
        basket.reconnection(base + "basket");
        check("basket", basket::send, basket::close, () -> basket.reconnection(base + "basket"));
        basket.unregister(observer);
        basket.removeSocketListener();
        basket.cancel();

        BarrageWebSocket barrage = BarrageWebSocket.getInstance();
        barrage.setSocketListener(listener);
        barrage.register(observer);
        barrage.reconnection(base + "barrage");
        check("barrage", barrage::send, barrage::close, () -> barrage.reconnection(base + "barrage"));
        barrage.unregister(observer);
        barrage.removeSocketListener();
        barrage.cancel();

        BarrageDetailsWebSocket details = BarrageDetailsWebSocket.getInstance();
        details.setSocketListener(listener);
        details.register(observer);
        details.reconnection(base + "details");
        check("details", details::send, details::close, () -> details.reconnection(base + "details"));
        details.unregister(observer);
        details.removeSocketListener();
        details.cancel();
    }

    /**
     * Shaped like the sockets' send(String) returning boolean so a method reference fits; the
     * returned value is not checked.
     */
    interface Send { boolean send(String text); }

    private void check(String path, Send send, Runnable close, Runnable reconnect) {
        states.clear();
        texts.clear();
        await(path + " open", () -> states.contains("open"));
        send.send(path + " hello");
        await(path + " echo", () -> texts.contains(path + " hello"));
        server.wsBroadcast("/" + path, path + " goal");
        await(path + " server text", () -> texts.contains(path + " goal"));
        // The last text the server received must be the hello just sent.
        assertEquals(path + " hello", server.wsReceived().get(server.wsReceived().size() - 1));

        close.run();
        // 1000 is the WebSocket normal-closure code, so close must end the connection cleanly
        // rather than by failure.
        await(path + " closed", () -> states.contains("closed:1000"));
        reconnect.run();
        // Compares positions so the open from before the close does not count: the last open must
        // come after the first close.
        await(path + " open again", () -> states.lastIndexOf("open") > states.indexOf("closed:1000"));
        send.send(path + " again");
        await(path + " echo after reconnect", () -> texts.contains(path + " again"));
    }

    private SocketListener listener() {
        return new SocketListener() {
            // Each callback records only its kind and code, so the awaits can match plain strings.
            @Override public void onOpen(WebSocket webSocket, Response response) { states.add("open"); }
            @Override public void onClosing(WebSocket webSocket, int code, String reason) { states.add("closing:" + code); }
            @Override public void onClosed(WebSocket webSocket, int code, String reason) { states.add("closed:" + code); }
            @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) { states.add("failure:" + t); }
        };
    }
}
