// Video SDK interceptor (missing from the SDK copy): sets the SDK's user agent on each request.
package com.calvofen.sdk.authent.user_agent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    private final String versionName;

    public UserAgentInterceptor(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(UserAgentHelper.setUserAgent(chain.request().newBuilder(), versionName).build());
    }
}
