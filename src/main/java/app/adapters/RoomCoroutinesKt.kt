/*
 * Runs Room callables as suspending calls and as flows that re-run a query when its tables change.
 * createFlow registers an InvalidationTracker observer that feeds a channel, and it runs the query
 * through execute on every signal. execute and executeWithSignal choose a dispatcher in the same
 * way. If the coroutine already carries a RoomTransactionElement, they use its dispatcher.
 * Otherwise they use the database's transaction or query dispatcher. When database.j() and
 * database.f() both return true, both methods run the callable directly on the caller's thread.
 */
package app.adapters

import android.os.CancellationSignal
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import coroutines.internal.DefaultScope
import app.database.RoomDispatchers
import app.flow.Flow2
import app.flow.SafeFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object RoomCoroutinesKt {

    @JvmStatic
    fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow2<R> {
        // Each collection emits the current result, then again whenever one of tableNames is
        // invalidated.
        return SafeFlow<R> {
            // The channel is conflated, so several invalidations that arrive while a query is
            // running collapse into one pending signal. The query then runs once more, not once
            // per invalidation.
            val invalidated = Channel<Unit>(Channel.CONFLATED)
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    invalidated.trySend(Unit)
                }
            }
            // Sending a signal before the observer is added makes the first collection emit once
            // even if no table ever changes.
            invalidated.trySend(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                for (signal in invalidated) {
                    // Emits the current result of the query
                    emit(execute(db, inTransaction, callable))
                }
            } finally {
                // This runs when the collector cancels or emit throws, so the tracker never keeps
                // an observer whose flow has ended.
                db.invalidationTracker.removeObserver(observer)
            }
        }
    }

    @JvmStatic
    suspend fun <R> execute(database: RoomDatabase,
                            inTransaction: Boolean,
                            callable: Callable<R>): R {
        if (database.j() && database.f()) {
            return callable.call()
        }

        // A non-null element means this coroutine is inside a transaction that Room opened on a
        // specific dispatcher.
        val transactionContext = coroutineContext[RoomTransactionElement.Key]

        // Work inside an open transaction stays on its dispatcher; otherwise transactional work
        // goes to the transaction dispatcher and plain queries go to the query dispatcher.
        val dispatcher = transactionContext?.transactionDispatcher ?: if (inTransaction) {
            RoomDispatchers.transactionDispatcher(database)
        } else {
            RoomDispatchers.queryDispatcher(database)
        }
        return withContext(dispatcher) {
            callable.call()
        }
    }

    @JvmStatic
    suspend fun <R> executeWithSignal(
        database: RoomDatabase,
        inTransaction: Boolean,
        signal: CancellationSignal,
        callable: Callable<R>
    ): R {

        if (database.j() && database.f()) {
            return callable.call()
        }

        val transactionContext = coroutineContext[RoomTransactionElement.Key]

        val dispatcher = transactionContext?.transactionDispatcher ?: if (inTransaction) {
            RoomDispatchers.transactionDispatcher(database)
        } else {
            RoomDispatchers.queryDispatcher(database)
        }

        // The job is launched in DefaultScope, not as a child of the caller, so the caller's
        // cancellation reaches it only through invokeOnCancellation below.
        return suspendCancellableCoroutine { continuation ->
            val job = DefaultScope.launch(dispatcher) {
                try {
                    val result = callable.call()
                    continuation.resume(result)
                } catch (exception: Throwable) {
                    // Any failure from the callable is rethrown in the suspended caller instead of
                    // being lost in DefaultScope.
                    continuation.resumeWithException(exception)
                }
            }

            continuation.invokeOnCancellation {
                // Cancelling the signal as well as the job lets a query that is already running on
                // the database observe the cancellation.
                signal.cancel()
                job.cancel()
            }
        }
    }
}
