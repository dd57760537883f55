/*
 * Wraps the local database DAOs as the exercise repository, turning calendar dates into inclusive
 * millisecond ranges for the exercise queries. Most methods build a range from the start of a day
 * to its last millisecond and pass it straight to a DAO query. Program statistics take a longer
 * path: the program's period is split into weekly intervals, each interval gets its own action
 * query, and the results are combined into one list. Saving an exercise result writes the row
 * first and then queues a network-bound background upload through WorkManager.
 */
package com.lantalia.valtarel.core.repository.exercise

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.content.ExerciseAction
import app.valtarel.model.ProgramDayExercise
import app.valtarel.model.ProgramExerciseDetail
import app.valtarel.model.ProgramStats
import exercise.ExerciseRepository
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.worker.UploadExerciseActionsWorkerKtx
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Exercise repository backed by the local [AppDatabase].
 */
class ExerciseRepositoryImpl(
    private val context: Context,
    private val database: AppDatabase
) : ExerciseRepository {

    override fun observeExerciseCount(): Flow<Int> {
        return database.programExerciseDao.observeCount().filterNotNull()
    }

    override fun getUnfinishedExercisesCountFlow(): Flow<Int> {
        // Today is read once when this method is called, so the returned flow keeps counting the
        // same calendar day even after midnight passes.
        val from = LocalDate().toDateTimeAtStartOfDay()
        val to = from.plusDays(1).minusMillis(1)
        // Emits the number of exercises in today's range rather than the rows themselves.
        return database.programExerciseDao.observeProgramExercisesInRange(from, to).map { it.size }
    }

    override fun getProgramStats(id: Long): Flow<List<ProgramStats>> {
        return database.programDao.observeProgram(id)
            .filterNotNull()
            .map { program ->
                // Split the program period into consecutive intervals from its start date
                buildList {
                    var i = 0
                    // One interval is added per week while the week's start is still before the
                    // end date; for example, a program ending 15 days after its start gives weeks
                    // starting on days 0, 7 and 14, which is three intervals.
                    while (program.startDate.withTimeAtStartOfDay().plusWeeks(i).isBefore(program.endDate)) {
                        val from = program.startDate.plusWeeks(i)
                        // Each interval ends at the last millisecond of the day before the next
                        // week begins, so neighbouring intervals never overlap.
                        val to = from.plusWeeks(1).withTimeAtStartOfDay().minusMillis(1)
                        add(Interval(from, to))
                        i++
                    }
                }
            }
            .flatMapLatest { intervals ->
                combine(
                    intervals.map { interval ->
                        database.exerciseActionDao
                            .observeActions(
                                interval.start.toLocalDate().toDateTime(LocalTime.MIDNIGHT),
                                id
                            ).map { actions ->
                                ProgramStats(
                                    interval = interval,
                                    stats = actions,
                                    averageAdherence = actions
                                        .filter { !it.date.isAfter(LocalDate()) }
                                        .map { it.adherenceAvg ?: 0 }.ifEmpty { listOf(0) }
                                        .average().toInt()
                                )
                            }
                    }
                ) { it.toList() }
            }
            // Errors end the stream without a further emission
            .catch { emptyList<ProgramStats>() }
    }

    override suspend fun saveExerciseActions(actions: List<ExerciseAction>): List<Long> {
        return database.exerciseActionDao.insertExerciseActions(actions)
    }

    override suspend fun getAllExerciseActions(): List<ExerciseAction> {
        return database.exerciseActionDao.getAllExerciseActions()
    }

    override suspend fun saveExerciseResultsKtx(action: ExerciseAction): Long {
        // The row is saved before the upload is queued, so the worker can find it in the database
        // when it runs.
        val row = database.exerciseActionDao.saveExerciseAction(action)

        // Schedule a one-time upload that runs once the network is connected
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "exercise_action_upload",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequestBuilder<UploadExerciseActionsWorkerKtx>()
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
                        .addTag("exercise_action_upload")
                        .build()
            )
            .enqueue()

        // Returns the saved row's id as soon as the work is queued, without waiting for the
        // upload.
        return row
    }

    override fun observeExercisesForDate(date: LocalDate): Flow<List<ProgramDayExercise>> {
        val from = date.toDateTimeAtStartOfDay()
        val to = from.plusDays(1).minusMillis(1)
        return database.programExerciseDao.observeExercises(from, to)
    }

    override fun observeProgramExerciseDetail(id: Long): Flow<ProgramExerciseDetail> {
        return database.programExerciseDao.observeProgramExercise(id).filterNotNull()
    }

    override suspend fun getProgramExerciseDetail(id: Long): ProgramExerciseDetail? {
        return database.programExerciseDao.getProgramExercise(id)
    }

    override suspend fun getNextExerciseToCompleteKtx(programExerciseId: Long): ProgramExerciseDetail? {
        val d = database.programExerciseDao.getProgramExercise(programExerciseId)
            ?: return null
        
        // The range covers the whole calendar day of the found exercise's date, from midnight to
        // one millisecond before the next midnight.
        val from = d.date.withMillisOfDay(0)
        val to = d.date.plusDays(1).withMillisOfDay(0).minusMillis(1)
        return database.programExerciseDao.getProgramExerciseInRange(programExerciseId, from, to)
    }

    override fun observeProgramExercisesOnDate(date: LocalDate): Flow<List<ProgramExerciseDetail>> {
        val from = date.toDateTimeAtStartOfDay()
        val to = from.plusDays(1).minusMillis(1)
        return database.programExerciseDao.observeProgramExercisesInRange(from, to)
    }

    override fun observeTodayExercises(): Flow<List<ProgramDayExercise>> {
        val from = LocalDate().toDateTimeAtStartOfDay()
        val to = from.plusDays(1).minusMillis(1)
        return database.programExerciseDao.observeExerciseList(from, to)
    }

    override fun observeProgramExercisesFrom(date: LocalDate): Flow<List<ProgramExerciseDetail>> {
        val from = date.toDateTimeAtStartOfDay()
        // The range covers only the given date, not the days after it.
        val to = from.plusDays(1).minusMillis(1)
        return database.programExerciseDao.observeProgramExercises(from, to)
    }

    override suspend fun getHasExercisesForToday(): Boolean {
        val from = LocalDate().toDateTimeAtStartOfDay()
        val to = from.plusDays(1).minusMillis(1)
        // True as soon as at least one exercise falls within today's range.
        return database.programExerciseDao.getProgramExercisesInRange(from, to).isNotEmpty()
    }
}
