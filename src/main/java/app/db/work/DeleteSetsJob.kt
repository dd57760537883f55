/*
 * Runs the DbCallable with id 24 over the given keys for this session, directly within an open
 * transaction or else on a transaction dispatcher.
 */
package app.db.work

import app.coroutine.CoroutineUtils
import app.dao.DbCallable
import app.dao.DbSession
import app.room.DispatcherContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal suspend inline fun DbSession.deleteSets(keys: Set<String>) {
    val callable = DbCallable(id = 24, keys, dao = this)
    // Already inside an open transaction: run directly, else switch to the transaction dispatcher
    if (database.isOpen && database.inTransaction()) {
        callable.call()
    } else {
        // The context's own dispatcher takes priority; the database-specific one is only the
        // fallback.
        val dispatcher = coroutineContext[DispatcherContext]?.dispatcher
            ?: CoroutineUtils.transactionDispatcher(database)
        withContext(dispatcher) { callable.call() }
    }
}
