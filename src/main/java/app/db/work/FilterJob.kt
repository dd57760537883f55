/*
 * Hands the attachment and both strings to UpdateBarrierAction and runs it within a single Room
 * transaction on the repository's database.
 */
package app.db.work

import androidx.room.withTransaction
import app.dao.BarrierRepository
import app.dao.UpdateBarrierAction
import app.entity.EducationalAttachmentEntity

internal suspend inline fun BarrierRepository.filterBarriers(
    alarm: EducationalAttachmentEntity,
    backup: String,
    latest: String
) {
    database.withTransaction(UpdateBarrierAction(barrier = this, alarm, backup, latest))
}
