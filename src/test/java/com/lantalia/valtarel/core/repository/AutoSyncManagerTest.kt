/*
 * Checks that sending MainActivity to the background and back starts one programme sync only when
 * a patient session exists. The visitor pass comes first. Then a login and terms acceptance run
 * off the main thread while the main looper is pumped, and the second pass is measured against the
 * request count taken just before it.
 */
package com.lantalia.valtarel.core.repository

import android.os.Looper
import androidx.preference.PreferenceManager
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.worker.field
import com.valtarel.ValtaRel
import com.valtarel.ui.root.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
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
class AutoSyncManagerTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** A return to the foreground syncs once for a logged-in patient, and not at all for a visitor. */
    @Test
    fun returnToForegroundSyncsOnceForPatientAndNeverForVisitor() {
        val app = RuntimeEnvironment.getApplication() as ValtaRel
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_API_URL", server.url()).commit()
        StartHost.startProviders(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The trailing space keeps requests for a single programme, such as /programs/7, out of
        // the count.
        fun syncs() = server.requests().count { it.startsWith("GET /api/clinicapp/v2/programs ") }
        fun backgroundAndBack() {
            main.pause().stop()
            idle(1000)
            main.restart().resume()
            idle(1000)
        }

        backgroundAndBack()
        assertEquals(0, syncs())

        val session: SessionController = field(app.autoSyncManager, "sessionController")
        // Login runs on the IO dispatcher so the loop below can keep pumping the main looper until
        // it completes.
        val login = GlobalScope.launch(Dispatchers.IO) {
            session.login("TEST1234", "1980")
            session.acceptTerms(null)
        }
        while (!login.isCompleted) idle(100)
        idle(1000)
        val before = syncs()
        backgroundAndBack()
        assertEquals(before + 1, syncs())
    }

    /**
     * Each 100 ms slice advances looper time and sleeps as long in real time; values under 100
     * give no slices, and 1000 gives ten.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}
