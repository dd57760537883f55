/*
 * Tests messaging in two parts. The first seeds a clinic message on the stub server, logs in on
 * Today and follows the message tile to the Messages tab, whose badge must disappear once the
 * conversation is shown. A typed reply is then sent, background work is drained, and the server's
 * message log must contain it with the input field cleared. The second test checks the list's diff
 * rules directly: identity by id, and equal contents only when no field differs.
 */
package com.valtarel.ui.messages

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.content.Message
import app.messages.MessageAdapter
import app.messages.MessageDiffCallback
import app.valtarel.model.MessageView
import com.lantalia.valtarel.core.worker.drain
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.today.TodayTiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.joda.time.DateTime
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class MessagesFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** The clinic's message is unread on Today and the tab, opens the conversation, and the reply is uploaded. */
    @Test
    fun unreadMessageOpensTheConversationAndTheReplyReachesTheServer() {
        // The message is seeded before TodayTiles starts the app, so it is on the server when the
        // patient logs in.
        server.action("message", listOf("Hello"))
        val today = TodayTiles(server)
        today.loginPatient()
        today.idle(30)
        assertEquals("Hello", today.items.filterIsInstance<Message>().single().content)
        val nav = today.activity.binding.bottomNav
        assertNotNull(nav.getBadge(R.id.messages))

        today.tap { it is Message }
        assertEquals(R.id.messages, today.nav.currentDestination!!.id)
        val list = today.activity.findViewById<RecyclerView>(R.id.recycler)
        assertEquals("Hello", (list.adapter as MessageAdapter).currentList.first().content)
        assertNull(nav.getBadge(R.id.messages))

        today.activity.findViewById<EditText>(R.id.input).setText("Fine, thanks")
        today.activity.findViewById<View>(R.id.send).performClick()
        today.idle(10)
        // The reply leaves through queued work, so drain runs that work before the server is asked
        // for its log.
        drain(today.activity.application)
        assertTrue(server.action("messages", listOf()).contains("from the patient: Fine, thanks"))
        assertEquals("", today.activity.findViewById<EditText>(R.id.input).text.toString())
    }

    /** Two replies with the same text stay two items, and a message whose programme title changes is bound again. */
    @Test
    fun messagesAreMatchedByIdAndRedrawnWhenAnyFieldChanges() {
        val diff = MessageDiffCallback<MessageView>(0)
        val reply = MessageView(1, "Fine", false, false, "Knee care", DateTime(0), null, null, null)
        // A copy with another id is another item even with equal text, so two identical replies
        // stay two rows. A changed title keeps the same item but fails the contents check, so that
        // row is bound again.
        assertFalse(diff.areItemsTheSame(reply, reply.copy(id = 2)))
        assertTrue(diff.areItemsTheSame(reply, reply.copy(title = "Back care")))
        assertFalse(diff.areContentsTheSame(reply, reply.copy(title = "Back care")))
    }
}
