/*
 * Rewrites every outgoing request with a fixed set of header name and value pairs passed to the
 * builder's c method. These are the user agent, app version, brand, content type, the locale's
 * language tag and the current time formatted in UTC. It then proceeds down the chain with the
 * rebuilt request.
 */
package app.network;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.core.UserSession;
import app.info.AppInfo;
import app.locale.LocaleManager;
import app.time.ClockUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class HeaderInterceptor implements Interceptor {
    public static final DateTimeFormatter dateFormat;
    public final AppInfo appInfo;
    public final LocaleManager localeManager;
    public final UserSession session;

    static {
        // Locale.US keeps day and month names in English whatever the device language, and because
        // Z prints the offset, the zone fixed to UTC always yields +0000.
        DateTimeFormatter withZone = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).withZone(ZoneOffset.UTC);
        dateFormat = withZone;
    }

    public HeaderInterceptor(AppInfo appInfo, UserSession session, ClockUtils clock, LocaleManager localeManager) {
        this.appInfo = appInfo;
        this.session = session;
        this.localeManager = localeManager;
    }

    @Override
    public final Response a(RealInterceptorChain chain) {
        Request.Builder builder = chain.request.newBuilder();
        builder.c("User-Agent", "sampleapp-android");
        builder.c("App-Version", "4.26.0");
        session.getBrand();
        builder.c("App-Brand", "samplebrand");
        builder.c("Content-Type", "application/json");
        // A tag with a region is not rewritten: only the exact string in becomes id, so in-ID is
        // sent unchanged.
        String languageTag = localeManager.getLocale().toLanguageTag();
        // Indonesian may be reported under the legacy code "in"
        if (languageTag.equals("in")) {
            languageTag = "id";
        }
        builder.c("Api-Locale", languageTag);
        builder.c("Content-Type", "application/json");
        // The time is taken once per request, so each retry through this interceptor gets a fresh
        // Date value.
        Instant instant = ClockUtils.now();
        String formattedDate = dateFormat.format(instant);
        builder.c("Date", formattedDate);
        return chain.proceed(builder.build());
    }
}
