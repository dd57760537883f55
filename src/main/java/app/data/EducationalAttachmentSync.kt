/*
 * Declares the storage contract for educational attachments, building on the barrier and row
 * helpers inherited from ExerciseActionQueue. Saving an attachment looks up two barriers, one for
 * the attachment's remote id and one for its program's remote id, and uses their local ids in the
 * stored row. An attachment with no barrier is inserted and a barrier is recorded, so a later save
 * of the same remote id updates that row instead. Queries, observation and deletion are left to
 * subclasses.
 */
package app.data

import app.content.EducationalAttachment
import app.content.Program
import app.valtarel.model.EducationalContent
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import app.barrier.Barrier

abstract class EducationalAttachmentSync : ExerciseActionQueue() {
    abstract fun getAll(): List<EducationalAttachment>
    abstract fun observeAttachment(id: Long): Flow<EducationalContent?>
    abstract fun observeByDate(date: DateTime): Flow<List<EducationalContent>>
    abstract fun observeCount(): Flow<Int>
    abstract fun clear()
    abstract fun deleteAll()
    abstract fun deleteById(id: Long)
    open fun saveAttachment(dbEducationalAttachment: EducationalAttachment, remoteId: String, programId: String) {
        // Barriers are looked up by remote id together with the entity's qualified class name, so
        // equal remote ids of different types do not collide.
        val barrier = findBarrier(remoteId, EducationalAttachment::class.qualifiedName!!)
        // The program must already have a barrier, because programBarrier!! below throws when this
        // lookup returns null.
        val programBarrier = findBarrier(programId, Program::class.qualifiedName!!)
        // With no barrier the id is 0, and the local id that insert returns becomes the barrier's
        // localId.
        val attachment = EducationalAttachment(
            id = barrier?.localId ?: 0,
            educationalAttachmentId = dbEducationalAttachment.educationalAttachmentId,
            displayAt = dbEducationalAttachment.displayAt,
            downloadedAt = dbEducationalAttachment.downloadedAt,
            title = dbEducationalAttachment.title,
            type = dbEducationalAttachment.type,
            thumbnailUrl = dbEducationalAttachment.thumbnailUrl,
            attachmentUrl = dbEducationalAttachment.attachmentUrl,
            attachmentName = dbEducationalAttachment.attachmentName,
            attachmentSize = dbEducationalAttachment.attachmentSize,
            attachmentDuration = dbEducationalAttachment.attachmentDuration,
            synced = dbEducationalAttachment.synced,
            seen = dbEducationalAttachment.seen,
            programId = programBarrier!!.localId,
            deleteFlag = dbEducationalAttachment.deleteFlag
        )
        // Example: the first save of remote id "a1" inserts a row and records it, and a second
        // save of "a1" takes the update branch.
        if (barrier == null) {
            val localId = insert(attachment)
            addBarrier(Barrier(localId, EducationalAttachment::class.qualifiedName!!, remoteId))
        } else {
            update(attachment)
        }
    }
}
