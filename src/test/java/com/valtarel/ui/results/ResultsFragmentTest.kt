/*
 * Checks the Results tab with two programmes. One exercise action is written for today against
 * programme exercise 201. The tab must then show "Knee recovery" on its first week page with 50%
 * average adherence and a chart described by today's and tomorrow's values. Tapping the title
 * opens the picker, and choosing its second entry must switch to "Back care" on week page 1, whose
 * page 0, from a week ago, holds two days of data. Selecting Results again must bring the pager
 * back to page 1 after chart() has left it on page 0.
 */
package com.valtarel.ui.results

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The Results tab's weekly adherence and pain of the chosen programme, its picker and the re-tap to the current week. */
@RunWith(RobolectricTestRunner::class)
class ResultsFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun chosenProgrammesWeeksWithPickerAndRetapToCurrentWeek() {
        server.action("programme", emptyList())
        val patient = PatientProgramme(server)
        val today = patient.today
        patient.io {
            // The values bind in column order: reps 10, sets 3, percentage 100, painLevel 4,
            // unsynced. The pain of 4 is what the first chart lists for today.
            patient.db.openHelper.writableDatabase.execSQL(
                "INSERT INTO exercise_actions (exerciseActionId, updatedAt, synced, reps, sets, percentage, painLevel, program_exercise_id, deleteFlag) VALUES (0, ?, 0, 10, 3, 100, 4, ?, 0)",
                arrayOf(DateTime().toString(), patient.localId("201")))
        }
        today.activity.binding.bottomNav.selectedItemId = R.id.results
        today.idle(30)
        val activity = today.activity
        val title = activity.findViewById<TextView>(R.id.title)
        val pager = activity.findViewById<ViewPager2>(R.id.chart_pager)
        /** The values the week chart on [page] names. */
        fun chart(page: Int): String {
            // Without smooth scrolling the page changes at once, and the idle lets its holder be
            // bound before it is looked up.
            pager.setCurrentItem(page, false)
            today.idle(3)
            val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!
            return holder.itemView.findViewById<ChartSegmentView>(R.id.chart).contentDescription.toString()
        }
        assertEquals("Knee recovery", title.text.toString())
        assertEquals(0, pager.currentItem)
        assertEquals("Average adherence: 50%", activity.findViewById<TextView>(R.id.average_adherence).text.toString())
        // Day names are derived from the run date in the default locale, so the expected
        // description holds on whatever day the test runs.
        val (day, tomorrow) = listOf(0, 1).map { DateTime().plusDays(it).dayOfWeek().asShortText }
        assertEquals("Adherence: $day 50 $tomorrow 0; pain: $day 4", chart(0))

        // the title opens the picker: the second programme begun a week ago, its current week first
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.single() as ResultsFragment
        title.performClick()
        today.idle(5)
        fragment.listPopupWindow.performItemClick(1)
        today.idle(30)
        assertEquals("Back care", title.text.toString())
        assertEquals(1, pager.currentItem)
        val (lastWeek, dayAfter) = listOf(7, 6).map { DateTime().minusDays(it).dayOfWeek().asShortText }
        assertEquals("Adherence: $lastWeek 50 $dayAfter 50; pain: $lastWeek 3 $dayAfter 3", chart(0))

        // tapping Results again returns to the current week
        today.activity.binding.bottomNav.selectedItemId = R.id.results
        today.idle(10)
        assertEquals(1, pager.currentItem)
    }

}
