/*
 * Checks the demo path from the access code login. Try demo opens the demo terms, and Next stays
 * disabled until the terms switch is on. Continuing logs in, lands on Today and sends a request
 * containing demo_code to the stub server.
 */
package com.valtarel.ui.demoterms

import android.view.View
import androidx.appcompat.widget.SwitchCompat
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
class DemoTermsFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()


    @Test
    fun demoLoginAcceptsTheDemoTermsAndLandsOnToday() {
        val (activity, nav) = launchWithAccessCode(server, "X")
        idle(30)
        activity.findViewById<View>(R.id.try_demo_button).performClick()
        idle(20)
        assertEquals(R.id.nav_demo_terms, nav.currentDestination!!.id)
        val next = activity.findViewById<View>(R.id.bottom_control_next)
        assertFalse(next.isEnabled)

        (activity.findViewById<SwitchCompat>(R.id.switchWidget).parent.parent as View).performClick()
        idle(5)
        // The click above goes to the switch's grandparent row, and that turns the switch on and
        // enables Next.
        assertTrue(next.isEnabled)
        next.performClick()
        idle(20)
        assertEquals(R.id.today, nav.currentDestination!!.id)
        assertTrue(activity.sessionController.isLoggedIn())
        // The recorded requests are searched as text for demo_code.
        assertTrue(server.requests().any { it.contains("demo_code") })
    }
}
