/*
 * Wraps raw token strings in AccessToken and decodes a token body from Base64 or JSON text with
 * one shared Jackson mapper, which every decode reuses.
 */
package com.calvofen.sdk.authent.token;

import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

public class AccessTokenFactory {

    private static final String TAG = AccessTokenFactory.class.getSimpleName();

    private static ObjectMapper objectMapper = new ObjectMapper();

    private AccessTokenFactory() {
    }

    public static AccessToken from(String token) {
        return new AccessToken(token);
    }

    public static AccessTokenBody bodyFromBase64(String base64Signed) {
        // The Base64 text is decoded without line wrapping, and the bytes become a String in the
        // platform default charset before the JSON parse.
        return bodyFromJson(new String(Base64.decode(base64Signed, Base64.NO_WRAP)));
    }

    public static AccessTokenBody bodyFromJson(String json) {
        try {
            return objectMapper.readValue(json, AccessTokenBody.class);
        } catch (Throwable e) {
            Log.e(TAG, "failed to decode accessToken's json := " + e.getMessage());
        }
        // Any Throwable during parsing is logged and ends here, so callers must handle a null
        // body.
        return null;
    }
}
