/*
 * At initialization, combines session state, programs, exercises and sync state into one flow. It
 * skips combinations equal to the previous one and passes each new combination to StateCollector.
 * collectLatest cancels the work on a stale combination once a newer one arrives.
 */
package app.education.media

import android.content.Context
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import notifications.ReminderScheduler
import programs.ProgramRepository
import session.UserSession
import startup.Initializer
import sync.SyncManager

class SessionSyncObserver(
    val context: Context,
    val userSession: UserSession,
    val programs: ProgramRepository,
    val reminders: ReminderScheduler,
    val syncManager: SyncManager,
) : Initializer {

    override suspend fun initialize() {
        val syncStates = SyncStateFlow(syncManager.syncState, 0)
        // This collection keeps initialize suspended until the combined flow completes.
        combine(
            userSession.state,
            programs.programs(),
            programs.exercises(),
            syncStates,
            StateCombiner(5),
        ).distinctUntilChanged().collectLatest(StateCollector(this))
    }
}
