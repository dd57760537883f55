// Video SDK hook (missing from the SDK copy): interceptors added to each of the SDK's HTTP clients; none are given here.
package com.calvofen.sdk.authent.injector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public final class InterceptorInjectionFactory {
    public static final InterceptorInjectionFactory instance = new InterceptorInjectionFactory();
    private final List<Interceptor> interceptors = new ArrayList<>();

    private InterceptorInjectionFactory() {
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }
}
