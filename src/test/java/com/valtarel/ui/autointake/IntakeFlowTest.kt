/*
 * Drives the AI intake tile on Today against the stub server under Robolectric. disclaimer() opens
 * the disclaimer screen, and each test then ticks toggles, presses Continue and checks the
 * navigation destination. The first test checks that Continue stays disabled until all four
 * toggles are on, and that continuing stores an intake-scope token in the default shared
 * preferences. The second continues to the body-area list, picks the knee and checks that the
 * question screen opens at index 0.
 */
package com.valtarel.ui.autointake

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.network.model.intake.IntakeArea
import com.valtarel.ui.autointake.fragments.model.IntakeModelAdapter
import app.home.tiles.AiCardAdapter
import com.lantalia.valtarel.core.network.model.OAuthToken
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.other.DisclaimerItem
import com.valtarel.ui.today.TodayTiles
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class IntakeFlowTest {
    /**
     * JUnit builds a new instance for each test method, so each test runs against its own stub
     * server, which stop() shuts down afterwards.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** A visitor opens the AI tile and accepts the disclaimers. */
    private fun disclaimer(): TodayTiles {
        val today = TodayTiles(server)
        today.tap { it is AiCardAdapter.AiCardItem }
        today.idle(10)
        return today
    }

    private fun View.check(id: Int) {
        // Sets the toggle's checked state directly instead of clicking the item; the assertions
        // after idle show that the Continue button follows that state.
        findViewById<DisclaimerItem>(id).toggle.isChecked = true
    }

    @Test
    fun disclaimerContinuesOnlyWithEveryToggleAndStartsAnIntakeSession() {
        val today = disclaimer()
        val root = today.activity.findViewById<View>(R.id.nav_host)
        assertEquals(R.id.intake_disclaimer, today.nav.currentDestination!!.id)
        val next = root.findViewById<View>(R.id.continue_button)
        // Only three of the four toggles are set here, so Continue must still be disabled.
        listOf(R.id.age, R.id.emergency, R.id.terms).forEach { root.check(it) }
        today.idle(3)
        // The seed's settings ask for consent too.
        assertFalse(next.isEnabled)
        root.check(R.id.consent)
        today.idle(3)
        assertTrue(next.isEnabled)
        next.performClick()
        today.idle(30)
        assertEquals(R.id.intake_model, today.nav.currentDestination!!.id)
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // Continuing past the disclaimer starts an intake session, which shows up as a token
        // stored under the INTAKE scope.
        assertNotNull(OAuthToken.get(prefs, OAuthToken.Companion.Scope.INTAKE))
    }

    @Test
    fun bodyAreaFromTheServersListStartsTheIntakeAtItsFirstQuestion() {
        val today = disclaimer()
        val root = today.activity.findViewById<View>(R.id.nav_host)
        listOf(R.id.age, R.id.emergency, R.id.terms, R.id.consent).forEach { root.check(it) }
        today.idle(3)
        root.findViewById<View>(R.id.continue_button).performClick()
        today.idle(30)
        val list = root.findViewById<RecyclerView>(R.id.recycler)
        // The adapter's items may mix other row types with the areas; filterIsInstance keeps the
        // IntakeArea rows in list order, so the names must arrive in the server's order.
        val areas = (list.adapter as IntakeModelAdapter).items.filterIsInstance<IntakeArea>()
        assertEquals(listOf("Knee", "Shoulder", "Lower back"), areas.map { it.name })
        val next = root.findViewById<View>(R.id.bottom_control_next)
        // Next stays disabled until a body area is picked.
        assertFalse(next.isEnabled)
        // Adapter position 1 is scrolled into view so that its view holder is bound; the part_name
        // check below confirms that the row is the knee.
        list.scrollToPosition(1)
        today.idle(3)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        today.idle(5)
        assertEquals("Knee", root.findViewById<TextView>(R.id.part_name).text.toString())
        next.performClick()
        today.idle(30)
        assertEquals(R.id.intake_question, today.nav.currentDestination!!.id)
        // The question screen gets its position as the index argument, and the first question is
        // 0.
        assertEquals(0, today.nav.currentBackStackEntry!!.arguments!!.getInt("index"))
    }
}
