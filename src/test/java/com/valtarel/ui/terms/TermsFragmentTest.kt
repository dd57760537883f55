/*
 * Logs in with an access code and a birth year, using the login package's launchWithAccessCode and
 * idle helpers, and checks that the app lands on the terms destination with a session. It then
 * finds the terms fragment as the nav host's primary navigation fragment. The test collects the
 * switch preferences of that fragment's first preference category and checks that Next becomes
 * enabled only after each switch reports true.
 */
package com.valtarel.ui.terms

import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import com.lantalia.valtarel.nuffield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.valtarel.ui.login.idle
import com.valtarel.ui.login.launchWithAccessCode
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class TermsFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()


    @Test
    fun loginLeadsToTheTermsAndNextWaitsForTheSwitches() {
        // Returns the launched activity together with its NavController, which is used to read the
        // current destination.
        val (activity, nav) = launchWithAccessCode(server, "TEST1234")
        idle(30)
        activity.findViewById<EditText>(R.id.birth_year).setText("1980")
        activity.findViewById<View>(R.id.login_button).performClick()
        idle(30)
        assertEquals(R.id.terms, nav.currentDestination!!.id)
        assertFalse(activity.sessionController.isSessionMissing())

        // The terms fragment lives in the nav host's child fragment manager, not the activity's
        // own fragment manager.
        val terms = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.primaryNavigationFragment as TermsFragment
        val category = terms.preferenceScreen.getPreference(0) as PreferenceCategory
        // Only SwitchPreferenceCompat entries of the first category count; any other preference
        // type there is dropped.
        val switches = (0 until category.preferenceCount).map { category.getPreference(it) }
            .filterIsInstance<SwitchPreferenceCompat>()
        val next = activity.findViewById<View>(R.id.bottom_control_next)
        // With no switches the forEach below would do nothing and Next would be checked without
        // any toggles.
        assertTrue(switches.isNotEmpty())
        assertFalse(next.isEnabled)
        // callChangeListener hands true to each switch's change listener without clicking the
        // switch, and idle(5) lets the screen react.
        switches.forEach { it.callChangeListener(true) }
        idle(5)
        assertTrue(next.isEnabled)
    }
}
