package app.data

import androidx.activity.result.ExerciseActionQueue
import app.content.Message2
import app.content.ProgramExercise
import app.valtarel.model.MessageView
import flow.Flow2
import mapping.Barrier

abstract class MessageSync : ExerciseActionQueue(2) {
    abstract fun observeMessages(): Flow2<MessageView?>
    abstract fun observeConversations(): Flow2<List<MessageView>>
    abstract fun observeUnreadCount(): Flow2<Int>
    abstract fun clear()
    abstract suspend fun getAllMessages(): List<Message2>

    /**
     * programExerciseRemoteId is optional; a message with none is stored without a program
     * exercise link.
     */
    open fun saveMessage(
        dbMessage: Message2,
        remoteId: String,
        programExerciseRemoteId: String?,
    ) {
        val barrier = findBarrier(remoteId, Message2::class.qualifiedName!!)
        // A null remote id skips the lookup; an unmapped one also yields null.
        val programExerciseBarrier =
            if (programExerciseRemoteId == null) {
                null
            } else {
                findBarrier(programExerciseRemoteId, ProgramExercise::class.qualifiedName!!)
            }
        val message =
            dbMessage.copy(
                rowId = barrier?.id ?: 0,
                programExerciseId = programExerciseBarrier?.id,
            )
        if (barrier == null) {
            // Insert precedes addBarrier because the barrier stores the new local id.
            val localId = insert(message)
            addBarrier(Barrier(localId, Message2::class.qualifiedName!!, remoteId))
        } else {
            update(message)
        }
    }
}
