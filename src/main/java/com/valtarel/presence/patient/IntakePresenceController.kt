/*
 * Provides a ConnectionStore whose presence node is server env / "ai" / client id / "devices" /
 * token. Its enabled signal is true only while the provider's presence flag and the app-active
 * flag are both true.
 */
package com.valtarel.presence.patient

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import intake.SessionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import logging.Logger
import presence.ConnectionStore

class IntakePresenceController(
    private val provider: SessionInfo,
    private val lifecycle: AppLifecycleFlow
) : ConnectionStore() {

    override fun getSource(): DatabaseReference {
        return FirebaseDatabase.getInstance().reference
            .child(provider.getServerEnv())
            .child("ai")
            .child(provider.getClientId())
            .child("devices")
            .child(provider.getToken())
    }

    override fun observeEnabled(): Flow<Boolean> {
        return provider.observePresence.combine(
            lifecycle.observeActive()
        ) { enabled, inForeground ->
            Logger.log("ENABLED: $enabled, INFOREGROUND: $inForeground")
            // combine emits nothing until both flows have emitted once. After that, a new value
            // from either one re-evaluates and logs.
            enabled && inForeground
        }
    }

}
