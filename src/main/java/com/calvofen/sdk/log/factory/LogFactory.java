/*
 * Sends fire-and-forget telemetry through one shared instance. Nothing is sent until init supplies
 * the endpoints. After that, connect, disconnect, identify and logout each build a model that
 * carries the same random session id, and enqueue it asynchronously.
 */
package com.calvofen.sdk.log.factory;

import com.calvofen.sdk.log.endpoints.LogEndpoints;
import com.calvofen.sdk.log.models.Connect;
import com.calvofen.sdk.log.models.Disconnect;
import com.calvofen.sdk.log.models.Identify;
import com.calvofen.sdk.log.models.Logout;

import java.util.UUID;


public class LogFactory {

    public final static LogFactory instance = new LogFactory();

    private LogEndpoints logger;
    /**
     * Generated once, when the singleton is created, so every event from this process carries the
     * same id.
     */
    private final String sessionId = UUID.randomUUID().toString();

    public final static String ENDPOINT = "https://report.example";

    private LogFactory() {

    }

    /**
     * Enqueue runs the request off the calling thread, and both callbacks are empty, so responses
     * and failures are discarded.
     */
    private <T> void consume(retrofit2.Call<T> telemetryRequest) {
        telemetryRequest.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {

            }

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable t) {

            }
        });
    }

    public void connect() {
        LogEndpoints endpoints = logger;
        if (null == endpoints) return;
        consume(endpoints.connect(new Connect(sessionId)));
    }

    public void disconnect() {
        LogEndpoints endpoints = logger;
        if (null == endpoints) return;
        consume(endpoints.disconnect(new Disconnect(sessionId)));
    }

    public void identify(boolean isQuickLogin) {
        LogEndpoints endpoints = logger;
        if (null == endpoints) return;
        consume(endpoints.identify(new Identify(sessionId, isQuickLogin)));
    }

    public void init(LogEndpoints logger) {
        // The first non-null endpoints are kept and later calls are ignored; a null argument
        // leaves the slot open.
        if (null == this.logger) this.logger = logger;
    }

    public void logout() {
        LogEndpoints endpoints = logger;
        if (null == endpoints) return;
        consume(endpoints.logout(new Logout(sessionId)));
    }
}
