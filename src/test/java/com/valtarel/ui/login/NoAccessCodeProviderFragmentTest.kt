/*
 * Follows the no-access-code path to the third radio button, whose screen must show the
 * instruction text formatted with the app name. The bottom Back control must return to the choice
 * screen, not to login.
 */
package com.valtarel.ui.login

import android.view.View
import android.widget.TextView
import com.lantalia.valtarel.nuffield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NoAccessCodeProviderFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun askMyProviderShowsTheInstructionsAndBackReturnsToTheChoice() {
        val (activity, nav) = launchWithAccessCode(server, "X")
        idle(30)
        chooseNoAccessCodeOption(activity, R.id.radio3)
        assertEquals(R.id.no_access_code_provider, nav.currentDestination!!.id)
        // The expected text is built from the same string resource and argument, so the check does
        // not depend on the resource's wording.
        assertEquals(activity.getString(R.string.use_lantalia_dialog_instructions, "ValtaRel"),
            activity.findViewById<TextView>(R.id.instruction).text.toString())

        activity.findViewById<View>(R.id.bottom_control_back).performClick()
        idle(5)
        assertEquals(R.id.no_access_code, nav.currentDestination!!.id)
    }
}
