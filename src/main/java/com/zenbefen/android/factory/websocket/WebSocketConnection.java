/*
 * Wraps one Java-WebSocket client at a time. connect closes any old client, builds a new one whose
 * callbacks forward to the handler, and starts it. The client field is the only state, and
 * disconnect clears it. isConnected and sendTextMessage read the field once into a local, so a
 * concurrent disconnect cannot null it between the check and the use.
 */
package com.zenbefen.android.factory.websocket;

import com.zenbefen.android.util.LogUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A WebSocket on Java-WebSocket's client; the handler hears its events on the client's thread.
 */
public class WebSocketConnection implements WebSocket {
    private WebSocketClient client;

    @Override
    public void connect(String wsUri, final WebSocketConnectionHandler handler) throws WebSocketException {
        // Closing first means a second connect drops the earlier link instead of leaving it open
        // and unreachable.
        disconnect();
        try {
            client = new WebSocketClient(new URI(wsUri)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    handler.onOpen();
                }

                @Override
                public void onMessage(String message) {
                    handler.onTextMessage(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    handler.onClose(code, reason);
                }

                @Override
                public void onError(Exception ex) {
                    // Errors are only logged; the handler hears nothing from here.
                    LogUtil.e("websocket: " + ex);
                }
            };
        } catch (URISyntaxException e) {
            // Only a malformed address reaches the caller as an exception. Failures while
            // connecting come later, through the client's callbacks.
            throw new WebSocketException(e.getMessage());
        }
        // connect starts the client's thread and returns before the handshake, so isConnected
        // stays false until onOpen.
        client.connect();
    }

    @Override
    public void disconnect() {
        if (client != null) {
            client.close();
            // Closing is started, not awaited. Dropping the reference makes isConnected false at
            // once.
            client = null;
        }
    }

    @Override
    public boolean isConnected() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }

    @Override
    public void sendTextMessage(String payload) {
        WebSocketClient c = client;
        // A payload sent while the socket is closed or still opening is dropped without notice.
        if (c != null && c.isOpen()) {
            c.send(payload);
        }
    }
}
