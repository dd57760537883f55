package app.net.cache

import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG
import pf.d0_2
import pf.z_2

/**
 * Holds the request to send on the network and the cached response for a call.
 */
class CacheStrategy internal constructor(
        /** The request to send on the network, or null.  */
        @JvmField val networkRequest: z_2?,
        /** The cached response, or null.  */
        @JvmField val cacheResponse: d0_2?) {

    /**
     * Decides cacheability from the status code first, then from the no-store flags on both sides.
     */
    companion object {
        /** Returns true if [response] can be stored to later serve another request.  */
        @JvmStatic
        fun isCacheable(response: d0_2, request: z_2): Boolean {
            // Always go to network for uncacheable response codes.
            // This implementation doesn't support caching partial content.
            when (response.w) {
                // These statuses are stored by default. The no-store check below can still reject
                // them.
                HTTP_OK, HTTP_NOT_AUTHORITATIVE, HTTP_NO_CONTENT, HTTP_MULT_CHOICE,
                HTTP_MOVED_PERM, HTTP_BAD_METHOD, HTTP_NOT_FOUND, HTTP_GONE,
                HTTP_REQ_TOO_LONG, HTTP_NOT_IMPLEMENTED, 308 -> {
                    // These codes can be cached unless headers forbid it.
                }

                // 302 and 307 qualify only if the response has an Expires header, or b().c is not
                // -1, or b().f or b().e is set.
                HTTP_MOVED_TEMP, 307 -> {
                    // These codes can only be cached with the right response headers.
                    // s-maxage is not checked.
                    if (d0_2.d(response, "Expires", null, 2) != null
                            || response.b().c != -1
                            || response.b().f
                            || response.b().e) {
                        // Fall-through.
                    } else {
                        // None of those markers are present, so a temporary redirect is never
                        // stored.
                        return false
                    }
                }

                else ->
                    // All other codes cannot be cached.
                    return false
            }

            // A 'no-store' directive on request or response prevents the response from being cached.
            return !response.b().b && !request.a().b
        }
    }

}
