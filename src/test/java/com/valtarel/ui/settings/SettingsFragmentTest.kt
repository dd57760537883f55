/*
 * Tests the settings and help screens. The first test logs in and checks that the settings list
 * the access code. It stores two reminder times in the default preferences and expects them shown
 * joined, with two alarms scheduled. It then opens help and returns, signs out, and expects Today
 * with no login. The second test opens help without logging in and walks from a collection to its
 * article list and then to an article, whose WebView content is checked. Three helpers walk the
 * view tree: click climbs to a clickable ancestor, find returns the first match, and texts gathers
 * every TextView's text.
 */
package com.valtarel.ui.settings

import android.app.AlarmManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.today.TodayTiles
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
class SettingsFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun settingsShowTheAccessCodeScheduleTheChosenRemindersOpenHelpAndSignOut() {
        val app = RuntimeEnvironment.getApplication()
        val today = TodayTiles(server)
        today.loginPatient()
        today.nav.navigate(R.id.settings)
        today.idle(20)
        assertTrue(texts(today.activity.window.decorView).contains("TEST1234"))
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putStringSet(app.getString(R.string.pref_remind_times_key), setOf("08:00", "20:00")).commit()
        today.idle(10)
        assertTrue(texts(today.activity.window.decorView).contains("08:00, 20:00"))
        // The stored set holds two times and two alarms are expected, one per time.
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)

        click(today.activity.findViewById(R.id.action_help))
        today.idle(10)
        // help_root names the graph holding the help screens, so the check is made on the parent
        // of the current destination.
        assertEquals(R.id.help_root, today.nav.currentDestination!!.parent!!.id)
        today.nav.popBackStack(R.id.settings, false)
        today.idle(10)

        val host = today.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.findPreference<Preference>(app.getString(R.string.pref_sign_out_key))!!.performClick()
        today.idle(30)
        assertEquals(R.id.today, today.nav.currentDestination!!.id)
        assertTrue(!today.activity.viewState.session.isLoggedIn())
    }

    @Test
    fun helpListsTheCollectionsCategoriesThenArticlesThenShowsTheArticle() {
        val today = TodayTiles(server)
        today.nav.navigate(R.id.help_root)
        today.idle(20)
        tapRow(today, "2. Exercises")
        assertEquals(R.id.help_article_list, today.nav.currentDestination!!.id)
        tapRow(today, "1. What if an exercise hurts?")
        assertEquals(R.id.help_article, today.nav.currentDestination!!.id)
        val web = find(today.activity.window.decorView) { it is WebView } as WebView
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("record your pain level"))
    }

    private fun tapRow(today: TodayTiles, text: String) {
        val list = today.activity.findViewById<RecyclerView>(R.id.recycler)
        click(find(list) { it is TextView && it.text == text }!!)
        today.idle(20)
    }

    private fun click(view: View) {
        var v: View? = view
        // A matched TextView need not be clickable itself, so the walk climbs to the nearest
        // clickable ancestor; if none exists, the view itself is clicked.
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
    }

    /**
     * Searches depth-first in child order, testing a view before its children, and returns null
     * when nothing matches.
     */
    private fun find(view: View, test: (View) -> Boolean): View? =
        if (test(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    private fun texts(view: View): List<String> =
        (if (view is TextView) listOf(view.text.toString()) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}
