/*
 * A text-only socket contract: connect with a handler, send text, check the state and disconnect.
 */
package com.zenbefen.android.factory.websocket;

public interface WebSocket {
    void connect(String wsUri, WebSocketConnectionHandler handler) throws WebSocketException;

    void disconnect();

    boolean isConnected();

    void sendTextMessage(String payload);
}
