/*
 * Opens exercise 201 of the seeded programme after switching off adherence tracking in the local
 * database, and checks its name, sets, reps, note and hidden hold. It then plays the video from
 * the stub server. Finally it checks that Next opens exercise 202 and that, after drain, exactly
 * one completion, for 201, has reached the server.
 */
package com.valtarel.ui.exercise_activity

import android.view.View
import android.widget.TextView
import com.lantalia.valtarel.core.worker.drain
import com.lantalia.valtarel.nuffield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartHost
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ExerciseDetailFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** A programme without adherence tracking: the details, the video, then Next marks it done and opens the next one. */
    @Test
    fun showsParametersPlaysAndNextMarksDoneAndOpensTheNextExercise() {
        val patient = PatientProgramme(server)
        // The video decoder is added before the screen opens, so the player can reach READY.
        StartHost.addVideoDecoder()
        // With tracking off for every programme the button reads Next; with tracking on,
        // ExerciseCompleteDialogTest sees Complete.
        patient.io { patient.db.openHelper.writableDatabase.execSQL("UPDATE programs SET adherenceTracking = 0") }
        patient.open("201")
        val activity = patient.today.activity
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        assertEquals("Knee bends", text(R.id.name))
        assertEquals("3", text(R.id.sets_cell))
        assertEquals("10", text(R.id.reps_cell))
        assertEquals("Keep your back straight.", text(R.id.additional_information))
        // This exercise has no hold, so the hold cell is INVISIBLE: hidden, but it still takes its
        // layout space.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.hold_cell).visibility)

        activity.findViewById<View>(R.id.preview).performClick()
        // The video url is the server's url plus media/exercise.mp4.
        assertEquals("READY playing " + server.url() + "media/exercise.mp4", patient.playerState(activity.findViewById(R.id.player)))

        assertEquals("Next", text(R.id.button))
        activity.findViewById<View>(R.id.button).performClick()
        patient.today.idle(20)
        // The next screen gets the local id mapped from server id 202, not 202 itself.
        assertEquals(patient.localId("202"), patient.today.nav.currentBackStackEntry!!.arguments!!.getLong("id"))
        assertEquals("Straight leg raise", text(R.id.name))
        drain(patient.app)
        // The list equality means exactly one completion reached the server, for 201; 202 was
        // opened but not completed.
        assertEquals(listOf("201"), server.completions().map { it.get("programExerciseId").asString })
    }
}
