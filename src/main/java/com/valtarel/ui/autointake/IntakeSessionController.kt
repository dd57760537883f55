package com.valtarel.ui.autointake

import android.content.SharedPreferences
import app.auth.OAuthApi
import app.intake.IntakeApi
import com.google.firebase.auth.FirebaseAuth
import com.valtarel.network.intake.IntakeSettingsApi
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.network.model.intake.IntakePractice
import com.valtarel.network.model.intake.IntakeSettings
import com.lantalia.valtarel.core.network.model.OAuthToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * A controller class that manages the state of a user from the Intake module.
 */
class IntakeSessionController(
    private val sharedPreferences: SharedPreferences,
    private val settingsApi: IntakeSettingsApi,
    private val intakeApi: IntakeApi,
    private val oAuthApiKtx: OAuthApi,
    private val clientId: String,
    private val clientSecret: String
) : SharedPreferences by sharedPreferences {

    /**
     * Must stay above the init block: init calls publishState(), and properties declared below
     * init are not yet initialised when it runs.
     */
    val stateFlow = MutableStateFlow(getState())
    val settingsFlow = MutableStateFlow<IntakeSettings?>(null)
    val practicesFlow = MutableStateFlow(listOf<IntakePractice>())

    var intake: ClientIntake? = null
    var practices: List<IntakePractice> = listOf()
    var settings: IntakeSettings? = null

    /** The body model's gender choice, kept while the intake runs: true shows the male model. */
    var genderEnabled = true

    init {
        publishState()
        updateSettings()
    }

    private var refreshingIntake = true

    fun getState(): IntakeState {
        // First, look if there is an oauth token for the Intake scope.
        val oauthToken = OAuthToken.get(this, OAuthToken.Companion.Scope.INTAKE)
        return if (oauthToken != null) {
            // Then, look if there is a firebase token.
            if (FirebaseAuth.getInstance().currentUser != null) {
                // Return that the user is authenticated with full presence.
                IntakeState.AUTHENTICATED_PRESENCE
            } else {
                // There is no firebase token.
                IntakeState.AUTHENTICATED
            }
        } else {
            IntakeState.UNAUTHENTICATED
        }
    }

    fun publishState() {
        // A StateFlow drops a value equal to its current one, so collectors only see actual state
        // changes.
        stateFlow.value = getState()
    }

    private fun updateSettings() {
        // Launched in GlobalScope, so the fetch is not cancelled with this controller.
        GlobalScope.launch {
            fetchSettings()
        }
    }

    /**
     * Emits whether the user is authenticated with presence.
     */
    fun allowPresence() = stateFlow.map {
        // False for plain AUTHENTICATED, which has an intake token but no Firebase presence.
        it == IntakeState.AUTHENTICATED_PRESENCE
    }

    /**
     * Whether or not the therapist should be able to skip the intake/presence stage
     * @return a [Flow] containing a boolean value
     */
    fun therapistSkip() = practicesFlow.map { it.isNotEmpty() }

    /**
     * Fetches the client's intake when the user is authenticated.
     */
    suspend fun back(): ClientIntake? {
        // Without an intake token the API is never called and the cached intake is left as it is.
        if (!isAuthenticated()) return null
        intake = intakeApi.getBack()
        publishState()
        publishState()
        return intake
    }

    /**
     * Sign the user in by requesting an intake OAuthToken.
     */
    suspend fun createSession() {
        FirebaseAuth.getInstance().signOut()
        // A null token response clears any stored intake token, so a failed sign-in leaves the
        // state UNAUTHENTICATED.
        oAuthApiKtx.requestClientCredentialsToken("client_intake", "client_credentials", clientId, clientSecret)?.save(
            this,
            OAuthToken.Companion.Scope.INTAKE
        ) ?: OAuthToken.clear(this, OAuthToken.Companion.Scope.INTAKE)
        publishState()
        fetchDirectories()
    }

    /**
     * Logout the user by deleting the local cache and the respective [OAuthToken]s
     */
    fun logout() {
        OAuthToken.clear(this, OAuthToken.Companion.Scope.INTAKE)
        publishState()
        intake = null
        publishState()
        publishState()
        FirebaseAuth.getInstance().signOut()
    }

    suspend fun fetchDirectories() {
        try {
            practices = withContext(Dispatchers.IO) { intakeApi.getIntakeDirectories().intakePractices }
            practicesFlow.value = practices
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    suspend fun fetchSettings() {
        try {
            settings = withContext(Dispatchers.IO) { settingsApi.getSettings() }
            settingsFlow.value = settings
            publishState()
            publishState()
        } catch (e: Exception) {
            // The previous settings are kept when fetching fails.
            Logger.error(e)
        }
    }

    fun isAuthenticated(): Boolean {
        // True for both AUTHENTICATED and AUTHENTICATED_PRESENCE.
        return getState() != IntakeState.UNAUTHENTICATED
    }

    fun loginFirebase() {
        GlobalScope.launch {
            try {
                with(intakeApi.getFirebaseAuthToken()) {
                    FirebaseAuth.getInstance().signInWithCustomToken(this.token).addOnCompleteListener {
                        publishState()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun logoutFirebase() {
        GlobalScope.launch {
            FirebaseAuth.getInstance().signOut()
            delay(200)
            // The state is read only after the 200 delay, not before it.
            stateFlow.emit(getState())
        }
    }
}
