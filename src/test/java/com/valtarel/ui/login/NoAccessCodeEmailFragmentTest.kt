package com.valtarel.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class NoAccessCodeEmailFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    private fun idle(slices: Int) = repeat(slices) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun aMalformedAddressCannotBeSentAndAKnownOneReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(app)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clinicapp.example/access-code/X"))
            .setClass(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        idle(30)
        activity.findViewById<View>(R.id.no_access_code).performClick()
        idle(5)
        activity.findViewById<RadioButton>(R.id.radio2).performClick()
        activity.findViewById<View>(R.id.bottom_control_next).performClick()
        idle(5)
        assertEquals(R.id.no_access_code_email, nav.currentDestination!!.id)

        val email = activity.findViewById<EditText>(R.id.email)
        email.setText("not-an-address")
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
