// Video SDK HTTP failure (missing from the SDK copy): an answer that was not successful, its status and the error
// text the server sent.
package com.calvofen.sdk.events.error;

import android.util.Log;

import retrofit2.Response;

public class HttpException extends Exception {
    public final int code;
    public final String error;
    private final transient Response<?> response;

    public HttpException(Response<?> response, String error) {
        super("HTTP " + response.code() + " " + error);
        this.response = response;
        this.code = response.code();
        this.error = error;
    }

    public Response<?> getResponse() {
        return response;
    }

    public static HttpException throwResponse(Response<?> response) {
        String error = "";
        try {
            if (null != response.errorBody()) error = response.errorBody().string();
        } catch (java.io.IOException e) {
            error = e.getMessage();
        }
        return new HttpException(response, error);
    }

    public static void dumpErrorResponse(Response<?> response) {
        if (null != response) Log.d("HttpException", "error response " + response.code() + " " + response.message());
    }
}
