/*
 * Uploads locally stored messages one at a time and rewrites each local row with the server's
 * copy. For each message it posts the content, stores a Barrier linking the local id to the server
 * id, maps the server's exercise id back to a local one, then updates the row. Each message
 * finishes before the next starts, so an exception leaves earlier messages already written.
 */
package com.lantalia.valtarel.core.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.barrier.Barrier
import app.content.Message
import app.content.ProgramExercise
import logging.Logger2
import message.MessageRepository
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.network.model.MessagePostBody
import com.lantalia.valtarel.core.network.model.ModelConverter
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class UploadMessagesWorkerKtx(
    appContext: Context,
    workerParams: WorkerParameters,
    val messageRepository: MessageRepository,
    val api: ValtarelApi,
    val db: AppDatabase
) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val pendingMessages = messageRepository.getStoredMessages()
            pendingMessages.forEach { pendingMessage ->
                val localId = pendingMessage.id
                // A message with null content makes the !! throw, which falls to the generic
                // Exception branch: it is logged and the work fails.
                val restMessage = api.postMessage(
                    MessagePostBody(
                        content = pendingMessage.content!!,
                        feedbackForDate = null
                    )
                )
                val converted = ModelConverter.convertMessage(restMessage)

                // Link the local message row to the id assigned by the server
                val mappingToInsert = Barrier(
                    localId = localId,
                    entityName = Message::class.qualifiedName!!,
                    remoteId = restMessage.id
                )
                db.messageDao.addBarrier(mappingToInsert)

                val programExerciseExternalId = restMessage.programExerciseId
                // The server exercise id is turned back into a local id through a barrier stored
                // under the ProgramExercise name; no id or no barrier gives a null local exercise
                // id.
                val exerciseId = if (programExerciseExternalId != null) {
                    db.messageDao.findBarrier(
                        remoteId = programExerciseExternalId,
                        entityName = ProgramExercise::class.qualifiedName!!
                    )
                } else null

                // The converted message carries server ids, so its id is replaced with the local
                // id to make update target the existing local row.
                val messageWithAssociations = converted.copy(
                    id = mappingToInsert.localId,
                    programExerciseId = exerciseId?.localId
                )
                db.messageDao.update(messageWithAssociations)
            }
            Result.success()
        } catch (e: HttpException) {
            // HTTP error responses end the work as failed, with no retry.
            Result.failure()
        } catch (e: UnknownHostException) {
            // Lookup, timeout and other I/O failures all ask WorkManager to retry, which reruns
            // doWork from the start.
            Result.retry()
        } catch (e: SocketTimeoutException) {
            Result.retry()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: Exception) {
            Logger2.log(e)
            Result.failure()
        }
    }

}
