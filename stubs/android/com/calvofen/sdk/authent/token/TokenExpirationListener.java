// Video SDK listener (missing from the SDK copy): the access token could not be renewed.
package com.calvofen.sdk.authent.token;

public interface TokenExpirationListener {
    void onTokenExpiration();
}
