package com.valtarel.presence.patient

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.session.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import presence.ConnectionStore

class ValtarelPresenceController(
    private val sessionController: SessionController,
    private val appLifecycleFlow: AppLifecycleFlow,
) : ConnectionStore() {

    /**
     * Presence is wanted only while the session state is AUTHENTICATED and the app is active; the
     * result re-emits whenever either input emits.
     */
    override fun observeEnabled(): Flow<Boolean> {
        val sessionEnabled = sessionController.state.map { it == SessionState.AUTHENTICATED }
        return sessionEnabled.combine(appLifecycleFlow.observeActive()) { enabled, active -> enabled && active }
    }

    /**
     * Rebuilds the server/provider/clients/client/devices/device path on every call, so it
     * reflects the current session ids.
     */
    override fun getSource(): DatabaseReference =
        FirebaseDatabase.getInstance().reference
            .child(sessionController.getServerKeyOrEmpty())
            .child(sessionController.getProviderPractitionerId().orEmpty())
            .child("clients")
            .child(sessionController.getClientId().orEmpty())
            .child("devices")
            .child(sessionController.getFirebaseDeviceId().orEmpty())
}
