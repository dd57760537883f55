/*
 * Holds login state shared by the onboarding fragments. Each login method authenticates through
 * the session controller, then fetches settings and keeps their APA consent for
 * ApaConsentFragment. The user's consent choice is stored in the saved state handle under
 * "APA_DAP", where restoreSession reads it later.
 */
package com.valtarel.ui.login

import androidx.lifecycle.SavedStateHandle
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.network.model.ApiAPAConsent
import com.lantalia.valtarel.core.session.SessionController
import fragmentbase.BaseViewModel
import app.events.EventChannelFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import relay.Relay
import javax.inject.Inject

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val manager: SessionController,
    val api: ValtarelApi,
) : BaseViewModel() {

    var apaConsent: ApiAPAConsent? = null
    val events: Relay<String> = EventChannelFactory.create()

    suspend fun login(username: String, password: String) {
        manager.login(username, password)
        val settings = api.getSettings()

        // Assigned only after both calls succeed; if either throws, the earlier value stays.
        apaConsent = settings.apaConsent
    }

    suspend fun loginWithAuthorizationCode(authorizationCode: String) {
        manager.loginWithAuthorizationCode(authorizationCode)
        val settings = api.getSettings()

        apaConsent = settings.apaConsent
    }

    fun setApaDap(flag: Boolean?) {
        // A null flag removes the key instead of storing null, so a later get returns null either
        // way.
        flag?.let {
            // Save the APA consent
            savedStateHandle["APA_DAP"] = it
        } ?: run {
            // Remove the previous APA consent
            savedStateHandle.remove<Boolean?>("APA_DAP")
        }
    }
}
