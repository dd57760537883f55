/*
 * Creates FirebasePushService with Robolectric and calls onMessageReceived directly with
 * RemoteMessage bundles, after TodayTiles has logged a patient in. Each message must leave exactly
 * one active notification with the expected text. Each must also add one GET of the messages list
 * to the server's log, counted from the baseline taken before the first message.
 */
package com.valtarel.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.valtarel.ui.today.TodayTiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class FirebasePushServiceTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** A message alert names its sender; content-available posts the programme notification; each syncs. */
    @Test
    fun messageAlertNamesTheSenderAndContentAvailableAnnouncesTheProgrammeBothSync() {
        val today = TodayTiles(server)
        today.loginPatient()
        val service = Robolectric.buildService(FirebasePushService::class.java).create().get()
        val manager = service.getSystemService(NotificationManager::class.java)
        // single() needs exactly one active notification each time it is read.
        fun text() = manager.activeNotifications.single().notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        fun syncs() = server.requests().count { it.startsWith("GET /api/clinicapp/v2/messages ") }
        val before = syncs()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "message_alert")
            // The sender's name comes as a JSON array string of format arguments.
            putString("body_loc_args", "[\"Dr. Lee\"]")
        }))
        assertEquals("New message from Dr. Lee", text())
        until { syncs() == before + 1 }

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("content-available", "1") }))
        assertEquals("Your programme has been updated", text())
        until { syncs() == before + 2 }
    }

    /**
     * Polls for up to 10 s of real time without idling the main looper, then asserts once more so
     * a timeout fails.
     */
    private fun until(test: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!test() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(true, test())
    }
}
