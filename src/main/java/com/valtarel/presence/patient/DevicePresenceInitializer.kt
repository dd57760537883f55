/*
 * Suspends while the enabled flow runs, passing only changed values to ConnectionStateCollector.
 */
package com.valtarel.presence.patient

import kotlinx.coroutines.flow.distinctUntilChanged
import presence.ConnectionStore

class DevicePresenceInitializer(
    private val store: ConnectionStore
) {

    suspend fun start() {
        store.observeEnabled().distinctUntilChanged()
            .collect(ConnectionStateCollector(store))
    }

}
