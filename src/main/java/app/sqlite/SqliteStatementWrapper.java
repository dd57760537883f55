/*
 * Wraps a compiled SQLiteStatement. The superclass receives the statement, and this class keeps
 * its own reference to run update/delete statements, which return the affected row count, and
 * inserts, which return the new row id.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.adapters.SurveyEntryDao_Impl;

import sqlitesupport.SqlStatementWriter;

public class SqliteStatementWrapper extends SurveyEntryDao_Impl implements SqlStatementWriter {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }
}
