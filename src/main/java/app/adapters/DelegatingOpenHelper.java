/*
 * Wraps another SupportOpenHelper. The database name and the write-ahead-logging switch pass
 * straight to the delegate, which getDelegate also returns. Neither close nor getWritableDatabase
 * reaches the delegate.
 */
package app.adapters;

import app.storage.SqlStatementWriter;
import app.storage.SupportDatabase;
import app.storage.SupportOpenHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class DelegatingOpenHelper implements SupportOpenHelper, DelegateProvider {
    public EmptyDatabase database;
    /**
     * Must be set before getDatabaseName or setWriteAheadLoggingEnabled is called, because both
     * dereference it directly.
     */
    public SupportOpenHelper delegate;

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean z) {
        this.delegate.setWriteAheadLoggingEnabled(z);
    }

    @Override
    public SupportOpenHelper getDelegate() {
        return this.delegate;
    }

    /**
     * Carries a query string and its bind arguments; both public fields start out null.
     */
    public static class QueryState implements SqlStatementWriter {
        public ArrayList<Object> bindArgs;
        public String query;
    }

    public static final class EmptyDatabase implements SupportDatabase {
    }

    @Override
    public void close() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public SupportDatabase getWritableDatabase() {
        Objects.requireNonNull(this.database);
        throw null;
    }
}
