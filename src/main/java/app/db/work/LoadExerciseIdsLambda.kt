/*
 * A suspend function object that, given a transaction, runs a parameterless query for every
 * exercise id through execute on that transaction's database, with a new cancellation signal per
 * call.
 */
package app.db.work

import android.os.CancellationSignal
import app.dao.DbTransaction
import app.dao.ExerciseIdsCallable
import app.dao.RoomSqlFactory
import app.dao.execute

class LoadExerciseIdsLambda : suspend (DbTransaction) -> Any? {
    override suspend fun invoke(tx: DbTransaction): Any? {
        // The 0 is the bound argument count, which fits query text with no placeholders.
        val statement = RoomSqlFactory.acquire(0, "SELECT id from exercises")
        return execute(
            db = tx.database,
            cancellationSignal = CancellationSignal(),
            callable = ExerciseIdsCallable(tx, statement)
        )
    }
}
