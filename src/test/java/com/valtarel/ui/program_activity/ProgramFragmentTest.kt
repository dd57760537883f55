/*
 * Checks the programme day plan reached from Today. Tapping tomorrow's timeline tile must open the
 * programme screen on pager page 1, which leaves page 0 for today. Both pages must list their
 * seeded exercises. Tapping the first exercise on today's page must open its details with that
 * exercise's id as the "id" argument, and popBackStack must return to the programme. The two
 * helpers read a page's view holder and the exercise items of its list.
 */
package com.valtarel.ui.program_activity

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.valtarel.model.ProgramDayExercise
import app.valtarel.model.TimelineStats
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The day plan of the seeded patient's programme 101, downloaded by the programme download worker. */
@RunWith(RobolectricTestRunner::class)
class ProgramFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun timelineTileOpensTomorrowsPageAndAnExerciseOpensItsDetailsOnce() {
        val today = PatientProgramme(server).today
        today.idle(20)

        today.tap { it is TimelineStats && it.date == LocalDate().plusDays(1) }
        today.idle(20)
        assertEquals(R.id.program, today.nav.currentDestination!!.id)
        val pager = today.activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("Knee bends", "Calf stretch"), exercises(pager, 1).map { it.title })
        // Switching to page 0 and idling lets its holder be bound; page() casts the looked-up
        // holder, which fails for a page that has not been laid out.
        pager.currentItem = 0
        today.idle(10)
        assertEquals(listOf("Knee bends", "Straight leg raise"), exercises(pager, 0).map { it.title })

        val day = page(pager, 0)
        val position = day.itemAdapter.items.indexOfFirst { it is ProgramDayExercise }
        day.recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        today.idle(10)
        assertEquals(R.id.exercise_details, today.nav.currentDestination!!.id)
        assertEquals(exercises(pager, 0)[0].id, today.nav.currentBackStackEntry!!.arguments!!.getLong("id"))
        today.nav.popBackStack()
        assertEquals(R.id.program, today.nav.currentDestination!!.id)
    }

    private fun page(pager: ViewPager2, index: Int) =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index) as ProgramFragment.ViewAdapter.ViewHolder

    private fun exercises(pager: ViewPager2, index: Int) =
        page(pager, index).itemAdapter.items.filterIsInstance<ProgramDayExercise>()
}
