/*
 * Replaces the host of a request's URL, taking either a bare host name or a full https URL from
 * which only the host is kept.
 */
package app.network;

import java.net.URI;
import java.net.URISyntaxException;

import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class UrlUtils {
    public static final HttpUrl withHost(Request request, String host) {
        try {
            HttpUrl url = request.url();
            if (StringsKt.startsWith(host, "https://", false)) {
                host = new URI(host).getHost();
            }
            HttpUrl.Builder builder = url.newBuilder();
            builder.host(host);
            return builder.build();
        } catch (URISyntaxException e) {
            // Wraps nothing: the checked URISyntaxException from parsing is rethrown as is,
            // without being declared.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
