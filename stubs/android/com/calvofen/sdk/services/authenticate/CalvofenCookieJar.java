// Video SDK cookie store (missing from the SDK copy): keeps the cookies the server sets, per host, for its clients.
package com.calvofen.sdk.services.authenticate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CalvofenCookieJar implements CookieJar {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CalvofenCookieJar(String url) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> kept = cookies.computeIfAbsent(url.host(), host -> new ArrayList<>());
        for (Cookie cookie : received) {
            kept.removeIf(old -> old.name().equals(cookie.name()));
            kept.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies.getOrDefault(url.host(), new ArrayList<>()))
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) matching.add(cookie);
        return matching;
    }

    public List<Cookie> getCookies(String url) {
        HttpUrl parsed = null == url ? null : HttpUrl.parse(url);
        return null == parsed ? null : loadForRequest(parsed);
    }
}
