package com.lantalia.valtarel.core.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import barrier.Barrier
import app.content.Message2
import app.content.ProgramExercise
import logging.Logger2
import messages.MessageRepository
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
            val pendingMessages = messageRepository.pendingMessages()
            // Messages are posted one at a time. An exception stops the whole loop, and messages
            // handled before it keep their inserted mappings and updates.
            pendingMessages.forEach { pendingMessage ->
                val localId = pendingMessage.rowId
                val restMessage = api.postMessage(
                    MessagePostBody(
                        content = pendingMessage.content!!,
                        attachments = null
                    )
                )
                val converted = ModelConverter.convertMessage(restMessage)

                // Link the local message row to the id assigned by the server
                val mappingToInsert = Barrier(
                    localId = localId,
                    entityName = Message2::class.qualifiedName!!,
                    externalId = restMessage.id
                )
                db.attachmentDao.insert(mappingToInsert)

                val programExerciseExternalId = restMessage.programExerciseId
                // Null when the server names no program exercise or no local mapping exists for
                // it. The message is then saved with no program exercise.
                val exerciseId = if (programExerciseExternalId != null) {
                    db.attachmentDao.findBarrier(
                        externalId = programExerciseExternalId,
                        entityName = ProgramExercise::class.qualifiedName!!
                    )
                } else null

                val messageWithAssociations = converted.copy(
                    rowId = mappingToInsert.rowId,
                    programExerciseId = exerciseId?.rowId
                )
                db.attachmentDao.updateMessage(messageWithAssociations)
            }
            Result.success()
        } catch (e: HttpException) {
            Result.failure()
        } catch (e: UnknownHostException) {
            Result.retry()
        } catch (e: SocketTimeoutException) {
            Result.retry()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: Exception) {
            Logger2.error(e)
            Result.failure()
        }
    }

}
