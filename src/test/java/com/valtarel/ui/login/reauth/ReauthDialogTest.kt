package com.valtarel.ui.login.reauth

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import bus.EventBus
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import events.SessionExpiredEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartHost
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReauthDialogTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    private fun idle(slices: Int) = repeat(slices) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun anExpiredSessionBringsUpTheReloginSheet() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        idle(30)
        activity.bus.post(SessionExpiredEvent)
        idle(5)
        assertEquals(R.id.reauth, nav.currentDestination!!.id)
    }
}
