/*
 * Declares the storage contract for messages and saves each message against barriers from
 * ExerciseActionQueue. A message can optionally point at a program exercise, whose remote id is
 * resolved to a local id when one is given. Unmapped messages are inserted and a barrier is
 * recorded for them, while mapped ones are updated.
 */
package app.data

import app.content.Message
import app.content.ProgramExercise
import app.valtarel.model.MessageView
import kotlinx.coroutines.flow.Flow
import app.barrier.Barrier

abstract class MessageSync : ExerciseActionQueue() {
    abstract fun observeMessages(): Flow<MessageView?>
    abstract fun observeConversations(): Flow<List<MessageView>>
    abstract fun observeUnreadCount(): Flow<Int>
    abstract fun clear()
    abstract suspend fun getAllMessages(): List<Message>
    abstract suspend fun insertMessageAsync(message: Any): Any?

    open fun saveMessage(
        dbMessage: Message,
        remoteId: String,
        programExerciseRemoteId: String?,
    ) {
        val barrier = findBarrier(remoteId, Message::class.qualifiedName!!)
        // A null remote id skips the lookup, and so does a missing barrier; either way
        // programExerciseId is stored as null, unlike exercise actions, which fall back to 0.
        val programExerciseBarrier =
            if (programExerciseRemoteId == null) {
                null
            } else {
                findBarrier(programExerciseRemoteId, ProgramExercise::class.qualifiedName!!)
            }
        val message =
            dbMessage.copy(
                id = barrier?.localId ?: 0,
                programExerciseId = programExerciseBarrier?.localId,
            )
        // Insert returns the local id that the new barrier records for remoteId.
        if (barrier == null) {
            val localId = insert(message)
            addBarrier(Barrier(localId, Message::class.qualifiedName!!, remoteId))
        } else {
            update(message)
        }
    }
}
