/*
 * Checks the data-sharing consent step of login under Robolectric against a stub server. The app
 * starts from an access-code link, logs in and gets past the terms, and must then show the "Share
 * your data" screen. Toggling its switch and pressing Next must lead to the initial settings. It
 * must also leave true under "APA_DAP" in the saved state of the activity-scoped authentication
 * view model.
 */
package com.valtarel.ui.login

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.lantalia.valtarel.nuffield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ApaConsentFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theConsentTheLoginFetchedIsAskedAfterTheTermsAndItsChoiceKept() {
        val (activity, nav) = launchWithAccessCode(server, "TEST1234")
        idle(30)
        logInAndAcceptTerms(activity, nav)
        assertEquals(R.id.apa, nav.currentDestination!!.id)
        assertEquals("Share your data", activity.findViewById<MaterialToolbar>(R.id.toolbar).title)

        (activity.findViewById<SwitchCompat>(R.id.switchWidget).parent.parent as View).performClick()
        activity.findViewById<View>(R.id.bottom_control_next).performClick()
        idle(5)
        assertEquals(R.id.initial_settings, nav.currentDestination!!.id)
        val viewModel = ViewModelProvider(activity)[AuthenticationViewModel::class.java]
        assertEquals(true, viewModel.savedStateHandle.get<Boolean>("APA_DAP"))
    }
}
