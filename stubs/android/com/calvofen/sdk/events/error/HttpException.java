// Video SDK HTTP failure (missing from the SDK copy): an answer that was not successful, its status and the error
// the server sent (its text, and its code when the body names one).
package com.calvofen.sdk.events.error;

import android.util.Log;

import retrofit2.Response;

public class HttpException extends Exception {
    public final int code;
    public final ErrorBody error;
    private final transient Response<?> response;

    public HttpException(Response<?> response, String error) {
        super("HTTP " + response.code() + " " + error);
        this.response = response;
        this.code = response.code();
        this.error = new ErrorBody(error);
    }

    /** The error body: its text, and the code in a JSON body's "error_code" (0 when none). */
    public static class ErrorBody {
        public final String text;
        public final int error_code;

        public ErrorBody(String text) {
            this.text = text;
            int code = 0;
            try {
                code = new org.json.JSONObject(text).optInt("error_code");
            } catch (org.json.JSONException | NullPointerException e) {
                code = 0;
            }
            this.error_code = code;
        }

        @Override
        public String toString() {
            return text;
        }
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
