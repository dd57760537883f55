/*
 * Loads the program row whose id matches, capped at one row, and returns the untyped query result.
 */
package app.tasks

import V5.d_2
import android.os.CancellationSignal
import app.dao.ProgramDaoImpl
import app.dao.ProgramQueryCallable
import i7.b_2

class LoadProgramTask(val id: Long) {
    suspend fun ProgramDaoImpl.load(): Any? {
        // The query declares one argument slot, filled by id as index 1.
        val query = b_2.J(1, "SELECT * FROM programs WHERE id = ? LIMIT 1")
        query.bindLong(1, id)
        val signal = CancellationSignal()
        return d_2.P(database, signal, ProgramQueryCallable(this, query, 8))
    }
}
