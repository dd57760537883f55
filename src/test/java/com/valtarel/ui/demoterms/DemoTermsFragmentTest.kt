package com.valtarel.ui.demoterms

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class DemoTermsFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    private fun idle(slices: Int) = repeat(slices) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun demoLoginAcceptsTheDemoTermsAndLandsOnToday() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(app)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clinicapp.example/access-code/X"))
            .setClass(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        idle(30)
        activity.findViewById<View>(R.id.try_demo_button).performClick()
        idle(20)
        assertEquals(R.id.nav_demo_terms, nav.currentDestination!!.id)
        val next = activity.findViewById<View>(R.id.bottom_control_next)
        assertFalse(next.isEnabled)

        (activity.findViewById<SwitchCompat>(R.id.switchWidget).parent.parent as View).performClick()
        idle(5)
        assertTrue(next.isEnabled)
        next.performClick()
        idle(20)
        assertEquals(R.id.today, nav.currentDestination!!.id)
        assertTrue(activity.sessionController.isLoggedIn())
        assertTrue(server.requests().any { it.contains("demo_code") })
    }
}
