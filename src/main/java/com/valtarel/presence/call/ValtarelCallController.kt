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
     * An empty string stands in when there is no session key.
     */
    override fun conferenceKey(): String = sessionController.sessionKey ?: ""

    /**
     * Path is practiceId/clientId/clients/clientKey/conf. A null clientId or clientKey becomes an
     * empty segment.
     */
    override fun databaseRef(): DatabaseReference {
        return FirebaseDatabase.getInstance()
                .reference
                .child(sessionController.practiceId)
                .child(sessionController.clientId ?: "")
                .child("clients")
                .child(sessionController.clientKey ?: "")
                .child("conf")
    }

    /**
     * True only while the session awaits the client and the app is active.
     */
    override fun requestedState(): Flow<Boolean> {
        return sessionController
                .sessionState
                .map { it == SessionState.AWAITING_CLIENT }
                .combine(appLifecycleFlow.observeActive()) { a, b -> a && b }

    }
}
