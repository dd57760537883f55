/*
 * Turns each requested state into listener registration: true re-registers the controller's
 * presenceListener at databaseRef, and false removes it, with removal failures logged rather than
 * thrown.
 */
package com.valtarel.presence.call

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class StateCollector(private val controller: AbstractCallController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        when (value) {
            true -> {
                // Detach any earlier registration before attaching again.
                try {
                    controller.databaseRef().removeEventListener(controller.presenceListener)
                } catch (e: Exception) {
                    Logger.log(e)
                }
                controller.databaseRef().addValueEventListener(controller.presenceListener)
                // The same listener is also registered for a one-time read, so it may receive the
                // current value from both registrations.
                controller.databaseRef().addListenerForSingleValueEvent(controller.presenceListener)
            }
            false -> {
                try {
                    controller.databaseRef().removeEventListener(controller.presenceListener)
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
        }
    }
}
