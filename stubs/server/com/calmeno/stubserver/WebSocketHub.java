// Stands in for the app's websocket servers (match, basketball and barrage sockets, chat room):
// RFC 6455 over a plain ServerSocket on 127.0.0.1. Text a client sends goes to every client
// connected on the same path (the sender too); ping gets pong; close is answered and the socket
// closed. Binary frames are read and dropped.
package com.calmeno.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts websocket connections on the loopback address, one daemon thread per client, and relays
 * each finished text message to the clients on the same path while recording it in received.
 */
final class WebSocketHub {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    final List<String> received = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    final class Client {
        final Socket socket; final OutputStream out; final String path;
        Client(Socket socket, String path) throws IOException { this.socket = socket; this.out = socket.getOutputStream(); this.path = path; }

        synchronized void send(int opcode, byte[] payload) {
            try {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(0x80 | opcode);
                int n = payload.length;
                if (n < 126) f.write(n);
                else if (n < 65536) { f.write(126); f.write(n >> 8); f.write(n); }
                else { f.write(127); for (int i = 7; i >= 0; i--) f.write(i >= 4 ? 0 : n >>> (8 * i)); }
                f.write(payload);
                out.write(f.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
        void close() {
            clients.remove(this);
            try { socket.close(); } catch (IOException ignored) { }
        }
    }

    void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "stubserver-ws-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubserver-ws");
        t.setDaemon(true);
        t.start();
    }

    int port() { return server.getLocalPort(); }

    void stop() {
        try { server.close(); } catch (IOException ignored) { }
        for (Client c : clients) c.close();
    }

    /** Sends text to the clients on `path`. */
    void broadcast(String path, String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        for (Client c : clients) if (path.equals(c.path)) c.send(1, b);
    }

    private void serve(Socket s) {
        Client client = null;
        try {
            InputStream in = s.getInputStream();
            String request = readHead(in);
            String[] lines = request.split("\r\n");
            String key = null; boolean upgrade = false;
            for (String l : lines) {
                int i = l.indexOf(':');
                if (i < 0) continue;
                String name = l.substring(0, i).trim(), value = l.substring(i + 1).trim();
                if (name.equalsIgnoreCase("Sec-WebSocket-Key")) key = value;
                if (name.equalsIgnoreCase("Upgrade") && value.equalsIgnoreCase("websocket")) upgrade = true;
            }
            String[] first = lines[0].split(" ");
            OutputStream out = s.getOutputStream();
            // The method, the Connection header and Sec-WebSocket-Version are not checked, whereas
            // RFC 6455 has a server abort a handshake whose version it does not support, answering
            // with an error such as 426.
            if (key == null || !upgrade || first.length < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                s.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String path = first[1].split("\\?")[0];
            client = new Client(s, path);
            clients.add(client);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int messageOpcode = 0;
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                int opcode = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) { len = 0; for (int i = 0; i < 8; i++) len = (len << 8) | in.read(); }
                // Unmasked client frames are accepted, whereas RFC 6455 requires a server to close
                // the connection when a client frame is not masked.
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    client.send(8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    break;
                } else if (opcode == 9) {
                    client.send(10, payload);
                } else if (opcode == 0 || opcode == 1 || opcode == 2) {
                    if (opcode != 0) { messageOpcode = opcode; message.reset(); }
                    message.write(payload);
                    if ((b0 & 0x80) != 0 && messageOpcode == 1) {
                        // Invalid UTF-8 becomes replacement characters, whereas RFC 6455 requires
                        // the connection to fail.
                        String text = message.toString(StandardCharsets.UTF_8);
                        received.add(text);
                        broadcast(path, text);
                    }
                }
            }
        } catch (Exception ignored) {
            // a dropped connection ends this client
        } finally {
            if (client != null) client.close();
            else try { s.close(); } catch (IOException ignored) { }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while (state < 4 && (c = in.read()) >= 0) {
            b.write(c);
            state = c == '\r' ? (state == 2 ? 3 : 1) : c == '\n' && (state == 1 || state == 3) ? state + 1 : 0;
            if (b.size() > 16384) throw new IOException("header too long");
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    List<String> receivedTexts() { return new ArrayList<>(received); }
}
