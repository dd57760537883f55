package com.valtarel.presence.patient

import jf.e_2
import presence.ConnectionStore

class DevicePresenceInitializer(
    private val store: ConnectionStore
) {

    /**
     * Suspends for as long as the enabled flow is collected, passing each value to
     * ConnectionStateCollector.
     */
    suspend fun start() {
        e_2.f(store.observeEnabled())
            .collect(ConnectionStateCollector(store))
    }

}
