/*
 * Keeps one WebSocketProxy at a time and turns its callbacks into CalvofenDispatcher dispatches
 * and EventBus WebSocketExpandedStateChangeEvent posts. connect() shuts down any earlier proxy,
 * builds a new one that uses the shared listener, and starts it with the CalvofenHttp client. An
 * ack that cannot be sent is queued, and onEvent drains the queue when a SocketStateChangeEvent
 * reports CONNECTED, so that subscriber must be reachable through EventBus for queued acks to go
 * out. close() tears the proxy down and reports CLOSED.
 */
package com.calvofen.sdk.network.websocket;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.events.sdk.WebSocketExpandedStateChangeEvent;
import com.calvofen.sdk.json.AckMessage;
import com.calvofen.sdk.services.CalvofenDispatcher;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Response;

/**
 * Holds at most one WebSocketProxy and forwards its events to CalvofenDispatcher and EventBus.
 * Acks that cannot be sent are queued until a CONNECTED state event arrives.
 */
public class CalvofenWebSocket {

    /**
     * Dispatch keys: incoming text frames go out under SOCKET_MESSAGE and error descriptions under
     * SOCKET_ERROR.
     */
    public  static final String SOCKET_MESSAGE = "SOCKET_TEXT";
    public  static final String SOCKET_ERROR   = "SOCKET_ERROR";
    private static final String TAG            = "CalvofenWebSocket";
    /**
     * Null until connect() runs and again after close(), so each public query and sendAck checks
     * for null.
     */
    private WebSocketProxy mWebSocketProxy;
    private CalvofenHttp calvofenHttp;
    private AbstractCalvofenEnvironmentHolder environment_holder;
    /**
     * One listener instance is shared by every proxy this class creates, so clear() can remove it
     * by reference.
     */
    private SocketListener listener = new SocketListener()
    {
        @Override
        public void onConnect(final Response response) {
            CalvofenDispatcher.dispatch(WebSocketState.CONNECTED);
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.CONNECTED));
        }

        @Override
        public void onConnecting() {
            CalvofenDispatcher.dispatch(WebSocketState.CONNECTING);
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.CONNECTING));
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "Websocket disconnect by server");
            CalvofenDispatcher.dispatch(WebSocketState.CLOSED);
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.CLOSED));
        }

        @Override
        public void onError(HttpException exception) {
            // The message and body logging sits in try/catch so that a failure while reading the
            // response cannot stop the SOCKET_ERROR dispatch below.
            exception.printStackTrace();
            if (null != exception.getResponse())
                try {
                    Log.d(TAG, "onError: http exception for socket (message) " + exception.getResponse().raw().message());
                    Log.d(TAG, "onError: http exception for socket (body) " + exception.getResponse().body().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            CalvofenDispatcher.dispatch(SOCKET_ERROR, "Error " + exception.getMessage());
        }

        @Override
        public void onReconnecting() {
            Log.d(TAG, "Websocket reconnecting");
            // Reconnecting is only posted on EventBus; nothing is dispatched through
            // CalvofenDispatcher for it.
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.RECONNECTING));
        }

        @Override
        public void onStateChanged(WebSocketState newState) {
            Log.d(TAG, "onStateChanged: newState:=" + newState);
            CalvofenDispatcher.dispatch(newState);
        }

        @Override
        public void onClose() {

        }

        @Override
        public void onTextMessage(String message) {
            CalvofenDispatcher.dispatch(SOCKET_MESSAGE, message);
        }
    };

    /**
     * Acks waiting for a CONNECTED event; sendAck adds to it on failure and dispatchQueuedAcks
     * swaps it out.
     */
    private ArrayList<AckMessage> mQueuedAcks = new ArrayList<>();

    public CalvofenWebSocket(CalvofenSDK sdk, CalvofenHttp http) {
        this.environment_holder = sdk.getCalvofenEnvironmentHolder();
        this.calvofenHttp = http;
    }

    private void clear() {
        // CLOSED is dispatched before teardown, even when there is no proxy.
        CalvofenDispatcher.dispatch(WebSocketState.CLOSED);
        if (null != mWebSocketProxy) {
            mWebSocketProxy.cancel();
            mWebSocketProxy.disconnect();
            mWebSocketProxy.removeListener(listener);
            mWebSocketProxy.removeListeners();
        }
        mWebSocketProxy = null;
    }

    private void createProxy() {
        mWebSocketProxy = new WebSocketProxy(environment_holder.getVersionName());
        mWebSocketProxy.addListener(listener);
    }

    private void dispatchQueuedAcks() {
        // The list is swapped for a fresh one before resending, so an ack that fails again goes
        // into the new list rather than into the one being iterated, which would throw
        // ConcurrentModificationException.
        ArrayList<AckMessage> messages = mQueuedAcks;
        mQueuedAcks = new ArrayList<>();
        for (AckMessage message : messages) {
            sendAck(message);
        }
    }

    public void close(boolean sessionRenewal) {
        clear();
    }

    public void connect() {
        // The old proxy is detached and shut down before a new one replaces it, so its later
        // callbacks do not reach the shared listener.
        if (null != mWebSocketProxy) {
            mWebSocketProxy.removeListeners();
            mWebSocketProxy.cancel();
            mWebSocketProxy.disconnect();
        }

        createProxy();
        mWebSocketProxy.connect(calvofenHttp, null);
    }

    public WebSocketExpandedState expandedSocketState() {
        // Reports CLOSED when no proxy exists, and otherwise the proxy's own expanded state.
        return Opt.of(mWebSocketProxy).then(WebSocketProxy::expandedSocketState).or(WebSocketExpandedState.CLOSED);
    }

    /**
     * Same test as isOpen: true only when a proxy exists and reports itself open.
     */
    public boolean isInit() {
        return null != mWebSocketProxy && mWebSocketProxy.isOpen();
    }

    public boolean isOpen() {
        return null != mWebSocketProxy && mWebSocketProxy.isOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStateChangeEvent event) {
        // Only a CONNECTED state drains the queue; other states leave queued acks waiting.
        if (event.state == WebSocketState.CONNECTED) {
            dispatchQueuedAcks();
        }
    }

    public boolean sendAck(AckMessage ack) {
        // The short-circuit keeps a null proxy from being touched. A missing proxy and a false
        // result both queue the ack, so a sendAck made before connect() returns false and is
        // resent after the next CONNECTED event.
        boolean result = (null != mWebSocketProxy) && mWebSocketProxy.sendAck(ack);
        if (!result) {
            mQueuedAcks.add(ack);
        }
        return result;
    }

    public WebSocketState socketState() {
        return Opt.of(mWebSocketProxy).then(proxy -> proxy.socketState()).or(WebSocketState.CLOSED);
    }
}
