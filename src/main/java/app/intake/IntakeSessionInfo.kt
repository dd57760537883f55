/*
 * Implements SessionInfo by reading the access token from the session controller and the client id
 * and server environment from the intake controller's current intake.
 */
package app.intake

import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.core.session.SessionController
import intake.SessionInfo
import kotlinx.coroutines.flow.Flow

/**
 * [SessionInfo] backed by the current client intake; missing values are returned as empty strings.
 */
class IntakeSessionInfo(
    private val sessionController: IntakeSessionController,
    private val session: SessionController,
) : SessionInfo {

    /**
     * As a getter, each read returns whatever flow allowPresence gives at that moment.
     */
    override val observePresence: Flow<Boolean>
        get() = sessionController.allowPresence()

    override fun getToken(): String = session.loadToken()?.access_token ?: ""

    override fun getClientId(): String {
        return sessionController.intake?.clientId?.toString() ?: ""
    }

    override fun getServerEnv(): String {
        return sessionController.intake?.serverEnv ?: ""
    }
}
