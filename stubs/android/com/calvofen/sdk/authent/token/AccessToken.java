// Video SDK conference access token (missing from the SDK copy): a signed token as the server gives it, with the
// claims of its middle part (expiry, permissions) read through AccessTokenFactory.
package com.calvofen.sdk.authent.token;

public class AccessToken {
    private final String token;
    private final AccessTokenBody body;

    public AccessToken(String token) {
        this.token = token;
        String[] parts = null == token ? new String[0] : token.split("\\.");
        this.body = parts.length > 1 ? AccessTokenFactory.bodyFromBase64(parts[1]) : null;
    }

    public String getToken() {
        return token;
    }

    public String getTokenString() {
        return token;
    }

    public AccessTokenBody getBody() {
        return body;
    }

    public AccessTokenBody body() {
        return body;
    }
}
