/*
 * Runs the DbCallable with id 22 over the given keys, directly inside an open transaction or
 * otherwise on a transaction dispatcher.
 */
package app.db.work

import app.coroutine.CoroutineUtils
import app.dao.DbCallable
import app.dao.ExerciseDao
import app.room.DispatcherContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal suspend inline fun ExerciseDao.writeSets(keys: Set<String>) {
    val callable = DbCallable(id = 22, keys, dao = this)
    // Already inside an open transaction: run directly, else switch to the transaction dispatcher
    if (database.isOpen && database.inTransaction()) {
        callable.call()
    } else {
        // A dispatcher from the current coroutine context is preferred over a newly obtained one
        // for this database.
        val dispatcher = coroutineContext[DispatcherContext]?.dispatcher
            ?: CoroutineUtils.transactionDispatcher(database)
        withContext(dispatcher) { callable.call() }
    }
}
