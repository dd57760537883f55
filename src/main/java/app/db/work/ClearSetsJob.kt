/*
 * Runs PurgeIdsAction for the given keys inside one Room transaction.
 */
package app.db.work

import androidx.room.withTransaction
import app.dao.ExerciseDao
import app.dao.PurgeIdsAction

internal suspend inline fun ExerciseDao.clearSets(keys: Set<String>) {
    database.withTransaction(PurgeIdsAction(dao = this, keys))
}
