package com.lantalia.valtarel.core.worker

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.content.ExerciseAction
import app.content.Program
import app.content.ProgramExercise
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ValtaRel
import exercise.ExerciseRepository
import app.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartHost
import stubs.server.StubServer
import java.io.File

/** The programme download, exercise results upload and media download workers as the app's WorkerFactory builds them (the media download as the video-download setting enqueues it), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val server = StubServer().start()
    private lateinit var app: ValtaRel
    private lateinit var session: SessionController
    private lateinit var programs: DataRepository
    private lateinit var db: AppDatabase

    @Before
    fun login() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(context)
        app = context as ValtaRel
        goOnline(app)
        // the graph's singletons, reached through the objects the application holds
        session = field(app.autoSyncManager, "sessionController")
        programs = field(app.autoSyncManager, "programRepository")
        db = field(programs, "db")
        runBlocking { session.login("TEST1234", "1980") }
    }

    @After
    fun stop() = server.stop()

    /**
     * The programme download, the results upload and the media download in one run: WorkManager keeps one instance per process (with the first test's graph and
     * connectivity), so a second test's network-constrained work would never run.
     */
    @Test
    fun programme200And304_uploadWith404_media_programme404Fails() {
        runBlocking { programs.fetchProgram(false) }
        drain(app)
        val stored = io { db.exerciseDao.getAllExercises() }.size
        assertTrue(stored > 0)
        runBlocking { programs.fetchProgram(true) }
        drain(app)
        assertTrue(server.requests().count { it.matches(Regex("GET /api/clinicapp/v2/programs/\\w+.*")) } >= 2)
        assertEquals(stored, io { db.exerciseDao.getAllExercises() }.size)

        // the exercise results upload
        val (local, gone) = io {
            db.query("SELECT id FROM program_exercises LIMIT 2", arrayOf()).use { it.moveToFirst(); val a = it.getLong(0); it.moveToNext(); a to it.getLong(0) }
        }
        val remote = io { db.exerciseActionDao.findBarrierByLocalIdAndEntityName(local, ProgramExercise::class.qualifiedName!!)!!.remoteId }
        // a programme exercise the server no longer knows: its upload answers 404
        io {
            db.openHelper.writableDatabase.execSQL("UPDATE barriers SET remoteId = ? WHERE localId = ? AND entityName = ?",
                arrayOf("no-such-exercise", gone, ProgramExercise::class.qualifiedName!!))
        }
        val exercises = com.lantalia.valtarel.core.repository.exercise.ExerciseRepositoryImpl(app, db)
        runBlocking {
            exercises.saveExerciseResultsKtx(action(local, painLevel = 3, feedback = "fine"))
            exercises.saveExerciseResultsKtx(action(gone, painLevel = null, feedback = null))
        }
        drain(app)
        assertTrue(server.requests().any { it.startsWith("POST /api/clinicapp/v2/exercises/$remote/complete") })
        assertTrue(server.requests().any { it.startsWith("POST /api/clinicapp/v2/exercises/no-such-exercise/complete") })
        assertTrue(runBlocking { exercises.getAllExerciseActions() }.isEmpty())

        // the media download: turning video download on makes the app's PreferenceController enqueue the media worker
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.pref_download_videos_key), true).commit()
        val end = System.currentTimeMillis() + 10_000
        while (WorkManager.getInstance(app).getWorkInfosByTag("download_videos").get().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        drain(app)
        val rows = io {
            db.query("SELECT localPath FROM local_videos", arrayOf()).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        }
        assertTrue(rows.isNotEmpty())
        assertTrue(rows.all { File(android.net.Uri.parse(it).path!!).length() > 0 })
        assertTrue(work(app).all { it.state == WorkInfo.State.SUCCEEDED })

        // the programme download, a programme the server no longer has: 404 fails the work without a retry
        val program = io { db.query("SELECT id FROM programs LIMIT 1", arrayOf()).use { it.moveToFirst(); it.getLong(0) } }
        io {
            db.openHelper.writableDatabase.execSQL("UPDATE barriers SET remoteId = ? WHERE localId = ? AND entityName = ?",
                arrayOf("no-such-program", program, Program::class.qualifiedName!!))
        }
        val request = DownloadProgramWork.buildRequest(program, false)
        WorkManager.getInstance(app).enqueue(request)
        drain(app)
        assertTrue(server.requests().contains("GET /api/clinicapp/v2/programs/no-such-program 404"))
        assertEquals(WorkInfo.State.FAILED, WorkManager.getInstance(app).getWorkInfoById(request.id).get().state)
    }

    private fun action(programExerciseId: Long, painLevel: Int?, feedback: String?) = ExerciseAction(
        id = 0, exerciseActionId = 0, updatedAt = DateTime(), downloadedAt = null, duration = null, thr = null,
        hold = null, feedback = feedback, painLevel = painLevel, reps = 10, rpe = null, sets = 3, weight = null,
        percentage = 100, programExerciseId = programExerciseId
    )

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
