/*
 * Logs a patient in through TodayTiles, reaches the app's MessageRepository by reflection, and
 * creates messages to drive the messages_upload work. The first message is sent with the server up
 * and drained to completion. The server is then stopped so the second upload cannot connect, and
 * the loop polls WorkInfo until that work has been attempted.
 */
package com.lantalia.valtarel.core.worker

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valtarel.ValtaRel
import com.valtarel.ui.today.TodayTiles
import kotlinx.coroutines.runBlocking
import message.MessageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class UploadMessagesWorkerTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** The message upload's error paths: a message the server refuses (4xx) fails the work; an unreachable server retries it. */
    @Test
    fun refusedMessageFailsAndUnreachableServerRetries() {
        val today = TodayTiles(server)
        today.loginPatient()
        val app = today.activity.application as ValtaRel
        val messages: MessageRepository = field(app.autoSyncManager, "messageRepository")
        fun uploads() = WorkManager.getInstance(app).getWorkInfosByTag("messages_upload").get()

        // A body of one space is what the server answers with 422.
        runBlocking { messages.createMessage(" ") }
        drain(app)
        assertTrue(server.requests().contains("POST /api/clinicapp/v2/messages 422"))
        assertEquals(listOf(WorkInfo.State.FAILED), uploads().map { it.state })

        server.stop()
        runBlocking { messages.createMessage("Are you there?") }
        val end = System.currentTimeMillis() + 20_000
        // Stops once an upload has a recorded attempt and is no longer running, or after 20 s of
        // real time.
        while (uploads().none { it.runAttemptCount > 0 && it.state != WorkInfo.State.RUNNING } && System.currentTimeMillis() < end) {
            goOnline(app)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.ENQUEUED, uploads().single { it.runAttemptCount > 0 }.state)
    }
}
