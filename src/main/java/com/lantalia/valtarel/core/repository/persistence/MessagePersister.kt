/*
 * Saves batches of server messages into the local database. A coroutine started at construction in
 * GlobalScope collects messageChannel, so it is not tied to any caller's lifetime. Each list
 * emitted there is written message by message through the message DAO.
 */
package com.lantalia.valtarel.core.repository.persistence

import android.database.sqlite.SQLiteConstraintException
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.model.ApiMessage
import com.lantalia.valtarel.core.network.model.ModelConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import logging.Logger

class MessagePersister(private val database: AppDatabase) {

    val messageChannel: MutableSharedFlow<List<ApiMessage>> = MutableSharedFlow()

    init {
        // Stores every batch of messages emitted on messageChannel
        GlobalScope.launch(Dispatchers.Default) {
            // A shared flow never completes normally, so this log runs only if the collector is
            // cancelled or fails.
            messageChannel.onCompletion { Logger.log("complete") }.collectLatest {
                // launch here uses the outer coroutine's scope, so a newer batch does not cancel
                // this batch's writes. persistJob refers only to the latest batch's job.
                persistJob = launch {
                    it.forEach { apiMessage ->
                        try {
                            val message = ModelConverter.convertMessage(apiMessage)
                            database.messageDao.saveMessage(
                                message,
                                remoteId = apiMessage.id,
                                programExerciseRemoteId = apiMessage.programExerciseId
                            )
                        } catch (ex: SQLiteConstraintException) {
                            Logger.error(ex)
                        }
                    }
                }
            }
        }
    }

    var persistJob: Job? = null
}
