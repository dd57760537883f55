// Video SDK token provider (missing from the SDK copy): gets the app token from the SDK's server with the key and secret
// the app gave (sent as given, as basic credentials) and renews it the same way.
package com.calvofen.sdk.authent;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.authent.exceptions.AuthentExceptionListener;
import com.calvofen.sdk.authent.exceptions.InvalidKeySecretPairException;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.token.TokenResponseProvider;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Request;
import retrofit2.Response;

public class KeySecretThroughOAuthTokenResponseProvider extends TokenResponseProvider {
    private final String appId;
    private final String secret;

    public KeySecretThroughOAuthTokenResponseProvider(String appId, String secret, String versionName, String serverUrl,
                                                      AuthentExceptionListener listener) {
        super(versionName, listener);
        this.appId = appId;
        this.secret = secret;
    }

    @Override
    public Promise<TokenResponse> retrieveTokenResponse() {
        return refreshTokenResponsePromise(true);
    }

    /** Asks for a new app token; a refused key and secret throws when the caller can take it. */
    @Override
    public TokenResponse refreshTokenResponse(boolean canThrow) {
        try {
            Response<TokenResponse> response = getService().token("client_credentials").execute();
            if (response.code() == 401 && canThrow) throw new InvalidKeySecretPairException("The key and secret were refused");
            return response.body();
        } catch (IOException e) {
            exceptionListener.onException(e);
            return null;
        }
    }

    @Override
    public Request.Builder addHeader(Request.Builder builder) {
        return builder.header(HEADER_NAME_AUTHORIZATION, Credentials.basic(appId, secret));
    }
}
