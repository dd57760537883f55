package com.lantalia.valtarel.core.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.session.SessionState
import data.intake.IntakeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import message.MessageRepository
import app.repository.DataRepository

/**
 * Syncs programs, surveys and messages while the app has an authenticated session (regular or demo).
 *
 * A sync runs whenever the session state changes to [SessionState.AUTHENTICATED] /
 * [SessionState.AUTHENTICATED_DEMO] and whenever a sync is requested (e.g. on lifecycle start)
 * while such a session is active.
 */
class AutoSyncManager(
    private val sessionController: SessionController,
    private val programRepository: DataRepository,
    private val surveyRepository: IntakeRepository,
    private val messageRepository: MessageRepository,
) : LifecycleObserver {

    /**
     * A buffer of one lets tryEmit succeed while a sync is still running. Later requests are
     * dropped while that slot is full, since one pending sync covers them.
     */
    private val syncRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        // Debounce collapses a state change and a request arriving within 200 ms into one sync of
        // the latest state.
        GlobalScope.launch(Dispatchers.IO) {
            // Each sync request is turned into the current session state and merged with state changes.
            merge(
                sessionController.state,
                syncRequests.map { sessionController.currentState() }
            ).debounce(200L).collect { state ->
                if (state == SessionState.AUTHENTICATED || state == SessionState.AUTHENTICATED_DEMO) {
                    programRepository.fetchProgram()
                    surveyRepository.clear()
                    messageRepository.fetchMessages()
                }
            }
        }
    }

    /**
     * Never suspends and can be called from any thread.
     */
    fun requestSync() {
        syncRequests.tryEmit(Unit)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Triggers a sync on lifecycle start, but only while a session is authenticated.
        requestSync()
    }
}
