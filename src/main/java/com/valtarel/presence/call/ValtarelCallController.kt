package com.valtarel.presence.call

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.session.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ValtarelCallController(
        private val sessionController: SessionController,
        private val appLifecycleFlow: AppLifecycleFlow,
        scope: CoroutineScope = GlobalScope,
) : AbstractCallController(scope) {
    private val childScope = scope

    /**
     * This device's id, which a call answered on one device names; an empty string when there is none.
     */
    override fun conferenceKey(): String = sessionController.getFirebaseDeviceId() ?: ""

    /**
     * Path is server/provider/clients/client/conf. A null provider or client id becomes an empty
     * segment.
     */
    override fun databaseRef(): DatabaseReference {
        return FirebaseDatabase.getInstance()
                .reference
                .child(sessionController.getServerKeyOrEmpty())
                .child(sessionController.getProviderPractitionerId() ?: "")
                .child("clients")
                .child(sessionController.getClientId() ?: "")
                .child("conf")
    }

    /**
     * True only while the patient is logged in and the app is active.
     */
    override fun requestedState(): Flow<Boolean> {
        return sessionController
                .state
                .map { it == SessionState.AUTHENTICATED }
                .combine(appLifecycleFlow.observeActive()) { a, b -> a && b }

    }
}
