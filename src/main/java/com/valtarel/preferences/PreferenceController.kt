/*
 * Fills in default preference values and starts or stops background media downloads according to a
 * boolean setting. `initialize` writes the defaults on the IO dispatcher, then launches two
 * collectors in the injected scope. One collector re-applies the settings defaults for each
 * `ResultsEvent`. The other combines session state with the download preference and either
 * enqueues unique download work or cancels and prunes it. Calling `initialize` more than once
 * launches duplicate collectors.
 */
package com.valtarel.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import bus.EventBus
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.worker.DownloadProgramMediaWorkerKtx
import com.lantalia.valtarel.nuffield.R
import events.ResultsEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The collectors started by `initialize` run in `scope`, so they stop only when that scope is
 * cancelled.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class PreferenceController(
        private val context: Context,
        private val session: SessionController,
        private val preferences: FlowSharedPreferences,
        private val results: EventBus,
        private val scope: CoroutineScope,
        private val ioDispatcher: CoroutineDispatcher
) {

    /** Sets the settings' defaults where a value is missing; values already set stay. */
    private fun handleResultsEvent() =
            PreferenceManager.setDefaultValues(context, R.xml.settings_preferences, true)

    /**
     * Returns once the defaults are written and both collectors are launched; it does not wait for
     * the collectors.
     */
    suspend fun initialize() = withContext(ioDispatcher) {

        withContext(ioDispatcher) {
            // With readAgain false, each XML's defaults are applied only if they have not been
            // applied before, whereas `handleResultsEvent` passes true to re-read the settings XML
            // on every event.
            PreferenceManager.setDefaultValues(context, R.xml.settings_preferences, false)
            PreferenceManager.setDefaultValues(context, R.xml.first_run_main_preferences, false)
        }

        scope.launch {
            results
                    .listen<ResultsEvent>()
                    .collectLatest {
                        withContext(ioDispatcher) {
                            handleResultsEvent()
                        }
                    }
        }

        scope.launch {
            val updatedTokenFlow = session.state
            val videoPref = preferences.getBoolean(
                    context.getString(R.string.pref_download_videos_key), false)
            // `combine` emits only after both flows have emitted once; the session value is
            // discarded, so any session change simply re-checks the preference.
            updatedTokenFlow.combine(videoPref.asFlow()) { _, videoPrefState -> videoPrefState }
                    .collectLatest { downloadPref ->
                        if (downloadPref) {
                            // While offline, nothing is enqueued for this emission.
                            if (session.isNetworkAvailable()) {
                                // Request one-shot data update
                                val constraints = Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()

                                // Linear backoff makes retries wait 60, 120, 180 seconds and so
                                // on.
                                val getVideoUpdates = OneTimeWorkRequestBuilder<DownloadProgramMediaWorkerKtx>()
                                        .setConstraints(constraints)
                                        .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
                                        .addTag("download_videos")
                                        .build()

                                WorkManager.getInstance(context).let {
                                    // APPEND_OR_REPLACE appends to an existing chain under this
                                    // name, or starts a new one if that chain failed or was
                                    // cancelled.
                                    it.enqueueUniqueWork("download_program_media", ExistingWorkPolicy.APPEND_OR_REPLACE,
                                            getVideoUpdates)
                                }
                            }
                        } else {
                            // Downloads disabled: cancel pending media work and prune finished work
                            WorkManager.getInstance(context).cancelAllWorkByTag("download_videos").result.get()
                            // Each cancellation's result is awaited before pruning, so the pruned
                            // records include the just-cancelled work.
                            WorkManager.getInstance().cancelUniqueWork("download_program_media").result.get()
                            WorkManager.getInstance().pruneWork()
                        }
                    }
        }
    }
}
