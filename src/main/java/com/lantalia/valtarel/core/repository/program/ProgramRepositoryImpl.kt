/*
 * Exposes program data from the local database as flows and refreshes it from the network. The
 * init block watches the session state and empties the local tables whenever the session becomes
 * unauthenticated. fetchProgram pulls program stubs from the API, persists them, then queues one
 * download work request per stored program in a single unique WorkManager chain. A "today seen"
 * timestamp is kept in shared preferences and compared with the newest program update to decide
 * whether an update is still unseen. The other read methods combine several DAO flows into model
 * lists.
 */
package com.lantalia.valtarel.core.repository.program

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.repository.persistence.ProgramPersister
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.session.SessionState
import com.lantalia.valtarel.core.worker.DownloadProgramWork
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import app.content.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.valtarel.model.TimelineStats
import app.valtarel.model.TodayProgramInfo
import org.joda.time.DateTime
import timber.log.Timber
import app.repository.DataRepository

class ProgramRepositoryImpl(
    private val db: AppDatabase,
    private val api: ValtarelApi,
    private val programPersister: ProgramPersister,
    private val flowSharedPreferences: FlowSharedPreferences,
    private val sessionController: SessionController,
    private val context: Context
) : DataRepository {

    companion object {
        private const val KEY_TIMESTAMP = "TODAY_SEEN_TIMESTAMP"
    }

    /**
     * The collection runs in GlobalScope on the IO dispatcher for the life of the process and is
     * not tied to this repository. Only UNAUTHENTICATED emissions touch the tables; every other
     * state leaves the data in place.
     */
    init {
        // Flush database on unauthenticated.
        GlobalScope.launch(Dispatchers.IO) {
            sessionController.state.collect {
                if (it == SessionState.UNAUTHENTICATED) {
                    db.programDao.clear()
                    db.exerciseDao.clear()
                    db.programExerciseDao.clear()
                    db.exerciseActionDao.clear()
                    db.messageDao.clear()
                    db.educationalAttachmentDao.deleteAll()
                    db.surveyDao.deleteAll()
                    db.surveyEntryDao.clearAll()
                    db.localAttachmentDao.deleteAll()
                    db.localVideoDao.deleteAll()
                    db.barrierDao.fixBarriers()
                }
            }
        }
    }

    /**
     * Emits true when any program has canConverse set or the unread message count is non-zero.
     * Null counts are filtered out, so nothing is emitted until a count is known.
     */
    override fun canConverse(): Flow<Boolean> =
        combine(
            db.programDao.observeAllPrograms().map { programs -> programs.any { it.canConverse } },
            db.messageDao.observeUnreadCount().filterNotNull()
        ) { enabled, attachmentsSize ->
            enabled || attachmentsSize != 0
        }

    /**
     * flatMapLatest cancels the previous per-program flows each time the program list changes.
     */
    override fun todayInfo(): Flow<List<TodayProgramInfo>> =
        db.programDao.observeAllPrograms().flatMapLatest { programs ->
            if (programs.isEmpty()) {
                // An empty program list gets a ready-made empty list, so collectors are not left
                // waiting on per-program flows.
                flowOf(emptyList<TodayProgramInfo>())
            } else {
                val programFlows = programs.map { program ->
                    val updated = db.programDao.countUpdatedSince(program.id, DateTime())
                    val deleted = db.programDao.countDeletedSince(program.id, DateTime())
                    // Percentage of updated over deleted, truncated: 3 updated and 4 deleted gives
                    // (3/4)*100 = 75. A deleted count of 0 yields 0 instead of a division.
                    val stats = combine(updated.filterNotNull(), deleted.filterNotNull()) { u, d ->
                        if (d == 0) 0 else ((u.toFloat() / d) * 100).toInt()
                    }.distinctUntilChanged()

                    stats.map { TodayProgramInfo(program, it) }
                }
                // Emits only after every program flow has produced a value, keeping the order of
                // the program list.
                combine(programFlows) { it.toList() }
            }
        }

    override val devices: Flow<List<Program>>
        get() = db.programDao.observeAllPrograms()

    /**
     * Any exception from the API, the persister or WorkManager is logged and swallowed, so callers
     * get no error.
     */
    override suspend fun fetchProgram(force: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                val update = api.getPrograms()
                programPersister.persistStubPrograms(update.programs)
                // Reads back all stored programs, so a request is built for every program in the
                // database, not only those in this response.
                val programs = db.programDao.getAllPrograms()
                val programUpdates = programs.map { DownloadProgramWork.buildRequest(it.id, force) }

                // APPEND_OR_REPLACE adds to an existing "programUpdates" chain, or starts a new
                // one if that chain failed or was cancelled.
                WorkManager
                    .getInstance(this@ProgramRepositoryImpl.context)
                    .beginUniqueWork(
                        "programUpdates",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        programUpdates
                    )
                    .enqueue()
            }
            catch(e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun seenTimestamp(timestamp: DateTime) {
        // Stores epoch milliseconds under the key that getProgramWasUpdatedFlow reads.
        flowSharedPreferences.getLong(KEY_TIMESTAMP, 0L).set(timestamp.millis)
    }

    override fun getTimelineStatsFlow(from: DateTime, to: DateTime): Flow<List<TimelineStats>> {
        val deviceStats = db.programExerciseDao.observeLinks(from, to)
        val surveyRecords = db.surveyEntryDao.observeStats(from, to)

        // Exercise and survey stats are paired by list position, not by date. A missing survey
        // entry counts as 0/0, and surplus survey entries are dropped.
        return combine(deviceStats, surveyRecords) { device, survey ->
            device.mapIndexed { index, timelineExerciseStats ->
                val surveyInfo = survey.getOrNull(index)

                TimelineStats(
                    timelineExerciseStats.total,
                    timelineExerciseStats.completed,
                    surveyInfo?.total?: 0,
                    surveyInfo?.completed?: 0,
                    timelineExerciseStats.date.toLocalDate()
                )
            }
        }
    }

    override fun getById(id: Long): Flow<Program> {
        // Emits nothing while no program with this id is stored.
        return db.programDao.observeProgram(id).filterNotNull()
    }

    override suspend fun get(): List<Program> {
        return db.programDao.getAllPrograms()
    }

    override fun getProgramWasUpdatedFlow(): Flow<Boolean> =
        combine(
            flowSharedPreferences.getLong(KEY_TIMESTAMP, -1L).asFlow(),
            devices.map { programs -> programs.map { it.updatedAt }.maxByOrNull{ it.millis } }
        ) { timestamp, updatedAt ->
            if (updatedAt == null) {
                // There currently are no programs
                false
            } else if (timestamp == -1L) {
                // There has been no seen timestamp yet
                true
            } else {

                val lastSeen = DateTime(timestamp)

                // A seen time at or after the newest update means nothing new. Otherwise only a
                // different calendar day counts: seen at 09:00 with an update at 18:00 the same
                // day gives false, while seen the previous day gives true.
                if (!lastSeen.isBefore(updatedAt)) {
                    false
                } else {
                    // Return if the date is not the same
                    lastSeen.toLocalDate() != updatedAt.toLocalDate()
                }
            }
        }.distinctUntilChanged()
}
