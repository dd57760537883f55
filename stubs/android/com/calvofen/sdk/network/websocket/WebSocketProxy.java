// Stand-in for the video SDK's socket client (missing from the SDK copy; the conference server is not rebuilt): it
// "connects" by asking the SDK's server (stubs/server) whether the identified participant may open its socket, with the
// SDK's own HTTP client and tokens, and reports connected, closed or the server's refusal to its listeners. Acks go to the
// same address. The server's messages come through a poll of the socket's address (/messages) while it is open.
package com.calvofen.sdk.network.websocket;

import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.json.AckMessage;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebSocketProxy {
    private final String versionName;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private volatile WebSocketExpandedState state = WebSocketExpandedState.CLOSED;
    private volatile boolean canceled;
    private OkHttpClient client;
    private String url;

    public WebSocketProxy(String versionName) {
        this.versionName = versionName;
    }

    public void addListener(SocketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    public void removeListeners() {
        listeners.clear();
    }

    /** Connects on a thread of its own; the listeners hear the outcome from there. */
    public void connect(CalvofenHttp http, ConnectListener connectListener) {
        client = http.getClientFallback();
        url = http.getSocketUrl();
        state = WebSocketExpandedState.CONNECTING;
        for (SocketListener listener : listeners) listener.onConnecting();
        new Thread(() -> open(connectListener), "WebSocketProxy").start();
    }

    private void open(ConnectListener connectListener) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (canceled) return;
            if (response.isSuccessful()) {
                state = WebSocketExpandedState.CONNECTED;
                for (SocketListener listener : listeners) listener.onConnect(response);
                if (null != connectListener) connectListener.onConnect(response);
                new Thread(this::receive, "WebSocketProxy-messages").start();
            } else {
                state = WebSocketExpandedState.CLOSED;
                ResponseBody body = response.body();
                HttpException error = new HttpException(retrofit2.Response.error(response.code(),
                        ResponseBody.create(MediaType.parse("text/plain"), null == body ? "" : body.string())), response.message());
                for (SocketListener listener : listeners) listener.onError(error);
                if (null != connectListener) connectListener.onConnectError(error);
            }
        } catch (IOException | RuntimeException e) {
            if (canceled) return;
            state = WebSocketExpandedState.CLOSED;
            for (SocketListener listener : listeners) listener.onDisconnected();
            if (null != connectListener) connectListener.onNoNetwork();
        }
    }

    /** Hands the server's messages to the listeners, as the socket's text frames, while the socket is open. */
    private void receive() {
        while (!canceled && isOpen()) {
            try (Response response = client.newCall(new Request.Builder().url(url + "/messages").build()).execute()) {
                JSONArray messages = new JSONArray(response.body().string());
                for (int i = 0; i < messages.length() && isOpen(); i++) {
                    for (SocketListener listener : listeners) listener.onTextMessage(messages.getJSONObject(i).toString());
                }
                Thread.sleep(200);
            } catch (IOException | JSONException | InterruptedException | RuntimeException e) {
                return;
            }
        }
    }

    public void cancel() {
        canceled = true;
    }

    public void disconnect() {
        state = WebSocketExpandedState.CLOSED;
        for (SocketListener listener : listeners) listener.onClose();
    }

    public boolean isOpen() {
        return WebSocketExpandedState.CONNECTED == state;
    }

    public WebSocketExpandedState expandedSocketState() {
        return state;
    }

    public WebSocketState socketState() {
        switch (state) {
            case CONNECTED:
                return WebSocketState.CONNECTED;
            case CONNECTING:
            case RECONNECTING:
                return WebSocketState.CONNECTING;
            default:
                return WebSocketState.CLOSED;
        }
    }

    /** Sends the ack while connected; false when it could not be sent. */
    public boolean sendAck(AckMessage ack) {
        if (!isOpen()) return false;
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"id\":\"" + ack.id + "\"}");
        client.newCall(new Request.Builder().url(url + "/ack").post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                response.close();
            }
        });
        return true;
    }
}
