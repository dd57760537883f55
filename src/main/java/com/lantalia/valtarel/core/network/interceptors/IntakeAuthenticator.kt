/*
 * Answers an authentication challenge for the intake session by exchanging the stored refresh
 * token for a new token. It saves that token and retries the failed request with the new
 * Authorization header. Returning null tells OkHttp to give up, which happens when no intake token
 * or no refresh token is stored.
 */
package com.lantalia.valtarel.core.network.interceptors

import android.content.SharedPreferences
import app.auth.OAuthApi
import com.lantalia.valtarel.core.network.model.OAuthToken
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException

class IntakeAuthenticator(val api: OAuthApi, val preferences: SharedPreferences, val clientId: String, val clientSecret: String) : Authenticator {
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Only attempt refresh if we have a existing authentication session
        val oldToken =
                OAuthToken.get(preferences, OAuthToken.Companion.Scope.INTAKE) ?: return null

        // We need a refresh token for the grant
        val refreshToken = oldToken.refresh_token ?: return null

        try {
            // runBlocking is needed because OkHttp calls authenticate synchronously, while the
            // refresh call is a suspend function.
            val token = runBlocking {
                api.refreshToken(refreshToken, clientId = clientId, clientSecret = clientSecret)
            }

            token.save(preferences, OAuthToken.Companion.Scope.INTAKE)

            return response.request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", token.authorization())
                    .build()
        } catch (e: Throwable) {
            throw IOException(e)
        }
    }
}
