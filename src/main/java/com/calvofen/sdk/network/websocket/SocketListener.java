/*
 * Callbacks a socket owner receives for lifecycle changes, errors and incoming text.
 * CalvofenWebSocket implements it to forward these events to CalvofenDispatcher or EventBus.
 */
package com.calvofen.sdk.network.websocket;

import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.services.authenticate.WebSocketState;

import okhttp3.Response;

public interface SocketListener {

    public void onClose();
    public void onReconnecting();
    public void onConnect(Response response);
    public void onConnecting();
    public void onDisconnected();
    public void onError(HttpException exception);
    public void onStateChanged(WebSocketState newState);

    void onTextMessage(String message);
}
