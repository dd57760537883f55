// Video SDK hook (missing from the SDK copy): a certificate pinner or socket factory for the SDK's HTTP clients; none is
// given, so the clients keep the platform's.
package com.calvofen.sdk.authent.injector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

public final class SSLSocketInjectionFactory {
    private SSLSocketInjectionFactory() {
    }

    public static CertificatePinner createPinner() {
        return null;
    }

    public static SSLSocketAndX509Holder create() {
        return null;
    }

    public interface SSLSocketAndX509Holder {
        SSLSocketFactory sslSocketFactory();

        X509TrustManager trustManager();

        HostnameVerifier hostNameVerifier();
    }
}
