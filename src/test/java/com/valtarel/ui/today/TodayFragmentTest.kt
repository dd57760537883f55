/*
 * Drives Today's tile list through the TodayTiles helper against a stub server. As a visitor, the
 * test taps each tile by its item type, checks which graph or destination opens, and pops back to
 * Today between taps; the custom tile starts a browser VIEW intent instead. After loginPatient and
 * an idle, the list holds exactly one programme and one pending survey from the server. Today's
 * shown time is written to the default preferences, and the survey tile opens the survey graph
 * carrying the survey's entry id.
 */
package com.valtarel.ui.today

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.home.tiles.AdherenceAdapter
import app.home.tiles.AiCardAdapter
import app.home.tiles.ContactUsCardAdapter
import app.home.tiles.CustomTileAdapter
import app.home.tiles.PendingSurveyAdapter
import app.home.tiles.ProgramCardExpandedAdapter
import com.lantalia.valtarel.nuffield.R
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class TodayFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun visitorTilesOpenLoginIntakeContactAndWebsite() {
        val today = TodayTiles(server)
        val nav = today.nav

        today.tap { it is ProgramCardExpandedAdapter.ExpandedCardItem }
        // The login and AI tiles open nested graphs, so the test compares the parent graph's id
        // rather than the destination's.
        assertEquals(R.id.login_graph, nav.currentDestination!!.parent!!.id)
        today.backToToday()
        today.tap { it is AiCardAdapter.AiCardItem }
        assertEquals(R.id.ai_root, nav.currentDestination!!.parent!!.id)
        today.backToToday()
        today.tap { it is ContactUsCardAdapter.ContactUsItem }
        assertEquals(R.id.contact_login, nav.currentDestination!!.id)
        today.backToToday()
        today.tap { it is CustomTileAdapter.CustomTileItem }
        // The website tile is not a navigation step; Robolectric records the activity it starts,
        // and the test reads that record here.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.endsWith("/media/guide.pdf"))
    }

    @Test
    fun patientTilesShowTheServersProgrammeAndSurveyAndOpenTheSurvey() {
        val today = TodayTiles(server)
        today.loginPatient()
        today.idle(30)

        // single() throws if the list holds no adherence item or more than one, so exactly one
        // programme must come from the server.
        val programme = today.items.filterIsInstance<AdherenceAdapter.AdherenceItem>().single()
        assertEquals("Knee recovery", programme.program.title)
        val survey = today.items.filterIsInstance<PendingSurveyAdapter.PendingSurveyItem>().single().survey
        assertEquals("Knee function check", survey.title)
        // Today records when it was shown; that record does not show the screen again.
        val shown = DateTime.now().minusSeconds(1)
        ViewModelProvider(today.activity)[TodayViewModel::class.java].shown(shown)
        today.idle(5)
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // The time is stored as epoch milliseconds under TODAY_SEEN_TIMESTAMP; the default of -1
        // makes the check fail if nothing was written.
        assertEquals(shown.millis, preferences.getLong("TODAY_SEEN_TIMESTAMP", -1L))

        today.tap { it is PendingSurveyAdapter.PendingSurveyItem }
        assertEquals(R.id.survey_root, today.nav.currentDestination!!.parent!!.id)
        // The survey's entryId reaches the new back stack entry as its Long argument entry_id.
        assertEquals(survey.entryId, today.nav.currentBackStackEntry!!.arguments!!.getLong("entry_id"))
    }
}
