/*
 * Turns session and app-activity state into one on/off signal that attaches or detaches a Firebase
 * value listener on this client's "msg" node. Incoming events are forwarded into `updates`. An
 * init coroutine on the IO dispatcher waits one second, then combines "session authenticated" with
 * "app active" and feeds each result to ConnectionCollector. `listener` is the only state the
 * collector reads and writes.
 */
package com.valtarel.presence.message

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.session.SessionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listeners.MessageEvent
import listeners.PresenceListener

class MessageUpdateController(
    private val session: SessionController,
    private val lifecycle: AppLifecycleFlow
) {

    /**
     * One extra buffer slot lets an event wait for a slow collector before emit suspends; with no
     * collector, events are dropped.
     */
    val updates = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 1)
    /**
     * Non-null exactly while a listener is registered; it also keeps a second one from being
     * attached.
     */
    private var listener: PresenceListener<MutableSharedFlow<MessageEvent>>? = null

    init {
        GlobalScope.launch(Dispatchers.IO) {
            delay(1000)
            combine(
                // Only the first session state enables message updates
                session.state.map { it == SessionState.AUTHENTICATED },
                lifecycle.observeActive()
            ) { isReady, isActive -> isReady && isActive }
                .collect(ConnectionCollector(this@MessageUpdateController))
        }
    }

    /**
     * The path is rebuilt from current session values on each call, both when adding and when
     * removing the listener.
     */
    private fun messageReference(): DatabaseReference {
        return FirebaseDatabase.getInstance().reference
            .child(session.getServerKeyOrEmpty())
            .child(session.getProviderPractitionerId() ?: "")
            .child("clients")
            .child(session.getClientId() ?: "")
            .child("msg")
    }

    private class ConnectionCollector(private val controller: MessageUpdateController) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                // combine can emit true again when either input changes, so repeated trues are
                // ignored here.
                if (controller.listener != null) return
                val listener = PresenceListener(controller.updates).also { controller.listener = it }
                controller.messageReference().addValueEventListener(listener)
            } else {
                // A false with nothing attached does nothing; after removal, the next true
                // attaches a fresh listener.
                controller.listener?.let {
                    controller.messageReference().removeEventListener(it)
                    controller.listener = null
                }
            }
        }
    }

}
