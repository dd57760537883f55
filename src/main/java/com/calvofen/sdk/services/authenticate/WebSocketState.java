/*
 * The four connection lifecycle states of a web socket, without reconnecting.
 */
package com.calvofen.sdk.services.authenticate;

import com.calvofen.sdk.utils.Annotate;

@Annotate()
public enum WebSocketState {
    CLOSED,
    CONNECTING,
    CONNECTED,
    CLOSING,
}
