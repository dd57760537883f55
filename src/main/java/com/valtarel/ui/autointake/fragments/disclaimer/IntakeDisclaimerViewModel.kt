/*
 * Holds the tick-box state of the intake disclaimer screen and turns it into one enabled flag for
 * the continue button. The flags are set from outside and take effect only when
 * updateContinueState runs and posts the result to continueEnabled. loadIntake stores a freshly
 * fetched intake on the shared session and then publishes it.
 */
package com.valtarel.ui.autointake.fragments.disclaimer

import androidx.lifecycle.MutableLiveData
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.network.model.intake.IntakeSettings
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel
import app.intake.IntakeApi
import retrofit2.HttpException
import java.io.IOException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IntakeDisclaimerViewModel @Inject constructor(
    val session: IntakeSessionController,
    val api: IntakeApi
) : BaseViewModel() {

    var termsAccepted = false
    var privacyAccepted = false
    var safetyAccepted = false
    var consentGiven = false
    val continueEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Throws if the session has no settings yet, so updateContinueState must not run before they
     * are loaded.
     */
    val settings: IntakeSettings
        get() = session.settings!!

    fun updateContinueState() {
        // Consent only has to be given when the settings ask for it
        val enabled = termsAccepted && privacyAccepted && safetyAccepted &&
            !(settings.showConsent && !consentGiven)
        continueEnabled.value = enabled
    }

    suspend fun loadIntake(): ClientIntake? {
        // Returns null before any network call when the session is not authenticated.
        if (!session.isAuthenticated()) return null
        return try {
            // Directories are fetched before the intake, so a failure there skips the intake
            // request.
            session.fetchDirectories()
            val intake = api.getClientIntake()
            session.intake = intake
            // The intake is placed on the session before publishing, so observers see the new
            // value.
            session.publishState()
            intake
        } catch (e: HttpException) {
            null
        } catch (e: IOException) {
            null
        }
    }
}
