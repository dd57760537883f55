package message

import app.content.Message
import app.valtarel.model.MessageView
import kotlinx.coroutines.flow.Flow

/**
 * The message repository: the conversation with the practitioner.
 */
interface MessageRepository {
    suspend fun getStoredMessages(): List<Message>
    fun observeMessage(): Flow<MessageView?>
    suspend fun createMessage(content: String)
    fun observeMessages(): Flow<List<MessageView>>
    suspend fun fetchMessages()
}
