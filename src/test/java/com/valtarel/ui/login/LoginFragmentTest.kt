/*
 * Tests the login screen reached through an access-code link. The link's code must fill the code
 * field, and a birth year that the stub server refuses must raise the incorrect-password toast and
 * leave the login screen in place. A second test hands an authorization code straight to the login
 * graph's arguments. It expects a live session and the terms screen without anything typed, and
 * Back must return to login.
 */
package com.valtarel.ui.login

import android.widget.EditText
import app.di.LoginGraphArgs
import com.lantalia.valtarel.nuffield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()


    @Test
    fun accessCodeLinkFillsTheCodeAndAWrongYearIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val (activity, nav) = launchWithAccessCode(server, "TEST1234")
        idle(30)
        assertEquals(R.id.login, nav.currentDestination!!.id)
        assertEquals("TEST1234", activity.findViewById<EditText>(R.id.access_code).text.toString())

        // 1970 differs from the 1980 that logInAndAcceptTerms enters for the seeded patient, which
        // is why the server refuses it.
        activity.findViewById<EditText>(R.id.birth_year).setText("1970")
        activity.findViewById<android.view.View>(R.id.login_button).performClick()
        idle(20)
        assertEquals(app.getString(R.string.error_incorrect_password), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.login, nav.currentDestination!!.id)
    }

    @Test
    fun anAuthorizationCodeHandedInByTheIntakeLogsInAndLeadsToTheTerms() {
        val (activity, nav) = launchWithAccessCode(server, "X")
        idle(30)
        nav.navigate(R.id.login_graph, LoginGraphArgs("AUTH-CODE-1").toBundle())
        idleUntil { nav.currentDestination!!.id == R.id.terms }
        assertEquals(R.id.terms, nav.currentDestination!!.id)
        assertFalse(activity.sessionController.isSessionMissing())

        // Back from the terms returns to the login, which does not log in with the code again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(30)
        assertEquals(R.id.login, nav.currentDestination!!.id)
    }
}
