package com.valtarel.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.StartHost
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    private fun idle(slices: Int) = repeat(slices) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun accessCodeLinkFillsTheCodeAndAWrongYearIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(app)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clinicapp.example/access-code/TEST1234"))
            .setClass(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        idle(30)
        assertEquals(R.id.login, nav.currentDestination!!.id)
        assertEquals("TEST1234", activity.findViewById<EditText>(R.id.access_code).text.toString())

        activity.findViewById<EditText>(R.id.birth_year).setText("1970")
        activity.findViewById<android.view.View>(R.id.login_button).performClick()
        idle(20)
        assertEquals(app.getString(R.string.error_incorrect_password), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.login, nav.currentDestination!!.id)
    }
}
