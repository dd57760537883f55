// Video SDK token provider (missing from the SDK copy): uses the access and refresh tokens the app gave instead of a key
// and secret; it has nothing to renew them with.
package com.calvofen.sdk.authent;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.authent.exceptions.AuthentExceptionListener;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.token.TokenResponseProvider;

import okhttp3.Request;

public class OAuthTokenResponseProvider extends TokenResponseProvider {
    private final TokenResponse given = new TokenResponse();

    public OAuthTokenResponseProvider(String accessToken, String refreshToken, String versionName,
                                      AuthentExceptionListener listener) {
        super(versionName, listener);
        given.access_token = accessToken;
        given.refresh_token = refreshToken;
    }

    @Override
    public Promise<TokenResponse> retrieveTokenResponse() {
        return Promise.resolve(given);
    }

    @Override
    public TokenResponse refreshTokenResponse(boolean canThrow) {
        return given;
    }

    @Override
    public Request.Builder addHeader(Request.Builder builder) {
        return builder;
    }
}
