package push

import com.google.android.gms.tasks.OnSuccessListener
import com.lantalia.valtarel.core.network.model.ApiDeviceRegistration
import com.lantalia.valtarel.core.session.SessionController
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Keeps the registered push device current: when the device is registered under another FCM
 * token, the new token is registered and stored in its place.
 */
class FcmTokenListener(private val session: SessionController) : OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        val registered = session.getFirebaseDeviceId() ?: return
        if (registered == token) return
        session.scope.launch {
            try {
                session.valtarelApi.registerDevice(ApiDeviceRegistration(token))
                session.edit().putString("FIREBASE_DEVICE_ID", token).apply()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
