/*
 * Builds the relays that adapters send their events on; each is a MutableSharedFlow whose replay,
 * buffer and overflow policy the caller picks.
 */
package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import relay.Relay

/** Makes the relays that adapters and screens share. */
object EventChannelFactory {
    /**
     * With the defaults there is no replay and no extra buffer, so a value sent while nothing
     * collects is lost.
     */
    fun <T> create(
        replay: Int = 0,
        extraBufferCapacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Relay<T> = MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
}
