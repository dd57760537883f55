/*
 * Runs an update or delete for one entity: it acquires a statement, has the subclass bind it,
 * returns executeUpdateDelete's int, and releases the statement in finally on every path.
 */
package app.adapters;

import androidx.room.RoomDatabase;

public abstract class RowUpdateAdapter<T> extends CrashController {
    public RowUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public final int update(T t) {
        sqlite.SqlStatementWriter statement = acquire();
        try {
            bind(statement, t);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }

    public abstract void bind(sqlite.SqlStatementWriter statement, T t);
}
