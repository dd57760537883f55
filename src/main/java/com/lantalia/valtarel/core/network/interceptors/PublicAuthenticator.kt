/*
 * Builds a retry request for OkHttp after a response is challenged for authentication. It reads
 * the patient and intake tokens from shared preferences and refreshes the first one it finds
 * through the OAuth API. If neither exists, it requests a public token instead, saves the result
 * under the matching scope, and rebuilds the original request with the new Authorization header.
 * When a saved API URL is stored, the retried request's URL is first moved to that host.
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

class PublicAuthenticator(
    private val api: OAuthApi,
    private val preferences: SharedPreferences,
    private val clientId: String,
    private val clientSecret: String
) : Authenticator {
    // Refreshes the stored patient or intake token, or else fetches a new public token,
    // and retries the request with it; any failure is reported as an IOException.
    override fun authenticate(route: Route?, response: Response): Request {
        // The tokens and the saved URL are read before the try, so a failure while reading them is
        // not wrapped in an IOException.
        val patientToken = OAuthToken.get(this.preferences, OAuthToken.Companion.Scope.PATIENT)
        val intakeToken = OAuthToken.get(this.preferences, OAuthToken.Companion.Scope.INTAKE)
        val savedApiUrl = preferences.getString("SAVED_API_URL", null)
        return try {
            val updatedRequest =
                response.request.newBuilder().also {
                    // Local helper that rewrites the builder's URL to the saved host through
                    // HostChangeInterceptor.replaceHost. With no saved URL it returns the builder
                    // unchanged.
                    fun Request.Builder.addCachedHostUrlHeader(): Request.Builder {
                        savedApiUrl
                            ?.let { url(HostChangeInterceptor.replaceHost(response.request, it)) }
                        return this
                    }
                    when {
                        // The patient token wins over the intake token: if both are stored, only
                        // the patient token is refreshed.
                        patientToken != null -> {
                            val refreshedPatientToken =
                                runBlocking {
                                    // runBlocking is needed because authenticate must return a
                                    // Request synchronously. A stored token whose refresh_token is
                                    // null throws at this line, and the catch below turns that
                                    // into an IOException.
                                    api.refreshToken(
                                        refreshToken = patientToken.refresh_token!!,
                                        clientId = clientId,
                                        clientSecret = clientSecret
                                    )
                                }
                            // The token is saved before the request is rebuilt, so later requests
                            // that read this scope from preferences pick up the refreshed token.
                            refreshedPatientToken.save(
                                preferences,
                                OAuthToken.Companion.Scope.PATIENT
                            )
                            it.addCachedHostUrlHeader()
                            // header() replaces the stale Authorization value copied from the
                            // failed request instead of adding a second one.
                            it.header(
                                name = "Authorization",
                                value = refreshedPatientToken.authorization()
                            )
                        }

                        // Same refresh path as the patient branch, but the result is stored back
                        // under the INTAKE scope.
                        intakeToken != null -> {
                            val refreshedPatientToken =
                                runBlocking {
                                    api.refreshToken(
                                        refreshToken = intakeToken.refresh_token!!,
                                        clientId = clientId,
                                        clientSecret = clientSecret
                                    )
                                }
                            refreshedPatientToken.save(
                                preferences,
                                OAuthToken.Companion.Scope.INTAKE
                            )
                            it.addCachedHostUrlHeader()
                            it.header(
                                name = "Authorization",
                                value = refreshedPatientToken.authorization()
                            )
                        }

                        else -> {
                            // With neither a patient nor an intake token stored, there is no
                            // refresh token to use, so a new public token is requested with only
                            // the client id and secret.
                            val newPublicToken = runBlocking {
                                api.requestScopedToken(
                                    clientId = clientId,
                                    clientSecret = clientSecret
                                )
                            }
                            newPublicToken.save(this.preferences, OAuthToken.Companion.Scope.PUBLIC)
                            it.addCachedHostUrlHeader()
                            it.header(name = "Authorization", value = newPublicToken.authorization())
                        }
                    }
                }
            updatedRequest.build()
        } catch (e: Throwable) {
            // Every Throwable, including a runtime error such as the null refresh token, is
            // rethrown as an IOException, so OkHttp reports it as a failed call.
            throw IOException(e)
        }
    }
}
