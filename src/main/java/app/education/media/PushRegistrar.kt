/*
 * For a user who is signed in at startup, fetches the Firebase messaging token and, when it
 * differs from the stored one, posts it to the backend before writing it to the token store. Fetch
 * failures and API failures go to the error reporter rather than being thrown, so a failed step
 * ends the sync quietly.
 */
package app.education.media

import android.os.Build
import api.PhysiappApi
import auth.isSignedIn
import com.google.firebase.messaging.FirebaseMessaging
import com.lantalia.valtarel.core.api.valtarel.model.ApiDeviceRegistration
import diagnostics.AppInfo
import diagnostics.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import network.ApiFailure
import network.ApiResult
import network.ApiSuccess
import push.MarkRegisteredEdit
import push.PushTokenStore
import push.SaveTokenEdit
import push.TokenStoreCallback
import session.UserSession
import startup.Initializer
import util.FlowUtils

class PushRegistrar(
    private val clientProvider: qe.a_2<PhysiappApi>,
    private val userSession: UserSession,
    private val tokenStore: PushTokenStore,
    private val appInfo: AppInfo,
    private val errorReporter: ErrorReporter,
) : Initializer {

    override suspend fun initialize() {
        // Session state is read once, so a later sign-in does not start a sync from here.
        if (!isSignedIn(userSession.state.first())) return
        syncDeviceToken()
    }

    suspend fun fetchFcmToken(): String? =
        runCatching {
            FirebaseMessaging.getInstance().token.await()
        }.getOrElse {
            // Rethrown so coroutine cancellation still propagates, since runCatching would
            // otherwise swallow it like any other error.
            if (it is CancellationException) throw it
            errorReporter.report(it)
            null
        }

    suspend fun postDeviceRegistration(token: String): ApiResult {
        val api = clientProvider.get()
        appInfo.brand()
        val result = api.register(
            ApiDeviceRegistration(
                token,
                "exampleclinic",
                Build.VERSION.RELEASE,
                Build.MODEL,
            )
        )
        // Reported but still returned, so syncDeviceToken can stop before storing the token.
        if (result is ApiFailure) {
            errorReporter.report(result.error)
        }
        return result
    }

    suspend fun syncDeviceToken() {
        val token = fetchFcmToken()
        val storedToken = tokenStore.storedToken()
        // Null means fetching failed and was already reported. For example, stored "a" and fetched
        // "a" returns here, while stored "a" and fetched "b" goes on.
        if (token == null || token == storedToken) return
        // An older token is sent through registerDevice first. Its result is not checked, so the
        // new token is posted either way.
        if (storedToken != null) {
            registerDevice(storedToken)
        }
        // The store changes only after a successful post, so on failure the old token stays stored
        // and the next sync tries again.
        if (postDeviceRegistration(token) !is ApiSuccess) return
        // Saves the new token, then applies the registered-mark edit as a second, separate store
        // update.
        FlowUtils.updateStore(tokenStore.dataStore, TokenStoreCallback(tokenStore, 3), SaveTokenEdit(token))
        appInfo.brand()
        FlowUtils.updateStore(tokenStore.dataStore, TokenStoreCallback(tokenStore, 5), MarkRegisteredEdit(2))
    }

    suspend fun registerDevice(token: String) {
        val api = clientProvider.get()
        appInfo.brand()
        val result = api.registerDevice(
            ApiDeviceRegistration(
                token,
                "exampleclinic",
                Build.VERSION.RELEASE,
                Build.MODEL,
            )
        )
        if (result is ApiFailure) {
            errorReporter.report(result.error)
        }
    }
}
