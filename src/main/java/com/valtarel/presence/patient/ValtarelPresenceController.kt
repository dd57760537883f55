package com.valtarel.presence.patient

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.session.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import errors.ScopedStore

class ValtarelPresenceController(
    private val sessionController: SessionController,
    private val appLifecycleFlow: AppLifecycleFlow,
) : ScopedStore() {

    /**
     * Presence is wanted only while the session state is Requested and the app is active; the
     * result re-emits whenever either input emits.
     */
    override fun requestedState(): Flow<Boolean> {
        val sessionEnabled = sessionController.state.map { it == SessionState.Requested }
        return sessionEnabled.combine(appLifecycleFlow.observeActive()) { enabled, active -> enabled && active }
    }

    /**
     * The getter rebuilds the organization/company/clients/client/devices/device path on every
     * read, so it reflects the current session ids.
     */
    override val source: DatabaseReference
        get() = FirebaseDatabase.getInstance().reference
            .child(sessionController.organizationId)
            .child(sessionController.companyId.orEmpty())
            .child("clients")
            .child(sessionController.clientId.orEmpty())
            .child("devices")
            .child(sessionController.deviceId.orEmpty())
}
