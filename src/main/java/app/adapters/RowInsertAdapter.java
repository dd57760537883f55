/*
 * Runs a Room insert for one entity: it acquires a statement, lets the subclass bind the entity's
 * values, executes the insert, and releases the statement in finally even when binding or
 * executing throws. insertAndGetId returns executeInsert's long, while execute discards it.
 */
package app.adapters;

import androidx.room.RoomDatabase;

public abstract class RowInsertAdapter<T> extends CrashController {
    public RowInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public final void execute(T t) {
        sqlite.SqlStatementWriter statement = acquire();
        try {
            bind(statement, t);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final long insertAndGetId(T t) {
        sqlite.SqlStatementWriter statement = acquire();
        try {
            bind(statement, t);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public abstract void bind(sqlite.SqlStatementWriter statement, T t);
}
