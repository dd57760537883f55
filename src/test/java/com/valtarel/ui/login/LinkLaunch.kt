package com.valtarel.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartHost
import stubs.server.StubServer
import java.time.Duration

/** Starts the app against [server] as a tapped access-code link does; the activity and its navigation. */
fun launchWithAccessCode(server: StubServer, code: String): Pair<MainActivity, NavController> {
    val app = RuntimeEnvironment.getApplication()
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
    StartHost.startProviders(app)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clinicapp.example/access-code/$code"))
        .setClass(app, MainActivity::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    return activity to (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
}

/** Lets app time pass in 100 ms slices while the network and database threads finish. */
fun idle(slices: Int) = repeat(slices) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
}

/** Lets app time pass until [done] holds (at most 30 s of slices), for waits on the network. */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 300) if (done()) return else idle(1)
}

/** On the login screen with the seeded code filled: logs in with the seeded year and accepts every switch of the terms. */
fun logInAndAcceptTerms(activity: MainActivity, nav: NavController) {
    activity.findViewById<EditText>(R.id.birth_year).setText("1980")
    activity.findViewById<View>(R.id.login_button).performClick()
    idleUntil { nav.currentDestination!!.id == R.id.terms }
    val terms = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        .childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
    val category = terms.preferenceScreen.getPreference(0) as PreferenceCategory
    (0 until category.preferenceCount).map { category.getPreference(it) }
        .filterIsInstance<SwitchPreferenceCompat>().forEach { it.callChangeListener(true) }
    idle(5)
    activity.findViewById<View>(R.id.bottom_control_next).performClick()
    idle(5)
}

/** From the login screen: "I have no access code", then the option [radio] and Next. */
fun chooseNoAccessCodeOption(activity: MainActivity, radio: Int) {
    activity.findViewById<View>(R.id.no_access_code).performClick()
    idle(5)
    activity.findViewById<View>(radio).performClick()
    activity.findViewById<View>(R.id.bottom_control_next).performClick()
    idle(5)
}
