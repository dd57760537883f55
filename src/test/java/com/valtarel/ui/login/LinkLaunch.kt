package com.valtarel.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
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
