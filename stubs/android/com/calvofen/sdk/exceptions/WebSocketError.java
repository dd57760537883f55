// Video SDK error (missing from the SDK copy): the socket closed during a conference.
package com.calvofen.sdk.exceptions;

public class WebSocketError extends Exception {
    public WebSocketError(String message) {
        super(message);
    }
}
