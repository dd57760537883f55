/*
 * Keeps messages in the local database and syncs them with the server. Reads and observers go
 * straight to the message DAO. createMessage inserts a row and then queues background upload work.
 * fetchMessages pulls messages from the API and hands the batch to MessagePersister, so the
 * database writes from a fetch run in the persister's coroutine, not the caller's.
 */
package com.lantalia.valtarel.core.repository.message

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.content.Message
import app.valtarel.model.MessageView
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.repository.persistence.MessagePersister
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.worker.UploadMessagesWorkerKtx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import message.MessageRepository
import logging.Logger
import java.util.concurrent.TimeUnit

class MessageRepositoryImpl(
    private val context: Context,
    private val database: AppDatabase,
    private val api: ValtarelApi,
    private val persister: MessagePersister,
    private val session: SessionController,
) : MessageRepository {
    override suspend fun getStoredMessages(): List<Message> {
        return database.messageDao.getAllMessages()
    }

    override fun observeMessage(): Flow<MessageView?> {
        return database.messageDao.observeMessages()
    }

    override suspend fun createMessage(content: String) {
        val message = Message(0L, 0L, content, DateTime.now(), null, false, false, false, DateTime(), null, null, null)
        database.messageDao.insertMessageAsync(message)

        // The upload runs only with a network connection. A failed run retries with linear
        // backoff, so the waits are 60, 120, 180 seconds and so on.
        val request = OneTimeWorkRequestBuilder<UploadMessagesWorkerKtx>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
            .addTag("messages_upload")
            .build()

        // For the unique name messages_sync, APPEND_OR_REPLACE chains this request after any
        // pending upload, or starts a new chain if the existing one failed or was cancelled.
        // Uploads under this name therefore run one after another.
        WorkManager
            .getInstance(context)
            .beginUniqueWork("messages_sync", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
            .enqueue()
    }

    override fun observeMessages(): Flow<List<MessageView>> {
        return database.messageDao.observeConversations()
    }

    /**
     * Returns without doing anything when no session is logged in. Any exception from the request
     * or hand-off is logged and not rethrown, so a caller cannot tell a failed fetch from a
     * successful one.
     */
    override suspend fun fetchMessages(): Unit = withContext(Dispatchers.Default) {
        if (!session.isLoggedIn()) return@withContext
        try {
            val apiMessages = api.getMessages().apiMessages
            // emit suspends until the persister's collector takes the batch, and if there is no
            // collector the batch is dropped. The batch is saved afterwards in that collector's
            // coroutine.
            persister.messageChannel.emit(apiMessages)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }
}
