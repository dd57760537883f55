package com.valtarel.ui.terms

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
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
class TermsFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    private fun idle(slices: Int) = repeat(slices) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun loginLeadsToTheTermsAndNextWaitsForTheSwitches() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(app)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clinicapp.example/access-code/TEST1234"))
            .setClass(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        idle(30)
        activity.findViewById<EditText>(R.id.birth_year).setText("1980")
        activity.findViewById<View>(R.id.login_button).performClick()
        idle(30)
        assertEquals(R.id.terms, nav.currentDestination!!.id)
        assertFalse(activity.sessionController.isSessionMissing())

        val terms = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.primaryNavigationFragment as TermsFragment
        val category = terms.preferenceScreen.getPreference(0) as PreferenceCategory
        val switches = (0 until category.preferenceCount).map { category.getPreference(it) }
            .filterIsInstance<SwitchPreferenceCompat>()
        val next = activity.findViewById<View>(R.id.bottom_control_next)
        assertTrue(switches.isNotEmpty())
        assertFalse(next.isEnabled)
        switches.forEach { it.callChangeListener(true) }
        idle(5)
        assertTrue(next.isEnabled)
    }
}
