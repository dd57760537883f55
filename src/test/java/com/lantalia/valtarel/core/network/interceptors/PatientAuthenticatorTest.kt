/*
 * Runs the whole app against the StubServer, so token handling is checked through real HTTP calls.
 * The saved API URL points the app at the server, StartHost.startProviders runs before
 * MainActivity is built, and the session logs in before the server's "expire" and "revoke" actions
 * are played. Each check reads only the server's request log or the navigation destination, so the
 * steps must keep this order.
 */
package com.lantalia.valtarel.core.network.interceptors

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import start.StartHost
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PatientAuthenticatorTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Each slice moves the main looper's clock 100 ms and sleeps 20 ms of real time so replies
     * from other threads can land; idle(30) covers 3 s of looper time.
     */
    private fun idle(slices: Int) = repeat(slices) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndARevokedOneBringsUpTheReloginSheet() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        idle(30)
        val session = activity.sessionController
        runBlocking { session.login("TEST1234", "1980") }
        val tokenCalls = { server.requests().count { it.contains("/oauth/token") } }
        // The baseline is taken after login so only a refresh caused by the calls below is
        // counted.
        val before = tokenCalls()

        server.action("expire", emptyList())
        runBlocking { session.valtarelApi.getSettings() }
        assertEquals(before + 1, tokenCalls())

        server.action("revoke", emptyList())
        val refused = runCatching { runBlocking { session.valtarelApi.getSettings() } }.exceptionOrNull()
        assertTrue(refused is HttpException && refused.code() == 401)
        // idle(5) gives 500 ms of looper time for the move to the reauth destination.
        idle(5)
        assertEquals(R.id.reauth, nav.currentDestination!!.id)
    }
}
