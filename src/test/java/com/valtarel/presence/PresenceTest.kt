/*
 * Builds the seeded patient's today screen through PatientProgramme. It then checks the Firebase
 * Realtime Database node of the patient's devices across a trip to the background and back. It
 * also checks the day plan's presence title as the server flips the provider's presence.
 */
package com.valtarel.presence

import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import com.valtarel.ui.today.TodayTiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The seeded patient's device is present under their devices node while the app is in the foreground; the day plan's empty day follows the provider's node. */
@RunWith(RobolectricTestRunner::class)
class PresenceTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun deviceOnlineInTheForegroundOnlyAndTheDayPlanShowsTheProvidersPresence() {
        val today = PatientProgramme(server).today
        // Exactly one device entry, with the value true.
        assertEquals(listOf(true), devices()?.values?.toList())
        today.controller.pause().stop()
        today.idle(10)
        // Going to the background removes the node rather than setting it false.
        assertNull(devices())
        today.controller.restart().resume()
        today.idle(10)
        assertEquals(listOf(true), devices()?.values?.toList())

        // The programme is opened at targetPage 2, the page the test expects to show the empty
        // day.
        today.nav.navigate(R.id.program, bundleOf("targetPage" to 2))
        today.idle(20)
        assertEquals("There are no exercises yet. Your practitioner is offline", title(today))
        server.action("presence", listOf("on"))
        today.idle(10)
        assertEquals("There are no exercises yet. Your practitioner is online", title(today))
        server.action("presence", listOf("off"))
        today.idle(10)
        assertEquals("There are no exercises yet. Your practitioner is offline", title(today))
    }

    /**
     * Reads the Task's result without waiting; the value is null when the node is absent, which
     * the cast to Map<*, *>? allows.
     */
    private fun devices() = FirebaseDatabase.getInstance().getReference("stub/601/clients/1001/devices").get().result.value as Map<*, *>?

    private fun title(today: TodayTiles) = today.activity.findViewById<TextView>(R.id.presence_title).text.toString()
}
