/*
 * Runs ExpireBarrierAction with the cutoff inside one Room transaction on the repository's
 * database.
 */
package app.db.work

import androidx.room.withTransaction
import app.dao.BarrierRepository
import app.dao.ExpireBarrierAction

internal suspend inline fun BarrierRepository.expireBarriers(cutoff: Long) {
    database.withTransaction(ExpireBarrierAction(barrier = this, cutoff))
}
