/*
 * Adapts an Android SQLiteDatabase to the SupportDatabase interface, forwarding transaction,
 * execution and lifecycle calls directly to the wrapped database. Queries run through
 * rawQueryWithFactory, so the query's arguments are bound on the compiled SQLiteQuery inside a
 * cursor factory rather than passed as string selection arguments. Compiled statements come back
 * wrapped in SqliteStatementWrapper. Callers own the transaction order: beginTransaction, then
 * setTransactionSuccessful, then endTransaction.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import app.adapters.SurveyEntryDao_Impl;

import sqlitesupport.SupportDatabase;
import sqlitesupport.SupportQuery;
import sqlitesupport.SqlStatementWriter;

import java.util.List;

import app.events.LinkAnalytics;

public class SqliteDatabaseWrapper implements SupportDatabase {
    /**
     * Empty selection-argument array shared by both query paths, so the framework binds nothing
     * itself and all binding comes from SupportQuery.bindTo.
     */
    public final static String[] NO_ARGS = new String[0];

    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SqlStatementWriter compileStatement(String sql) {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public Cursor query(SupportQuery supportQuery) {
        // The factory runs after the SQL is compiled and before the cursor is built, which is
        // where the SQLiteQuery is available for binding. The SQLiteCursor it returns is the one
        // handed back to the caller.
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver, String s, SQLiteQuery sqLiteQuery) {
                supportQuery.bindTo(new SurveyEntryDao_Impl(sqLiteQuery));
                return new SQLiteCursor(sqLiteCursorDriver, s, sqLiteQuery);
            }
        }, supportQuery.getSql(), NO_ARGS, null);
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public boolean inTransaction() {
        return this.database.inTransaction();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return this.database.isWriteAheadLoggingEnabled();
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public void close() {
        this.database.close();
    }

    @Override
    public void execSQLWithArgs(String sql, Object[] bindArgs) {
        this.database.execSQL(sql, bindArgs);
    }

    @Override
    public void beginTransactionNonExclusive() {
        this.database.beginTransactionNonExclusive();
    }

    @Override
    public void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public boolean isOpen() {
        return this.database.isOpen();
    }

    @Override
    public Cursor queryWithSignal(final SupportQuery supportQuery, CancellationSignal cancellationSignal) {
        // Uses the same binding path as query, with the cancellation signal passed through so a
        // cancelled signal aborts the query with OperationCanceledException.
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver, String s, SQLiteQuery sqLiteQuery) {
                supportQuery.bindTo(new SurveyEntryDao_Impl(sqLiteQuery));
                return new SQLiteCursor(sqLiteCursorDriver, s, sqLiteQuery);
            }
        }, supportQuery.getSql(), NO_ARGS, null, cancellationSignal);
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return this.database.getAttachedDbs();
    }

    /**
     * Wraps the raw SQL in a LinkAnalytics query object and reuses the factory-based query path.
     */
    @Override
    public Cursor queryString(String string) {
        return this.query(new LinkAnalytics(string));
    }

    @Override
    public void execSQL(String sql) {
        this.database.execSQL(sql);
    }
}
