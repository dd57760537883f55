/*
 * Follows the no-access-code path to the email option, the second radio button. The Send button
 * must stay disabled while the field holds a string that is not an address. A well-formed address
 * must reach the stub server, which records it, and the app must return to the login screen.
 */
package com.valtarel.ui.login

import android.view.View
import android.widget.EditText
import com.lantalia.valtarel.nuffield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NoAccessCodeEmailFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()


    @Test
    fun aMalformedAddressCannotBeSentAndAKnownOneReachesTheServer() {
        val (activity, nav) = launchWithAccessCode(server, "X")
        idle(30)
        chooseNoAccessCodeOption(activity, R.id.radio2)
        assertEquals(R.id.no_access_code_email, nav.currentDestination!!.id)

        val email = activity.findViewById<EditText>(R.id.email)
        email.setText("not-an-address")
        // Two slices let the screen react to the new text before Send's enabled state is read.
        idle(2)
        assertFalse(activity.findViewById<View>(R.id.send).isEnabled)
        email.setText("alex.tester@example.com")
        idle(2)
        activity.findViewById<View>(R.id.send).performClick()
        idle(20)
        assertEquals(listOf("alex.tester@example.com"), server.emails())
        assertEquals(R.id.login, nav.currentDestination!!.id)
    }
}
