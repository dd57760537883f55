/*
 * Reads the id column of the programs table as a suspending query that a CancellationSignal can
 * cancel.
 */
package app.db.work

import android.os.CancellationSignal
import app.dao.ProgramDaoImpl
import app.dao.ProgramQueryCallable
import app.room.RoomSqlQuery
import app.room.util.performSuspending

internal suspend inline fun ProgramDaoImpl.programIds(): MutableSet<String> {
    val sql = "SELECT id FROM programs"
    // The SQL has no placeholders, so no arguments are bound.
    val statement = RoomSqlQuery.acquire(sql, argCount = 0)
    val cancel = CancellationSignal()
    return database.performSuspending(cancel, ProgramQueryCallable(dao = this, statement, id = 11))
}
