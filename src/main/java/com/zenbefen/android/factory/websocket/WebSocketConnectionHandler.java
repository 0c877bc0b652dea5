/*
 * Base class for socket callbacks, each with an empty body. Errors are not among the callbacks.
 */
package com.zenbefen.android.factory.websocket;

/**
 * Hears a connection's events; each method does nothing until overridden.
 */
public class WebSocketConnectionHandler {
    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    public void onClose(int code, String reason) {
    }
}
