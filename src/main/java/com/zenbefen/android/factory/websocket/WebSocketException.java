/*
 * The checked exception WebSocketConnection.connect throws for an address that is not a valid URI,
 * carrying the parse message.
 */
package com.zenbefen.android.factory.websocket;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
