/*
 * Runs the DbCallable with id 19 over the given keys: inline on the caller when a transaction is
 * already open, otherwise on a transaction dispatcher.
 */
package app.db.work

import app.coroutine.CoroutineUtils
import app.dao.DbCallable
import app.dao.ProgramDaoImpl
import app.room.DispatcherContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal suspend inline fun ProgramDaoImpl.checkSets(keys: Set<String>) {
    val callable = DbCallable(id = 19, keys, dao = this)
    // Already inside an open transaction: run directly, else switch to the transaction dispatcher
    if (database.isOpen && database.inTransaction()) {
        callable.call()
    } else {
        // A dispatcher carried in the coroutine context wins; only without one is a dispatcher
        // obtained for this database.
        val dispatcher = coroutineContext[DispatcherContext]?.dispatcher
            ?: CoroutineUtils.transactionDispatcher(database)
        withContext(dispatcher) { callable.call() }
    }
}
