package app.data

import android.app.Application
import app.content.Exercise
import app.content.Program
import com.lantalia.valtarel.core.db.AppDatabase
import com.valtarel.dagger.app.DatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The programme DAOs' queries the day plan, exercise detail, complete-several and the programme workers rest on,
 * on the database version 81 as DatabaseModule builds it (a plain application, so no session clears the tables).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoQueriesTest {
    private val db: AppDatabase = DatabaseModule.provideAppDatabase(RuntimeEnvironment.getApplication())
    private val sql by lazy { db.openHelper.writableDatabase }
    private val today = DateTime().withTimeAtStartOfDay()
    private val dayEnd = today.plusDays(1).minusMillis(1)

    @After
    fun close() = db.close()

    /** Room refuses the main thread, which a Robolectric test runs on. */
    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    private fun program(id: Long) = sql.execSQL(
        "INSERT INTO programs (id, title, updatedAt, startDate, endDate, accessCode, sortingIndex, adherenceTracking, " +
            "painLevelTracking, temporary, hasSurveys, selfAssigned, canConverse, patientId, serverEnv) " +
            "VALUES (?, ?, ?, ?, ?, ?, 0, 1, 1, 0, 0, 0, 0, 1, ?)",
        arrayOf(id, "P$id", today.toString(), today.toString(), today.plusWeeks(4).toString(), "TEST1234", "test")
    )

    private fun exercise(id: Long) = sql.execSQL(
        "INSERT INTO exercises (id, exercise_id, name, thumbnailUrl, videoUrl, videoId, videoSize, deleteFlag) VALUES (?, ?, ?, ?, ?, ?, 1, 0)",
        arrayOf(id, id, "E$id", "http://server/e$id.jpg", "http://server/e$id.mp4", "v$id")
    )

    /** A programme exercise [id] of [programId] on [date], number [number], of exercise [id]. */
    private fun programExercise(id: Long, programId: Long, date: DateTime, number: Int) {
        exercise(id)
        sql.execSQL(
            "INSERT INTO program_exercises (id, downloadedAt, date, number, week, reps, sets, program_id, exercise_id, deleteFlag) VALUES (?, ?, ?, ?, 1, 10, 3, ?, ?, 0)",
            arrayOf(id, today.toString(), date.toString(), number, programId, id)
        )
    }

    private fun done(programExerciseId: Long) = sql.execSQL(
        "INSERT INTO exercise_actions (exerciseActionId, updatedAt, synced, reps, sets, percentage, program_exercise_id, deleteFlag) VALUES (0, ?, 0, 10, 3, 100, ?, 0)",
        arrayOf(DateTime().toString(), programExerciseId)
    )

    private fun downloaded(exerciseId: Long) = sql.execSQL(
        "INSERT INTO local_videos (remote_exercise_id, localPath, localThumbnailUri, isHd) VALUES (?, ?, ?, 0)",
        arrayOf(exerciseId, "file:///files/e$exerciseId.mp4", "file:///files/e$exerciseId.jpg")
    )

    @Test
    fun dayPlan_isThatDaysExercisesInNumberOrder_undoneOnesKept_downloadedThumbnailFirst() = io {
        program(1)
        programExercise(1, 1, today.plusHours(9), number = 2)
        programExercise(2, 1, today.plusHours(9), number = 1)
        programExercise(3, 1, today.plusDays(1), number = 1)
        done(1)
        downloaded(2)
        val day = db.programExerciseDao.observeExercises(today, dayEnd).first()
        assertEquals(listOf(2L, 1L), day.map { it.id })
        assertEquals(listOf(false, true), day.map { it.exerciseActionId != null })
        assertEquals("file:///files/e2.jpg", day[0].thumbnailUrl.toString())
    }

    @Test
    fun nextExercise_isTheLowestLaterUndoneOneOfTheSameProgrammeAndDay() = io {
        program(1)
        program(2)
        programExercise(1, 1, today, number = 1)
        programExercise(2, 1, today, number = 2)
        programExercise(3, 2, today, number = 3)
        programExercise(4, 1, today, number = 4)
        programExercise(5, 1, today.plusDays(1), number = 3)
        done(2)
        assertEquals(4L, db.programExerciseDao.getProgramExerciseInRange(1, today, dayEnd)?.id)
        assertNull(db.programExerciseDao.getProgramExerciseInRange(4, today, dayEnd))
    }

    @Test
    fun undoneOfADay_leaveOutDoneOnes_andPlayTheDownloadedVideo() = io {
        program(1)
        programExercise(1, 1, today, number = 1)
        programExercise(2, 1, today, number = 2)
        programExercise(3, 1, today.minusDays(1), number = 1)
        done(2)
        downloaded(1)
        val undone = db.programExerciseDao.observeProgramExercisesInRange(today, dayEnd).first()
        assertEquals(listOf(1L), undone.map { it.id })
        assertEquals("file:///files/e1.mp4", undone[0].videoUrl.toString())
    }

    @Test
    fun programmeRedownload_deletesOnlyThatProgrammesFlaggedExercises() = io {
        program(1)
        program(2)
        programExercise(1, 1, today, number = 1)
        programExercise(2, 2, today, number = 1)
        db.programExerciseDao.deleteById(1)
        db.programExerciseDao.deleteFlagged()
        val left = db.query("SELECT program_id FROM program_exercises", arrayOf()).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
        }
        assertEquals(listOf(2L), left)
    }

    @Test
    fun barrier_isLookedUpByRemoteIdAndEntity() = io {
        db.programExerciseDao.addBarrier(app.barrier.Barrier(7, Program::class.qualifiedName!!, "r1"))
        db.programExerciseDao.addBarrier(app.barrier.Barrier(9, Exercise::class.qualifiedName!!, "r1"))
        assertEquals(9L, db.programExerciseDao.findBarrier("r1", Exercise::class.qualifiedName!!)?.localId)
        assertEquals(7L, db.exerciseActionDao.findBarrierByLocalIdAndEntityName(7, Program::class.qualifiedName!!)?.localId)
        assertNull(db.exerciseActionDao.findBarrierByLocalIdAndEntityName(7, Exercise::class.qualifiedName!!))
    }
}
