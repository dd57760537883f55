package com.lantalia.valtarel.core.network.interceptors

import android.content.SharedPreferences
import android.net.Uri
import androidx.annotation.Keep
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor to check the host of the request and response
 * to see if the host has recently changed.
 * The new host is saved and used for the following requests.
 */
@Keep
class HostChangeInterceptor(private val sharedPreferences: SharedPreferences) : Interceptor {
    companion object {
        fun replaceHost(request: Request, apiUrl: String): HttpUrl {
            val host =
                if (apiUrl.contains("://")) Uri.parse(apiUrl).host
                else apiUrl
            // A saved URL with a scheme may also name a port (a server on this machine).
            val saved = if (apiUrl.contains("://")) apiUrl.toHttpUrlOrNull() else null
            return request.url.newBuilder().apply {
                host(host.toString())
                saved?.let { scheme(it.scheme).port(it.port) }
            }.build()

        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val apiUrl = sharedPreferences.getString("SAVED_API_URL", null)
            var newRequest = chain.request()
            if (apiUrl != null) {
                newRequest = chain.request().newBuilder().url(
                    replaceHost(chain.request(), apiUrl)
                ).build()
            }
            val response = chain.proceed(newRequest)
            // The hosts differ when the call ended on another host, as after a followed redirect;
            // the bare host is stored and applied to every later request.
            if (response.request.url.host != newRequest.url.host) {
                sharedPreferences.edit().putString("SAVED_API_URL", response.request.url.host).apply()
            }
            return response
        } catch (e: Throwable) {
            // Any failure here, including from SharedPreferences, reaches OkHttp and the caller as
            // an IOException, the type treated as a call failure.
            throw IOException(e)
        }
    }
}
