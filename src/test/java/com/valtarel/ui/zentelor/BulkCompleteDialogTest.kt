/*
 * Seeds a patient programme through PatientProgramme, then runs database work through patient.io,
 * which edits and reads the app's Room tables directly with SQL. localId maps remote exercise ids
 * to local row ids, and the barriers table gives the programme's local id. The test navigates to
 * bulk_complete with those arguments, saves the sheet and reads the rows that saving wrote.
 */
package com.valtarel.ui.zentelor

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.content.Program
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class BulkCompleteDialogTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /**
     * The sheet lists today's two undone exercises of programme 101 and marks both done, as prescribed, at once;
     * the one prescribed with an effort score shows its picker (its row is bound with the score twice).
     */
    @Test
    fun marksTheDaysUndoneExercisesDoneAtOnce() {
        val patient = PatientProgramme(server)
        // Giving exercise 201 an rpe of 6 is what makes the sheet show its effort picker.
        patient.io { patient.db.openHelper.writableDatabase.execSQL("UPDATE program_exercises SET rpe = 6 WHERE id = ?", arrayOf(patient.localId("201"))) }
        val programId = patient.io {
            // The barriers table maps remote id 101 under Program's qualified class name to a
            // local id; the first row's localId is the programme id that the destination expects.
            patient.db.query("SELECT localId FROM barriers WHERE remoteId = ? AND entityName = ?", arrayOf("101", Program::class.qualifiedName))
                .use { it.moveToFirst(); it.getLong(0) }
        }
        // The destination takes programId and a date, here today's date as LocalDate.toString()
        // gives it in ISO yyyy-MM-dd form.
        patient.today.nav.navigate(R.id.bulk_complete, bundleOf("programId" to programId, "date" to LocalDate().toString()))
        patient.today.idle(20)
        val sheet = patient.sheet<BulkCompleteDialog>()
        // Two rows are expected, one for each of today's undone exercises.
        assertEquals(2, sheet.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.rpe).visibility)

        sheet.findViewById<View>(R.id.save).performClick()
        patient.today.idle(20)
        val done = patient.io {
            // Rows come back ordered by program_exercise_id, and generateSequence stops at the
            // first null, when moveToNext finds no further row.
            patient.db.query("SELECT program_exercise_id, sets, reps FROM exercise_actions ORDER BY program_exercise_id", arrayOf()).use { c ->
                generateSequence { if (c.moveToNext()) listOf(c.getLong(0), c.getLong(1), c.getLong(2)) else null }.toList()
            }
        }
        // Exercise 201 is expected with 3 sets of 10 reps and exercise 202 with 2 of 8, as
        // prescribed; 201's local id must sort before 202's for the lists to match.
        assertEquals(listOf(listOf(patient.localId("201"), 3L, 10L), listOf(patient.localId("202"), 2L, 8L)), done)
        // Saving closes the sheet and leaves Today as the current destination.
        assertEquals(R.id.today, patient.today.nav.currentDestination!!.id)
    }
}
