/*
 * Fills a Room database with raw SQL rows and reads ExerciseRepositoryImpl.getProgramStats once
 * per case. program writes a programs row. exercise writes a matching exercises and
 * program_exercises pair with one shared id and, when given a percentage, an exercise_actions row
 * linked to it. Every date is relative to today's midnight, so the expectations hold on whatever
 * day the tests run.
 */
package com.lantalia.valtarel.core.repository.exercise

import android.app.Application
import com.lantalia.valtarel.core.db.AppDatabase
import com.valtarel.dagger.app.DatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The results charts' rules: ExerciseRepositoryImpl.getProgramStats's weeks from the programme's start and their average adherence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramStatsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db: AppDatabase = DatabaseModule.provideAppDatabase(app)
    /**
     * Opened lazily, on the first insert, for the raw execSQL calls that bypass the DAOs.
     */
    private val sql by lazy { db.openHelper.writableDatabase }
    private val repository = ExerciseRepositoryImpl(app, db)
    private val today = DateTime().withTimeAtStartOfDay()
    /**
     * Ids shared by each exercise's rows; the counter keeps them unique within one test.
     */
    private var nextId = 1L

    @After
    fun close() = db.close()

    private fun stats(programId: Long) = runBlocking(Dispatchers.IO) { repository.getProgramStats(programId).first() }

    private fun program(id: Long, start: DateTime, end: DateTime) = sql.execSQL(
        "INSERT INTO programs (id, title, updatedAt, startDate, endDate, accessCode, sortingIndex, adherenceTracking, " +
            "painLevelTracking, temporary, hasSurveys, selfAssigned, canConverse, patientId, serverEnv) " +
            "VALUES (?, ?, ?, ?, ?, 'TEST1234', 0, 1, 1, 0, 0, 0, 0, 1, 'test')",
        arrayOf(id, "P$id", start.toString(), start.toString(), end.toString())
    )

    /** An exercise of [programId] on [day] (days from today, at 9:00), done with [percentage] and [pain] unless null. */
    private fun exercise(programId: Long, day: Int, percentage: Int? = null, pain: Int? = null) {
        val id = nextId++
        sql.execSQL("INSERT INTO exercises (id, exercise_id, name, thumbnailUrl, videoUrl, videoId, videoSize, deleteFlag) VALUES (?, ?, 'E', '', '', 'v', 1, 0)", arrayOf(id, id))
        sql.execSQL(
            "INSERT INTO program_exercises (id, downloadedAt, date, number, week, reps, sets, program_id, exercise_id, deleteFlag) VALUES (?, ?, ?, 1, 1, 10, 3, ?, ?, 0)",
            arrayOf(id, today.toString(), today.plusDays(day).plusHours(9).toString(), programId, id)
        )
        if (percentage != null) sql.execSQL(
            "INSERT INTO exercise_actions (exerciseActionId, updatedAt, synced, reps, sets, percentage, painLevel, program_exercise_id, deleteFlag) VALUES (0, ?, 0, 10, 3, ?, ?, ?, 0)",
            arrayOf(DateTime().toString(), percentage, pain, id)
        )
    }

    @Test
    fun weeksRunFromTheStartDateUntilTheEnd_aProgrammeShorterThanAWeekHasOne() {
        val start = today.minusDays(3).plusHours(10)
        program(1, start, start.plusDays(10))
        // A three-day programme still gets one full week, from its start to seven days later minus
        // 1 ms.
        program(2, today.plusHours(10), today.plusDays(3))

        // Weeks are seven days from the start time, and the last one is not cut at the end date.
        // Starting at today-3 10:00 and ending ten days later gives two weeks, the second ending
        // at midnight of today+11 minus 1 ms.
        assertEquals(listOf(
            start.millis to today.plusDays(4).millis - 1,
            start.plusWeeks(1).millis to today.plusDays(11).millis - 1
        ), stats(1).map { it.interval.startMillis to it.interval.endMillis })
        assertEquals(listOf(today.plusHours(10).millis to today.plusDays(7).millis - 1),
            stats(2).map { it.interval.startMillis to it.interval.endMillis })
    }

    @Test
    fun averageAdherenceLeavesOutDaysAfterToday_andIsZeroForAWeekWithoutActions() {
        program(1, today.minusDays(9), today.plusDays(10))
        exercise(1, -5)
        exercise(1, -2, percentage = 100, pain = 4)
        exercise(1, -1, percentage = 100, pain = 6)
        exercise(1, -1)
        exercise(1, 1)

        // Starting at today-9 midnight, the weeks cover days -9 to -3, -2 to 4 and 5 to 11.
        val (lastWeek, thisWeek, nextWeek) = stats(1)
        // Per day: -2 has one done exercise (100), -1 has one done out of two (50), and +1 is in
        // the future (0).
        assertEquals(listOf(100, 50, 0), thisWeek.stats.map { it.adherenceAvg })
        assertEquals(listOf(4, 6, 0), thisWeek.stats.map { it.painAvg })
        // 75 = (100 + 50) / 2, because day +1 is left out of the average.
        assertEquals(75, thisWeek.averageAdherence)
        assertEquals(listOf(0), lastWeek.stats.map { it.adherenceAvg })
        assertEquals(0, lastWeek.averageAdherence)
        assertEquals(0, nextWeek.stats.size)
        assertEquals(0, nextWeek.averageAdherence)
    }
}
