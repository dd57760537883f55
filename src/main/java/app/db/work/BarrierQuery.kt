/*
 * Looks up barrier rows with their attachments whose remoteId is in the given list and whose
 * entityName equals the program key, as a cancellable suspending query on the DAO's database.
 */
package app.db.work

import android.os.CancellationSignal
import app.dao.ProgramDaoImpl
import app.dao.ProgramQueryCallable
import app.entity.BarrierWithAttachments
import app.room.RoomSqlQuery
import app.room.util.appendPlaceholders
import app.room.util.performSuspending
import app.sync.AppConstants

internal suspend inline fun ProgramDaoImpl.barriers(remoteIds: List<String>): MutableList<BarrierWithAttachments> {
    val name = AppConstants.PROGRAM.key()
    val sql = buildString {
        append("SELECT * FROM barriers WHERE remoteId IN (")
        appendPlaceholders(size = remoteIds.size, builder = this)
        append(") AND entityName = ")
        append("?")
    }
    // One slot per id plus one for the name; three ids bind slots 1 to 3, and the name takes slot
    // 4.
    val bindCount = remoteIds.size + 1
    val statement = RoomSqlQuery.acquire(sql, argCount = bindCount)
    var offset = 1
    remoteIds.forEach { value ->
        statement.bindString(offset, value)
        offset++
    }
    statement.bindString(bindCount, name)
    val cancel = CancellationSignal()
    return database.performSuspending(cancel, ProgramQueryCallable(dao = this, statement, id = 5))
}
