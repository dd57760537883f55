/*
 * Connection lifecycle states of a web socket, including a RECONNECTING stage.
 */
package com.calvofen.sdk.services.authenticate;

import com.calvofen.sdk.utils.Annotate;

@Annotate()
public enum WebSocketExpandedState {
    CLOSED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    CLOSING,
}
