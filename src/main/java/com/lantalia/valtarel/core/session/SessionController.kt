/*
 * Keeps a patient OAuth session in shared preferences and publishes a SessionState that is derived
 * from the stored token plus several boolean flags. Password login, authorization-code login and
 * demo start each reset or set flags, save the token and then emit a freshly computed state.
 * acceptTerms and acceptTermsDemo move a token-holding session to an accepted state. signOut
 * undoes this by unregistering the device, revoking the token, cancelling work and clearing
 * preferences. Because state is recomputed from preferences, every write must be committed before
 * the matching emit, or subscribers see the old value.
 */
package com.lantalia.valtarel.core.session

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.work.WorkManager
import androidx.work.await
import app.auth.OAuthApi
import bus.EventBus
import okhttp3.Cache
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.network.PublicApi
import com.lantalia.valtarel.core.network.model.ApiClientSettingsPost
import com.lantalia.valtarel.core.network.model.ApiDeviceRegistration
import com.lantalia.valtarel.core.network.model.OAuthToken
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import events.ResultsEvent
import events.SessionExpiredEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import push.FcmTokenListener
import util.counter.CounterStore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Delegates SharedPreferences to sharedPreferences so that `this` can be handed to
 * FlowSharedPreferences and to the OAuthToken helpers as the backing store.
 */
class SessionController(
    val context: Context,
    val sharedPreferences: SharedPreferences,
    private val clientId: String,
    val clientSecret: String,
    val publicApi: PublicApi,
    val api: OAuthApi,
    val valtarelApi: ValtarelApi,
    val flowBus: EventBus,
    val cache: Cache,
    val fetchStatus: CounterStore,
    val scope: CoroutineScope = GlobalScope,
) : SharedPreferences by sharedPreferences {

    private val store = FlowSharedPreferences(this)
    /**
     * The initial value is read once, at construction. After that, only explicit emit calls update
     * it, so a preference write with no following emit is not seen by collectors.
     */
    val state = MutableStateFlow(currentState())

    // ---- Preferences ----
    private fun requestAuthorizationPref() = store.getBoolean("REQUEST_AUTHORIZATION", false)
    private fun termsAcceptedPref() = store.getBoolean("TERMS_ACCEPTED", false)
    private fun demoPref() = store.getBoolean("DEMO", false)
    private fun firebaseDeviceIdPref() = store.getNullableString("FIREBASE_DEVICE_ID")
    private fun providerPractitionerIdPref() = store.getNullableString("PROVIDER_PRACTICIONER_ID")
    private fun clientIdPref() = store.getNullableString("CLIENT_ID")
    fun getFirebaseDeviceId() = firebaseDeviceIdPref().get()
    fun getProviderPractitionerId() = providerPractitionerIdPref().get()
    fun getClientId() = clientIdPref().get()
    private fun practitionerIdPref() = store.getNullableString("PRACTITIONER_ID")
    private fun serverKeyPref() = store.getNullableString("SERVER_KEY")
    fun getServerKeyOrEmpty() = serverKeyPref().get() ?: ""

    /**
     * AUTHENTICATED_TERMS counts as not logged in. A stored token alone is not enough until the
     * terms flag is set.
     */
    fun isLoggedIn(): Boolean = when (currentState()) {
        SessionState.AUTHENTICATED, SessionState.AUTHENTICATED_DEMO, SessionState.AUTHENTICATED_REFRESH_CREDENTIALS -> true
        else -> false
    }

    /** Whether the device has a connected network now. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    fun isSessionMissing(): Boolean = currentState() == SessionState.UNAUTHENTICATED

    fun isSessionExpired(): Boolean = currentState() == SessionState.AUTHENTICATED_REFRESH_CREDENTIALS

    /** Suspends until the state holds a session (a stored token), and returns that state. */
    suspend fun awaitSession(): SessionState = state.first { it != SessionState.UNAUTHENTICATED }

    fun isDemoOrRefresh(): Boolean = when (currentState()) {
        SessionState.AUTHENTICATED_DEMO, SessionState.AUTHENTICATED_REFRESH_CREDENTIALS -> true
        else -> false
    }

    /**
     * Every token read and write in this class uses the PATIENT scope.
     */
    fun loadToken(): OAuthToken? = OAuthToken.get(this, OAuthToken.Companion.Scope.PATIENT)
    private fun saveToken(newToken: OAuthToken?) {
        when (newToken) {
            null -> OAuthToken.clear(this, OAuthToken.Companion.Scope.PATIENT)
            else -> newToken.save(this, OAuthToken.Companion.Scope.PATIENT)
        }
    }

    // ---- State helpers ----
    fun currentState(): SessionState = when {
        // Branch order decides ties, and each branch reads the token again. With a token, terms
        // accepted and both the reauth and demo flags set, the result is
        // AUTHENTICATED_REFRESH_CREDENTIALS, not DEMO. With a token but terms not accepted, the
        // result is AUTHENTICATED_TERMS whatever the other flags are.
        loadToken() != null && termsAcceptedPref().get() && requestAuthorizationPref().get() -> SessionState.AUTHENTICATED_REFRESH_CREDENTIALS
        loadToken() != null && termsAcceptedPref().get() && demoPref().get()-> SessionState.AUTHENTICATED_DEMO
        loadToken() != null && termsAcceptedPref().get() -> SessionState.AUTHENTICATED
        loadToken() != null -> SessionState.AUTHENTICATED_TERMS
        else -> SessionState.UNAUTHENTICATED
    }

    // Watches the event bus and flags the session for re-authorization when it expires.
    suspend fun initialize() = coroutineScope {
        // The push-token request is not awaited; the listener is attached and runs whenever the
        // task succeeds.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(FcmTokenListener(this@SessionController))
        // The listener runs in the external scope rather than as a child of coroutineScope, so
        // initialize returns without waiting for it.
        scope.launch {
            flowBus.listen<SessionExpiredEvent> { markReauthRequired() }
        }
    }

    fun markReauthRequired() {
        // The function does not suspend, so the flag write and the emit run in a detached
        // coroutine. Callers return before the state changes.
        GlobalScope.launch {
            requestAuthorizationPref().set(true)
            state.emit(currentState())
        }
    }

    // ---- Public API to change session ----
    suspend fun login(username: String, password: String) {
        // The HTTP cache is cleared before the token request, so responses cached for an earlier
        // session are not reused.
        cache.evictAll()
        val newToken = api.requestPasswordToken(
            username,
            password,
            "patient",
            "password",
            clientId,
            clientSecret
        )
        // These steps run only if the token request did not throw. Clearing the demo and reauth
        // flags makes the new state AUTHENTICATED_TERMS or AUTHENTICATED, never DEMO or REFRESH.
        demoPref().deleteAndCommit()
        saveToken(newToken)
        requestAuthorizationPref().deleteAndCommit()
        state.emit(currentState())
    }

    suspend fun acceptTerms(optInNotifications: Boolean?) {
        val profile = valtarelApi.profile()
        // Profile values are committed before any later network call, so they persist even if a
        // later step throws.
        serverKeyPref().setAndCommit(profile.serverEnv)
        clientIdPref().setAndCommit(profile.id.toString())
        practitionerIdPref().setAndCommit(profile.providerId.toString())
        providerPractitionerIdPref().setAndCommit(profile.firebaseProviderId.toString())
        FirebaseCrashlytics.getInstance().setUserId(profile.id.toString() ?: "Unknown Id")
        valtarelApi.updateSettings(ApiClientSettingsPost(optInNotifications))
        val fbToken = valtarelApi.getFirebaseAuthToken().token
        // The coroutine resumes on success, cancel and failure alike. A failed Firebase sign-in
        // therefore does not stop acceptTerms.
        suspendCoroutine<Unit> { continuation ->
            val task = FirebaseAuth.getInstance().signInWithCustomToken(fbToken)
            task.addOnSuccessListener { continuation.resume(Unit) }
            task.addOnCanceledListener { continuation.resume(Unit) }
            task.addOnFailureListener { continuation.resume(Unit) }
        }
        // A failed or cancelled push-token fetch yields null, and then device storage and
        // registration are skipped.
        suspendCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token -> continuation.resume(token) }
                .addOnFailureListener { continuation.resume(null) }
                .addOnCanceledListener { continuation.resume(null) }
        }?.let { firebaseToken ->
            firebaseDeviceIdPref().setAndCommit(firebaseToken)
            valtarelApi.registerDevice(ApiDeviceRegistration(firebaseToken))
        }
        // The terms flag is written last. If any earlier call throws, the state stays
        // AUTHENTICATED_TERMS.
        termsAcceptedPref().setAndCommit(true)
        state.emit(currentState())
    }

    suspend fun loginWithAuthorizationCode(optCode: String) {
        val newToken = api.exchangeAuthorizationCode(
            optCode,
            clientId = clientId,
            clientSecret = clientSecret
        )
        demoPref().deleteAndCommit()
        saveToken(newToken)
        requestAuthorizationPref().deleteAndCommit()
        state.emit(currentState())
    }

    suspend fun startDemoSession() {
        // Both the demo-code fetch and the code exchange run on the IO dispatcher.
        val demoCode = withContext(Dispatchers.IO) {
            publicApi.getDemoCode()
        }.code
        val newToken = withContext(Dispatchers.IO) {
            api.exchangeAuthorizationCode(demoCode,
                clientId = clientId,
                clientSecret = clientSecret
            )
        }
        saveToken(newToken)
        requestAuthorizationPref().deleteAndCommit()
        // With a token and the demo flag set but terms not yet accepted, the state is
        // AUTHENTICATED_TERMS until acceptTermsDemo runs.
        demoPref().setAndCommit(true)
        state.emit(currentState())
    }
    /**
     * Sets only the terms flag. No profile fetch, Firebase sign-in or device registration happens
     * here.
     */
    suspend fun acceptTermsDemo() {
        termsAcceptedPref().setAndCommit(true)
        state.emit(currentState())
    }

    suspend fun signOut() {
        // Errors from device unregistration and token revocation are logged and swallowed, so
        // local sign-out still completes when these calls fail.
        getFirebaseDeviceId()?.let { deviceId ->
            try {
                withContext(Dispatchers.IO) {
                    valtarelApi.unregisterDevice(
                        ApiDeviceRegistration(deviceId)
                    )
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        loadToken()?.refresh_token?.let { token ->
            try {
                withContext(Dispatchers.IO) {
                    api.revokeToken(
                        token,
                        clientId,
                        clientSecret
                    )
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        // Suspends until the cancellation of all WorkManager work has completed, before the token
        // is cleared.
        WorkManager.getInstance(context).cancelAllWork().result.await()
        saveToken(null)
        serverKeyPref().deleteAndCommit()
        clientIdPref().deleteAndCommit()
        practitionerIdPref().deleteAndCommit()
        providerPractitionerIdPref().deleteAndCommit()
        demoPref().deleteAndCommit()
        termsAcceptedPref().deleteAndCommit()
        FirebaseAuth.getInstance().signOut()
        flowBus.post(ResultsEvent)
        // Cache eviction is launched on the IO dispatcher and not awaited, so signOut does not
        // wait for it.
        GlobalScope.launch(Dispatchers.IO) {
            cache.evictAll()
        }
        fetchStatus.counts.clear()
        // With the token cleared, currentState resolves to UNAUTHENTICATED.
        state.emit(currentState())
    }
}
