package app.messages

import app.valtarel.model.MessageView
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import message.MessageRepository

/**
 * The practitioner's messages stored from the server that came after the messages screen's read
 * marker (MESSAGES_READ_TIMESTAMP, epoch milliseconds as a string), newest first.
 */
fun unreadMessages(repository: MessageRepository, preferences: FlowSharedPreferences): Flow<List<MessageView>> =
    combine(repository.observeMessages(), preferences.getNullableString("MESSAGES_READ_TIMESTAMP").asFlow()) { messages, read ->
        val readAt = read?.toLong() ?: 0L
        messages.filter { it.incoming && it.createdAt.millis > readAt }
    }
