/*
 * Starts MainActivity with the app pointed at the StubServer and follows the first navigation as a
 * visitor, with no login. The splash must be the first destination. The loop then advances looper
 * time in 100 ms steps while real time passes for the network. The final asserts check the today
 * destination, more than one tile in its list, and a configuration request.
 */
package com.valtarel

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHost
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun startsOnSplashThenLandsOnTodayAsVisitor() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        assertEquals(R.id.splash, nav.currentDestination!!.id)

        // The splash waits 2 s of app time; the configuration comes over the network in real time.
        repeat(200) {
            // return@repeat ends only the current pass; once both conditions hold, each later pass
            // returns at once without idling.
            if (nav.currentDestination!!.id == R.id.today &&
                server.requests().any { it.startsWith("GET /api/clinicapp/v2/configuration") }) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(R.id.today, nav.currentDestination!!.id)
        val tiles = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(tiles.adapter!!.itemCount > 1)
        assertTrue(server.requests().any { it.startsWith("GET /api/clinicapp/v2/configuration") })
    }
}
