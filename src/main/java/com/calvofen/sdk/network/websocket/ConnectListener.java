/*
 * Callbacks for the outcome of a connection attempt: success with its response, an HTTP failure,
 * or no network.
 */
package com.calvofen.sdk.network.websocket;

import com.calvofen.sdk.events.error.HttpException;

import okhttp3.Response;

public interface ConnectListener {
    void onConnect(final Response response);
    void onConnectError(HttpException exception);
    void onNoNetwork();
}
