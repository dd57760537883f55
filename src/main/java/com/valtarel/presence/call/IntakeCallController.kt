/*
 * Intake controller keyed by the provider's token, with its node at server env/ai/client id/conf.
 * It asks for the listener only while provider presence and app activity are both true.
 */
package com.valtarel.presence.call

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import intake.SessionInfo

class IntakeCallController(
        private val provider: SessionInfo,
        private val appLifecycleFlow: AppLifecycleFlow,
        scope: CoroutineScope = GlobalScope,
) : AbstractCallController(scope) {

    private val childScope = scope
    override fun conferenceKey(): String = provider.getToken()

    override fun databaseRef(): DatabaseReference {
        return FirebaseDatabase.getInstance().reference
                .child(provider.getServerEnv())
                .child("ai")
                .child(provider.getClientId())
                .child("conf")
    }

    override fun requestedState(): Flow<Boolean> {
        // Nothing is emitted until both flows have emitted; after that a change in either
        // re-evaluates, so true presence with an inactive app yields false.
        return provider.observePresence.combine(
                        appLifecycleFlow.observeActive()
                ) { a, b -> a && b}
    }
}
