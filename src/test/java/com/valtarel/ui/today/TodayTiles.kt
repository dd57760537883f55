package com.valtarel.ui.today

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.home.tiles.TodayAdapter
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.StartHost
import stubs.server.StubServer
import java.time.Duration

/** Starts the app on the stub server up to Today, and taps its tiles, for the Today and contact sheet tests. */
class TodayTiles(server: StubServer) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity
    val nav: NavController

    init {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).putString("SAVED_HELP_URL", server.url())
            .putString("SAVED_VIDEO_URL", server.url() + "video/v1/").commit()
        StartHost.startProviders(app)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // Destinations whose screens are not in the build yet open as an empty fragment.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(cl: ClassLoader, className: String): Fragment =
                try { super.instantiate(cl, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        nav = host.navController
        idle(30)
    }

    /** The seeded patient logs in (terms accepted); as after the login screens: back to app_root, then pull-to-refresh. */
    fun loginPatient() {
        val viewModel = ViewModelProvider(activity)[TodayViewModel::class.java]
        // Firebase's tasks call their listeners on the main thread: it idles while the login runs.
        val login = GlobalScope.launch(Dispatchers.IO) {
            viewModel.session.login("TEST1234", "1980")
            viewModel.session.acceptTerms(null)
        }
        while (!login.isCompleted) idle(1)
        nav.navigate(R.id.app_root)
        idle(10)
        runBlocking { viewModel.refresh() }
        idle(10)
    }

    fun idle(slices: Int) = repeat(slices) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    val items: List<Any> get() = (list().adapter as TodayAdapter).items

    fun tap(pick: (Any) -> Boolean) {
        val list = list()
        val position = items.indexOfFirst(pick)
        list.scrollToPosition(position)
        idle(3)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(5)
    }

    fun backToToday() {
        nav.popBackStack(R.id.today, false)
        idle(10)
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.recycler_view)
}
