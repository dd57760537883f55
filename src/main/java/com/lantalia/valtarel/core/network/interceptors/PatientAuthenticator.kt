package com.lantalia.valtarel.core.network.interceptors

import android.content.SharedPreferences
import app.auth.OAuthApi
import bus.EventBus
import com.lantalia.valtarel.core.network.model.OAuthToken
import events.SessionExpiredEvent
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.joda.time.Instant
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PatientAuthenticator(
    val api: OAuthApi,
    val bus: EventBus,
    val preferences: SharedPreferences,
    val clientId: String,
    val clientSecret: String
) : Authenticator {

    /*
  We use a lock to ensure that only 1 refresh token exchange request is allowed at any one time.
  */
    val mutex = ReentrantLock()

    /**
     * Only read or written while mutex is held. true means the last call reused a still-valid
     * token, so the next call refreshes regardless.
     */
    var refreshing = false

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Only attempt refresh if we have a existing authentication session
        val oldToken = OAuthToken.get(preferences, OAuthToken.Companion.Scope.PATIENT) ?: return null

        // We need a refresh token for the grant
        return if (oldToken.refresh_token != null) {
            try {
                val refreshedToken = refreshTokenIfExpired()

                if (refreshedToken != null) {
                    response.request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader(
                            "Authorization",
                            refreshedToken.authorization()
                        )
                        .build()

                } else {
                    null
                }
            } catch (e: HttpException) {
                // A rejected refresh broadcasts a session expired event
                if (e.code() == 400 || e.code() == 401 || e.code() == 403) {
                    bus.post(SessionExpiredEvent)
                }
                null
            } catch (e: Throwable) {
                throw IOException(e)
            }
        } else {
            null
        }
    }

    /*
    This will refresh the token if it is expired,
    or if the previous call kept the old token.
    The lock ensures that a large amount of calls to authenticate()
    does not cause threading issues.
     */

    fun refreshTokenIfExpired(): OAuthToken {
        // Threads that hit a 401 together queue here, and each re-reads the token saved by the
        // thread before it.
        mutex.withLock {
            var oldToken =
                OAuthToken.get(preferences, OAuthToken.Companion.Scope.PATIENT)
            // The !! throws when no token is saved any more; authenticate turns that into an
            // IOException.
            return oldToken?.let {
                // created_at and expires_in are in seconds. For example, 1,700,000,000 + 7,200 =
                // 1,700,007,200 s, and times 1000 gives the milliseconds Instant expects.
                val endTimeInCurrentTimeZone: Long =
                    it.created_at + it.expires_in
                val endTimeInInstant = Instant(
                    Math.multiplyExact(endTimeInCurrentTimeZone, 1000L)
                )

                // If the oldToken has not expired and the previous call did not keep it, it is kept;
                // Otherwise, the token is refreshed.
                val allowRefresh = if (endTimeInInstant.isBeforeNow || refreshing) {
                    refreshing = false
                    true
                } else {
                    refreshing = true
                    false
                }

                if (allowRefresh) {
                    // The network round trip runs while the lock is held, so other authenticate
                    // calls wait for all of it.
                    val token = runBlocking {
                        api.refreshToken(
                            it.refresh_token!!,
                            clientId = clientId,
                            clientSecret = clientSecret
                        )
                    }
                    token.save(preferences, OAuthToken.Companion.Scope.PATIENT)
                    token
                } else {
                    oldToken
                }
            }!!
        }
    }
}
