package app.db.work

import app.coroutine.CoroutineUtils
import app.dao.DbCallable
import app.dao.DbTransaction
import app.room.DispatcherContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal suspend inline fun DbTransaction.readSets(keys: Set<String>) {
    val callable = DbCallable(id = 6, keys, dao = this)
    // Already inside an open transaction: run directly, else switch to the transaction dispatcher
    if (database.isOpen && database.inTransaction()) {
        callable.call()
    } else {
        // Prefer the dispatcher carried in the coroutine context; fall back to the database's
        // transaction dispatcher only when the context has none.
        val dispatcher = coroutineContext[DispatcherContext]?.dispatcher
            ?: CoroutineUtils.transactionDispatcher(database)
        withContext(dispatcher) { callable.call() }
    }
}
