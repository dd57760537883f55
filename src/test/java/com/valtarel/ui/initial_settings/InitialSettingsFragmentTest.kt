/*
 * Logs in with an access code and birth year, then calls setApaDap(true) on the activity's
 * authentication view model. It opens the initial settings screen and presses Next. The test waits
 * until Today shows, then checks that the session is still logged in and that the server's
 * settings now hold apaConsent as true.
 */
package com.valtarel.ui.initial_settings

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.login.AuthenticationViewModel
import com.valtarel.ui.login.idle
import com.valtarel.ui.login.idleUntil
import com.valtarel.ui.login.launchWithAccessCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class InitialSettingsFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun nextStoresTheConsentOnTheServerAcceptsTheTermsAndLandsOnToday() {
        val (activity, nav) = launchWithAccessCode(server, "TEST1234")
        idle(30)
        val session = activity.sessionController
        // login runs on the IO dispatcher and blocks until it finishes, so the session is logged
        // in before the settings screen opens.
        runBlocking(Dispatchers.IO) { session.login("TEST1234", "1980") }
        ViewModelProvider(activity)[AuthenticationViewModel::class.java].setApaDap(true)
        nav.navigate(R.id.initial_settings)
        idle(5)

        activity.findViewById<View>(R.id.bottom_control_next).performClick()
        idleUntil { nav.currentDestination!!.id == R.id.today }
        assertEquals(R.id.today, nav.currentDestination!!.id)
        assertTrue(session.isLoggedIn())
        // The consent is read back from the server through the session's API, so it is checked
        // where Next stored it.
        assertTrue(runBlocking { session.valtarelApi.getSettings() }.apaConsent!!.value)
    }
}
