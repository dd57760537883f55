/*
 * Runs the DbCallable with id 2 and a false flag over the keys, on the caller inside an open
 * transaction, otherwise on a transaction dispatcher.
 */
package app.db.work

import app.coroutine.CoroutineUtils
import app.dao.BarrierRepository
import app.dao.DbCallable
import app.room.DispatcherContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal suspend inline fun BarrierRepository.deleteEntries(keys: Set<String>) {
    val callable = DbCallable(id = 2, keys, dao = this, false)
    // Already inside an open transaction: run directly, else switch to the transaction dispatcher
    if (database.isOpen && database.inTransaction()) {
        callable.call()
    } else {
        // Reuses a dispatcher already held in the coroutine context, falling back to one tied to
        // this database.
        val dispatcher = coroutineContext[DispatcherContext]?.dispatcher
            ?: CoroutineUtils.transactionDispatcher(database)
        withContext(dispatcher) { callable.call() }
    }
}
