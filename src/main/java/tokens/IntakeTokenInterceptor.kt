package tokens

import android.content.SharedPreferences
import com.lantalia.valtarel.core.network.model.OAuthToken
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored intake token as the Authorization header; with none stored the request goes out
 * as it is. Refresh is left to IntakeAuthenticator.
 */
class IntakeTokenInterceptor(private val preferences: SharedPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = OAuthToken.get(preferences, OAuthToken.Companion.Scope.INTAKE)
            ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", token.authorization()).build())
    }
}
