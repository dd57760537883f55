/*
 * Runs DbRetryAction with id 2 and the given timeout, inline when a transaction is already open on
 * the database, otherwise on a transaction dispatcher.
 */
package app.db.work

import app.coroutine.CoroutineUtils
import app.dao.BarrierRepository
import app.dao.DbRetryAction
import app.room.DispatcherContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal suspend inline fun BarrierRepository.timeout(timeout: Long) {
    val action = DbRetryAction(barrier = this, timeout, id = 2)
    // Already inside an open transaction: run directly, else switch to the transaction dispatcher
    if (database.isOpen && database.inTransaction()) {
        action.call()
    } else {
        // Uses the dispatcher found in the coroutine context if present, else one obtained for
        // this database.
        val dispatcher = coroutineContext[DispatcherContext]?.dispatcher
            ?: CoroutineUtils.transactionDispatcher(database)
        withContext(dispatcher) { action.call() }
    }
}
