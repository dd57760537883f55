/*
 * Covers the re-login sheet shown when the server revokes a live session. The helper logs the
 * patient in on Today and waits for the adherence tile as proof the programme is stored. It then
 * revokes the session on the stub server and makes one API call so the app meets the revocation,
 * and waits for the reauth destination. One test logs in again from the sheet and must stay on
 * Today with an unexpired session. The other presses Back while the session state reads
 * unauthenticated and expects the login screen once the state is restored.
 */
package com.valtarel.ui.login.reauth

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.home.tiles.AdherenceAdapter
import com.lantalia.valtarel.core.session.SessionState
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.login.idleUntil
import com.valtarel.ui.today.TodayTiles
import com.valtarel.ui.today.TodayViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ReauthDialogTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** A patient on Today with the programme stored, whose session the server has revoked: the re-login sheet's view. */
    private fun sheetOfARevokedSession(today: TodayTiles, viewModel: TodayViewModel): View {
        today.loginPatient()
        idleUntil { today.items.any { it is AdherenceAdapter.AdherenceItem } }
        server.action("revoke", emptyList())
        // After the revocation this call is expected to fail, so runCatching swallows the
        // exception; runBlocking makes it finish before the wait for the sheet starts.
        runCatching { runBlocking { viewModel.session.valtarelApi.getSettings() } }
        idleUntil { today.nav.currentDestination!!.id == R.id.reauth }
        // single() fails the test unless exactly one ReauthDialog sits among the nav host's child
        // fragments, and requireView() throws if it has no view yet.
        return today.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<ReauthDialog>().single().requireView()
    }

    @Test
    fun aRevokedSessionIsLoggedInAgainFromTheSheetAndTodayStays() {
        val today = TodayTiles(server)
        val viewModel = ViewModelProvider(today.activity)[TodayViewModel::class.java]
        val sheet = sheetOfARevokedSession(today, viewModel)
        sheet.findViewById<android.widget.EditText>(R.id.access_code).setText("TEST1234")
        sheet.findViewById<android.widget.EditText>(R.id.birth_year).setText("1980")
        today.idle(2)
        sheet.findViewById<View>(R.id.bottom_control_next).performClick()
        idleUntil { today.nav.currentDestination!!.id == R.id.today }
        assertEquals(R.id.today, today.nav.currentDestination!!.id)
        assertFalse(viewModel.session.isSessionExpired())
    }

    /** Back while the session is briefly missing opens the login screen once the session is back. */
    @Test
    fun backFromTheSheetOpensTheLoginScreen() {
        val today = TodayTiles(server)
        val viewModel = ViewModelProvider(today.activity)[TodayViewModel::class.java]
        val sheet = sheetOfARevokedSession(today, viewModel)
        // Forcing the state makes the session look missing at the moment Back is pressed.
        viewModel.session.state.value = SessionState.UNAUTHENTICATED
        sheet.findViewById<View>(R.id.bottom_control_back).performClick()
        today.idle(2)
        // currentState() reads the session's actual state, so writing it back undoes the forced
        // value before the test waits for the login screen.
        viewModel.session.state.value = viewModel.session.currentState()
        idleUntil { today.nav.currentDestination!!.id == R.id.login }
        assertEquals(R.id.login, today.nav.currentDestination!!.id)
    }
}
