/*
 * Attaches an Authorization header to each outgoing request before passing it down the chain. The
 * token is taken from shared preferences in the order patient, intake, public. Only when none is
 * stored does it block on the OAuth API for a new public token, which it saves so later requests
 * reuse it. Token expiry is not checked here.
 */
package com.lantalia.valtarel.core.network.interceptors

import android.content.SharedPreferences
import app.auth.OAuthApi
import com.lantalia.valtarel.core.network.model.OAuthToken
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class PublicTokenInterceptor(
    private val api: OAuthApi,
    private val preferences: SharedPreferences,
    private val clientId: String,
    private val clientSecret: String
) : Interceptor {
    // Authorizes the request with the first stored token (patient, intake, public),
    // fetching a new public token when none is stored; any failure is reported as an IOException.
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val patientToken = OAuthToken.get(preferences, OAuthToken.Companion.Scope.PATIENT)
            val intakeToken = OAuthToken.get(preferences, OAuthToken.Companion.Scope.INTAKE)
            val publicToken = OAuthToken.get(preferences, OAuthToken.Companion.Scope.PUBLIC)
            // The Elvis chain sets the precedence: a stored patient token hides any intake or
            // public token.
            val currentToken =
                patientToken
                    ?: intakeToken
                    ?: publicToken
            val updatedRequest =
                chain.request().newBuilder().also {
                    if (currentToken != null) {
                        it.header(name = "Authorization", value = currentToken.authorization())
                    } else {
                        // runBlocking holds the calling thread until the token request completes,
                        // because intercept must return synchronously.
                        val newToken = runBlocking {
                            api.requestScopedToken(
                                clientId = clientId,
                                clientSecret = clientSecret
                            )
                        }
                        // Saving under PUBLIC means the next request finds this token at the
                        // publicToken lookup and skips the fetch.
                        newToken.save(preferences, OAuthToken.Companion.Scope.PUBLIC)
                        it.header(name = "Authorization", value = newToken.authorization())
                    }
                }
            // proceed runs inside the try, so network errors from the rest of the chain are also
            // rewrapped in a new IOException.
            return chain.proceed(updatedRequest.build())
        } catch (e: Throwable) {
            throw IOException(e)
        }
    }
}
