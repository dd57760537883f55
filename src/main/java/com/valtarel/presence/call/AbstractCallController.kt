/*
 * Base for controllers that watch a database node for conference info and pass updates through a
 * channel to eventFlow. One second after construction it collects requestedState on the Default
 * dispatcher. StateCollector then attaches presenceListener at databaseRef when that flow turns
 * true and detaches it when it turns false.
 */
package com.valtarel.presence.call

import com.google.firebase.database.DatabaseReference
import app.conference.ConferenceInfoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class AbstractCallController(private val scope: CoroutineScope) {
    /**
     * Conflated, so a slow collector of eventFlow sees only the latest ConferenceInfo, and older
     * unread values are dropped.
     */
    private val events = Channel<ConferenceInfo>(Channel.CONFLATED)

    val eventFlow: Flow<ConferenceInfo> = events.receiveAsFlow()

    var presenceListener = ConferenceInfoListener(events) { conferenceKey() }

    val mutableState = MutableStateFlow(false)
    val state: Flow<Boolean> = mutableState

    init {
        scope.launch(Dispatchers.Default) {
            delay(1_000)
            requestedState().collect(StateCollector(this@AbstractCallController))
        }
    }

    abstract fun requestedState(): Flow<Boolean>

    abstract fun conferenceKey(): String

    abstract fun databaseRef(): DatabaseReference

    fun close() {
        databaseRef().setValue(null)
        presenceListener.lastConferenceKey = null
    }
}
