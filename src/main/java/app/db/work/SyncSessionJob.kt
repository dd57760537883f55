/*
 * Runs SyncSessionCallable for this session, with consumed false, inside one Room transaction.
 */
package app.db.work

import androidx.room.withTransaction
import app.sync.SyncSession
import app.sync.SyncSessionCallable

internal suspend inline fun SyncSession.syncSession() {
    database.withTransaction(SyncSessionCallable(session = this, consumed = false))
}
