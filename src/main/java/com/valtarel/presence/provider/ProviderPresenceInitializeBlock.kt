/*
 * Keeps a value-event listener on the devices reference attached only while the session is
 * AUTHENTICATED and the app is active. Each emission of the combined flow either attaches a
 * PresenceListener built from devices.loading or detaches it, and devices.pendingJob holds that
 * listener between emissions.
 */
package com.valtarel.presence.provider

import app.devices.DevicesRepository
import com.lantalia.valtarel.core.session.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import listeners.PresenceListener

internal class ProviderPresenceInitializeBlock(
    private val devices: DevicesRepository,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sessionEnabled = devices.sessionController.state.map { it == SessionState.AUTHENTICATED }
        val enabledFlow = sessionEnabled.combine(devices.appLifecycleFlow.observeActive()) { enabled, active ->
            enabled && active
        }
        enabledFlow.collect { enabled ->
            if (enabled) {
                // A repeated true emission keeps the listener already attached, so at most one is
                // added.
                if (devices.pendingJob != null) return@collect
                devices.pendingJob = PresenceListener(devices.loading)
                devices.devicesReference().addValueEventListener(devices.pendingJob!!)
            } else {
                devices.pendingJob?.let {
                    devices.devicesReference().removeEventListener(it)
                    devices.pendingJob = null
                }
            }
        }
    }
}
