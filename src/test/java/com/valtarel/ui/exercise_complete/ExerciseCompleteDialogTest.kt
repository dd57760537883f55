/*
 * With adherence tracking on, opens exercise 201, presses Complete to get the completion sheet,
 * picks pain level 4, writes a note and saves. It checks that exercise 202 opens next. It checks
 * that the local exercise_actions row for 201 holds that pain and note along with the exercise's
 * 10 reps and 3 sets. Finally, after drain, it checks that the one completion sent to the server
 * carries the same pain and note.
 */
package com.valtarel.ui.exercise_complete

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lantalia.valtarel.core.worker.drain
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ExerciseCompleteDialogTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** Complete opens the sheet; pain 4 and a note saved as the exercise's action, the next exercise opens; uploaded. */
    @Test
    fun painAndFeedbackAreStoredThenUploaded() {
        val patient = PatientProgramme(server)
        patient.open("201")
        val activity = patient.today.activity
        assertEquals("Complete", activity.findViewById<TextView>(R.id.button).text.toString())
        activity.findViewById<View>(R.id.button).performClick()
        patient.today.idle(20)
        assertEquals(R.id.exercise_complete, patient.today.nav.currentDestination!!.id)

        // sheet() fails unless exactly one ExerciseCompleteDialog sits over the nav host.
        val sheet = patient.sheet<ExerciseCompleteDialog>()
        sheet.findViewById<View>(R.id.pain4).performClick()
        sheet.findViewById<EditText>(R.id.notes_input).setText("Knees a bit sore")
        sheet.findViewById<View>(R.id.save).performClick()
        patient.today.idle(20)
        assertEquals(patient.localId("202"), patient.today.nav.currentBackStackEntry!!.arguments!!.getLong("id"))
        // Queried on the IO dispatcher, with the row found by the local id of exercise 201.
        val stored = patient.io {
            patient.db.query("SELECT painLevel, feedback, reps, sets FROM exercise_actions WHERE program_exercise_id = ?",
                arrayOf(patient.localId("201"))).use { it.moveToFirst(); listOf(it.getInt(0), it.getString(1), it.getInt(2), it.getInt(3)) }
        }
        // Reps and sets come from the exercise itself, 10 and 3 as on its details screen, not from
        // the sheet.
        assertEquals(listOf(4, "Knees a bit sore", 10, 3), stored)

        drain(patient.app)
        // single() fails if zero or several completions were uploaded.
        val completion = server.completions().single()
        assertEquals("201", completion.get("programExerciseId").asString)
        assertEquals(4, completion.get("painLevel").asInt)
        assertEquals("Knees a bit sore", completion.get("feedback").asString)
    }
}
