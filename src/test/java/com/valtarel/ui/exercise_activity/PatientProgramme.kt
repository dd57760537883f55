package com.valtarel.ui.exercise_activity

import android.view.View
import androidx.fragment.app.Fragment
import app.content.ProgramExercise
import app.exercise.ExerciseDetailFragmentArgs
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.worker.drain
import com.lantalia.valtarel.core.worker.field
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ValtaRel
import com.valtarel.ui.today.TodayTiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import start.StartHost
import stubs.server.StubServer

/** The seeded patient logged in on Today with programme 101 downloaded by the programme download worker; opens an exercise's details. */
class PatientProgramme(server: StubServer) {
    val today = TodayTiles(server)
    val app = RuntimeEnvironment.getApplication() as ValtaRel
    val db: AppDatabase

    init {
        today.loginPatient()
        drain(app)
        db = field(field<Any>(app.autoSyncManager, "programRepository"), "db")
    }

    /** The local id of the server's programme exercise [remote]. */
    fun localId(remote: String): Long = io {
        db.query("SELECT localId FROM barriers WHERE remoteId = ? AND entityName = ?",
            arrayOf(remote, ProgramExercise::class.qualifiedName)).use { it.moveToFirst(); it.getLong(0) }
    }

    fun open(remote: String) {
        today.nav.navigate(R.id.exercise_details, ExerciseDetailFragmentArgs(localId(remote), false).toBundle())
        today.idle(20)
    }

    /** The view of the sheet [T] shown over the navigation host. */
    inline fun <reified T : Fragment> sheet(): View = today.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        .childFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** What [view]'s player does once it has buffered (the server's answer comes on another thread). */
    fun playerState(view: PlayerView): String {
        val player = view.player!!
        repeat(300) { if (player.playbackState == Player.STATE_BUFFERING) today.idle(1) }
        return StartHost.playerState(player)
    }
}
