/*
 * Drives device presence from an enabled flag. On true, it builds a listener targeting the store's
 * source, saves it as the store's observer and registers it on ".info/connected". On false, it
 * clears the target's data, unregisters the listener and forgets it.
 */
package com.valtarel.presence.patient

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.flow.FlowCollector
import listeners.PresenceListener
import presence.ConnectionStore

class ConnectionStateCollector(
    private val store: ConnectionStore
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val listener = PresenceListener(store.getSource()).also {
                store.observer = it
            }

            // ".info/connected" is Firebase's built-in path reporting this client's connection
            // state.
            FirebaseDatabase.getInstance().getReference(".info/connected").addValueEventListener(listener)
        } else {
            store.observer?.let { listener ->
                (listener.target as DatabaseReference?)?.setValue(null)
                FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(listener)
                store.observer = null
            }
        }
    }
}
