/*
 * Stores and reads survey entry rows through Room: one insert, several single-statement updates, a
 * full delete, reactive Flow queries and two one-shot reads. The constructor builds one insertion
 * adapter and five shared SQL statements up front. Each write method acquires its statement, binds
 * parameters through the two converters, runs it inside a transaction and releases it afterwards.
 * The Flow methods bind their parameters once and hand Room a Callable that reruns whenever a
 * listed table changes, so the bound query object must live until that Callable is finalized.
 * Dates and times always cross into SQL as converter strings, and booleans as 1 or 0.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.content.SurveyEntry;
import app.converters.DateTimeConverter;
import app.converters.LocalDateConverter;
import app.valtarel.model.PendingSurvey;
import app.valtarel.model.SurveyCount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Implements the TimelineRepository methods with hand-written Room plumbing. Every public method
 * talks to the database field directly.
 */
public final class SurveyEntryDao extends TimelineRepository {
    /**
     * Turns LocalDate values into the strings stored in planned_date and back again; every caller
     * binds a null result as SQL NULL.
     */
    public final LocalDateConverter localDateConverter;
    /**
     * Turns DateTime values into the strings stored in downloadedAt and completedAt and back
     * again. It also formats the range bounds of observeEntriesInRange and observeStats.
     */
    public final DateTimeConverter dateTimeConverter;
    /**
     * Shared by every statement and query here; all reads and writes run against this one
     * database.
     */
    public final RoomDatabase database;
    /**
     * Writes a whole SurveyEntry row; only saveEntry uses it.
     */
    public final EntityInsertionAdapter<SurveyEntry> entryInserter;
    /**
     * Sets completedAt on the single row with a given id; used by updateTime.
     */
    public final SharedSQLiteStatement markCompletedStatement;
    /**
     * Sets completedAt and synced = 1 on every entry of one survey planned on or before a cutoff
     * date; used by updateEntryTime.
     */
    public final SharedSQLiteStatement markCompletedAndSyncedStatement;
    /**
     * Sets synced = 1 on the single row with a given id; used by deleteEntry, so that method keeps
     * the row in the table.
     */
    public final SharedSQLiteStatement markSyncedStatement;
    /**
     * Sets synced = 1 on every entry of one survey planned on or before a cutoff date, leaving
     * completedAt as it is; used by updateEntryDate.
     */
    public final SharedSQLiteStatement markSyncedUpToStatement;
    /**
     * Removes every row of survey_entries; used by clearAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;


    /**
     * Only builds the statement objects here; Room compiles the SQL from each createQuery when a
     * statement is first used.
     */
    public SurveyEntryDao(RoomDatabase database) {
        dateTimeConverter = new DateTimeConverter();
        localDateConverter = new LocalDateConverter();
        this.database = database;
        entryInserter = new EntityInsertionAdapter<SurveyEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SurveyEntry value) {
                // Bind positions 1 to 8 follow the column list in createQuery exactly; reordering
                // one side without the other writes values into the wrong columns.
                statement.bindLong(1, value.getId());
                String downloadedAtValue = dateTimeConverter.fromDateTime(value.getDownloadedAt());
                // A null converter result is bound with bindNull instead of being passed to
                // bindString; the other two date columns follow the same pattern.
                if (downloadedAtValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, downloadedAtValue);
                }
                String plannedDateValue = localDateConverter.fromLocalDate(value.getPlannedDate());
                if (plannedDateValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, plannedDateValue);
                }
                String completedAtValue = dateTimeConverter.fromDateTime(value.getCompletedAt());
                if (completedAtValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, completedAtValue);
                }
                // Booleans are stored as 1 or 0, and the read paths turn any nonzero value back
                // into true.
                final int syncedValue = value.getSynced() ? 1 : 0;
                statement.bindLong(5, syncedValue);
                statement.bindLong(6, value.getSurveyId());
                final int mandatoryValue = value.getMandatory() ? 1 : 0;
                statement.bindLong(7, mandatoryValue);
                final int deleteFlagValue = value.getDeleteFlag() ? 1 : 0;
                statement.bindLong(8, deleteFlagValue);
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, which lets SQLite assign the key when id is
                // an integer primary key. OR IGNORE skips, without an error, a row that breaks a
                // key or uniqueness constraint, so saving an id that already exists leaves the
                // stored row unchanged.
                return "INSERT OR IGNORE INTO `survey_entries` (`id`,`downloadedAt`,`planned_date`,`completedAt`,`synced`,`survey_id`,`mandatory`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        AtomicBoolean isUpdateFlagSet = new AtomicBoolean(false);
        AtomicBoolean isDeleteFlagSet = new AtomicBoolean(false);
        AtomicBoolean isDeleteFlagSet2 = new AtomicBoolean(false);
        AtomicBoolean isDeleteFlagSet3 = new AtomicBoolean(false);
        markCompletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the completion time and placeholder 2 the row id; updateTime
                // binds them in that order.
                return "\n" +
                        "        UPDATE survey_entries\n" +
                        "        SET completedAt = ?\n" +
                        "        WHERE id = ?\n" +
                        "    ";
            }
        };
        markCompletedAndSyncedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the completion time, 2 the survey id and 3 the cutoff date.
                // Because the test is planned_date <= ?, the cutoff day itself is included, and
                // entries that were already completed get their completedAt overwritten.
                return "\n" +
                        "        UPDATE survey_entries\n" +
                        "        SET \n" +
                        "        completedAt = ?,\n" +
                        "        synced = 1\n" +
                        "        WHERE survey_id = ? AND planned_date <= ?\n" +
                        "    ";
            }
        };
        markSyncedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the row id; nothing but the synced column changes.
                return "\n" +
                        "                UPDATE survey_entries\n" +
                        "                SET synced = 1\n" +
                        "                WHERE id = ?\n" +
                        "            ";
            }
        };
        markSyncedUpToStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the survey id and 2 the cutoff date; the cutoff day is
                // included.
                return "\n" +
                        "                UPDATE survey_entries\n" +
                        "                SET \n" +
                        "                synced = 1\n" +
                        "                WHERE survey_id = ? AND planned_date <= ?\n" +
                        "            ";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Takes no parameters and empties the whole table in one statement.
                return "DELETE FROM survey_entries";
            }
        };
    }

    @Override // TimelineRepository
    public void saveEntry(SurveyEntry surveyEntry) {
        // Room's guard against running this blocking write inside a coroutine-based transaction on
        // this thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the transaction back.
            entryInserter.insert(surveyEntry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateTime(long id, DateTime completedAt) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction opens. It is released in finally, after
        // endTransaction, so it goes back to the shared statement even when the update throws.
        SupportSQLiteStatement statement = markCompletedStatement.acquire();
        String op1 = dateTimeConverter.fromDateTime(completedAt);
        if (op1 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, op1);
        }

        // Zero matching rows is not an error; executeUpdateDelete just reports a count of 0, which
        // is dropped here.
        statement.bindLong(2, id);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markCompletedStatement.release(statement);
        }
    }

    @Override
    public void updateEntryTime(LocalDate date, DateTime completedAt, long id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = markCompletedAndSyncedStatement.acquire();
        String op1 = dateTimeConverter.fromDateTime(completedAt);
        if (op1 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, op1);
        }

        // Position 2 holds the survey id and position 3 the cutoff date; the SQL requires this
        // order, not the order of the method's parameters.
        statement.bindLong(2, id);

        String op2 = localDateConverter.fromLocalDate(date);
        if (op2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, op2);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markCompletedAndSyncedStatement.release(statement);
        }
    }

    @Override
    public void deleteEntry(long id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = markSyncedStatement.acquire();
        statement.bindLong(1, id);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markSyncedStatement.release(statement);
        }
    }

    @Override
    public void updateEntryDate(LocalDate date, long surveyId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = markSyncedUpToStatement.acquire();
        statement.bindLong(1, surveyId);
        String op1 = localDateConverter.fromLocalDate(date);
        if (op1 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, op1);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markSyncedUpToStatement.release(statement);
        }
    }

    @Override
    public void clearAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public Flow<List<Long>> observeIds() {
        String sql = "\n" +
                "        SELECT id FROM surveys\n" +
                "    ";
        // Acquired once with no arguments and reused on every rerun of the Callable; it is
        // released only when the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);

        // The false argument asks Room for a query without a wrapping transaction. Room reruns
        // call whenever the surveys table is invalidated.
        return CoroutinesRoom.createFlow(database, false, new String[]{"surveys"}, new Callable<List<Long>>() {

            @Override
            public List<Long> call() {
                Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The cursor count only sizes the list; a NULL id is kept as a null element
                    // rather than skipped.
                    List<Long> ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id = null;
                        if (!cursor.isNull(0)) {
                            id = cursor.getLong(0);
                        }
                        ids.add(id);
                    }
                    return ids;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<SurveyEntry>> observeEntriesInRange(DateTime from, DateTime to) {
        String sql = "\n" +
                "        SELECT * FROM survey_entries WHERE\n" +
                "        completedAt BETWEEN ? AND ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);

        // Both bounds are bound once here; every later emission reuses them, since the Callable
        // only re-executes the same statement.
        String fromValue = dateTimeConverter.fromDateTime(from);
        if (fromValue == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromValue);
        }

        String toValue = dateTimeConverter.fromDateTime(to);
        if (toValue == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, toValue);
        }

        return CoroutinesRoom.createFlow(database, false, new String[]{"survey_entries"}, new Callable<List<SurveyEntry>>() {
            @Override
            public List<SurveyEntry> call() {
                // Columns are looked up by name once per run; getColumnIndexOrThrow fails fast if
                // the table no longer has one of them.
                Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnDownloadedAt = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedAt");
                    int columnPlannedDate = CursorUtil.getColumnIndexOrThrow(cursor, "planned_date");
                    int columnCompletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    int columnSynced = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int columnSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "survey_id");
                    int columnMandatory = CursorUtil.getColumnIndexOrThrow(cursor, "mandatory");
                    int columnDeleteFlag = CursorUtil.getColumnIndexOrThrow(cursor, "deleteFlag");
                    int count = cursor.getCount();
                    List<SurveyEntry> result = new ArrayList<>(count);
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(columnId);
                        final String plannedDate;
                        final DateTime downloadedAt;
                        // NULL text columns are passed to the converters as null, so the resulting
                        // fields depend on how the converters treat null.
                        final String downloadedAtValue = cursor.isNull(columnDownloadedAt) ? null : cursor.getString(columnDownloadedAt);
                        downloadedAt = dateTimeConverter.toDateTime(downloadedAtValue);
                        final LocalDate plannedDate2;
                        plannedDate = cursor.isNull(columnPlannedDate) ? null : cursor.getString(columnPlannedDate);
                        plannedDate2 = localDateConverter.toLocalDate(plannedDate);
                        final String completedAt;
                        final DateTime completedAt2;
                        completedAt = cursor.isNull(columnCompletedAt) ? null : cursor.getString(columnCompletedAt);
                        completedAt2 = dateTimeConverter.toDateTime(completedAt);
                        final boolean synced;
                        final int syncedValue;
                        // Any nonzero integer reads as true, which matches the 1 or 0 written by
                        // the insert adapter.
                        syncedValue = cursor.getInt(columnSynced);
                        synced = syncedValue != 0;
                        final long surveyId;
                        surveyId = cursor.getLong(columnSurveyId);
                        final boolean mandatory;
                        final int mandatoryValue;
                        mandatoryValue = cursor.getInt(columnMandatory);
                        mandatory = mandatoryValue != 0;
                        final boolean deleteFlag;
                        final int deleteFlagValue;
                        deleteFlagValue = cursor.getInt(columnDeleteFlag);
                        deleteFlag = deleteFlagValue != 0;
                        // Constructor arguments follow the column order of the insert: id,
                        // downloadedAt, plannedDate, completedAt, synced, surveyId, mandatory,
                        // deleteFlag.
                        SurveyEntry _item = new SurveyEntry(id, downloadedAt, plannedDate2, completedAt2, synced, surveyId, mandatory, deleteFlag);

                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<SurveyCount>> observeStats(DateTime start, DateTime end) {
        String sql = "\n" +
                "        SELECT COUNT(*) as total,\n" +
                "        SUM(CASE WHEN se.completedAt IS NULL THEN 0 ELSE 1 END) as completed,\n" +
                "        planned_date as date\n" +
                "        FROM survey_entries se \n" +
                "        WHERE se.planned_date BETWEEN ? AND ?\n" +
                "        GROUP BY se.planned_date ORDER BY se.planned_date DESC\n" +
                "    ";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        // Both bounds are formatted as DateTime strings and compared with the planned_date text
        // column; BETWEEN includes both ends.
        String startValue = dateTimeConverter.fromDateTime(start);
        if (startValue == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, startValue);
        }

        String endValue = dateTimeConverter.fromDateTime(end);
        if (endValue == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, endValue);
        }

        // Reruns on each change to survey_entries, so the counts follow later inserts and
        // completions.
        return CoroutinesRoom.createFlow(database, false, new String[]{"survey_entries"}, new Callable<List<SurveyCount>>() {
            @Override
            public List<SurveyCount> call() {
                Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int columnTotal = CursorUtil.getColumnIndexOrThrow(cursor, "total");
                    int columnCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int columnDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");

                    int count = cursor.getCount();
                    List<SurveyCount> result = new ArrayList<>(count);
                    while (cursor.moveToNext()) {
                        final int total = cursor.getInt(columnTotal);
                        // SUM over a group always sees at least one row here, because GROUP BY
                        // only forms groups that exist; it yields 0 when none are completed.
                        final int completed = cursor.getInt(columnCompleted);
                        final String date_temp = cursor.isNull(columnDate) ? null : cursor.getString(columnDate);
                        final LocalDate date;
                        date = localDateConverter.toLocalDate(date_temp);
                        SurveyCount _item = new SurveyCount(total, completed, date);

                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<PendingSurvey>> observeEntries(long surveyId, LocalDate date) {
        // '-'||2||' days' builds the modifier for SQLite's date(), so for date D the window runs
        // from D minus two days to D, inclusive. A scalar subquery returns its first row, so ORDER
        // BY planned_date DESC yields the latest completed planned date. When none exists it
        // yields NULL, the > test is not true, and the COUNT(*) = 0 branch keeps the rows instead.
        String sql = "\n" +
                "        SELECT * FROM PendingSurvey\n" +
                "        \n" +
                "        WHERE ((plannedDate BETWEEN date(?, '-'||2||' days') AND ?) OR mandatory = 1)\n" +
                "\t\tAND surveyId = ?\n" +
                "\t\tAND (plannedDate > (SELECT planned_date FROM survey_entries WHERE survey_id = ? AND completedAt IS NOT NULL ORDER BY planned_date DESC) \n" +
                "            OR (SELECT COUNT(*) FROM survey_entries WHERE survey_id = ? AND completedAt IS NOT NULL ORDER BY planned_date DESC) = 0 )\n" +
                "        ORDER BY plannedDate DESC\n" +
                "\n" +
                "    ";
        // Five placeholders: 1 and 2 both take the same date string as the window's end points,
        // and 3 to 5 all take the survey id, one for the outer filter and one for each subquery.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 5);
        String fromDateValue = localDateConverter.fromLocalDate(date);
        if (fromDateValue == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromDateValue);
        }
        String toDateValue = localDateConverter.fromLocalDate(date);
        if (toDateValue == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, toDateValue);
        }
        _statement.bindLong(3, surveyId);
        _statement.bindLong(4, surveyId);
        _statement.bindLong(5, surveyId);
        // Watches both PendingSurvey and survey_entries because the query reads both. A new
        // completion in survey_entries moves the cutoff and triggers a new list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"PendingSurvey", "survey_entries"}, new Callable<List<PendingSurvey>>() {
            @Override
            public List<PendingSurvey> call() {
                Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int columnEntryId = CursorUtil.getColumnIndexOrThrow(cursor, "entryId");
                    int columnSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
                    int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
                    int columnPlannedDate = CursorUtil.getColumnIndexOrThrow(cursor, "plannedDate");

                    int columnCompletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");

                    int columnMandatory = CursorUtil.getColumnIndexOrThrow(cursor, "mandatory");

                    int count = cursor.getCount();
                    List<PendingSurvey> result = new ArrayList<>(count);
                    while (cursor.moveToNext()) {

                        final long entryId = cursor.getLong(columnEntryId);
                        final long surveyId = cursor.getLong(columnSurveyId);

                        final String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);

                        final long programId = cursor.getLong(columnProgramId);

                        final String plannedDateTemp = cursor.isNull(columnPlannedDate) ? null : cursor.getString(columnPlannedDate);
                        final LocalDate plannedDate;
                        plannedDate = localDateConverter.toLocalDate(plannedDateTemp);

                        final String completedAtTemp = cursor.isNull(columnCompletedAt) ? null : cursor.getString(columnCompletedAt);
                        final DateTime completedAt;
                        completedAt = dateTimeConverter.toDateTime(completedAtTemp);

                        final boolean mandatory;
                        final int mandatory_temp;
                        mandatory_temp = cursor.getInt(columnMandatory);
                        mandatory = mandatory_temp != 0;

                        // The constructor takes programId before title, unlike the order in which
                        // the columns are read above.
                        PendingSurvey item = new PendingSurvey(entryId, surveyId, programId, title, plannedDate, completedAt, mandatory);

                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object loadEntries(long surveyId, LocalDate date, Continuation<? super List<PendingSurvey>> cont) {
        String sql = "\n" +
                "        SELECT * FROM PendingSurvey\n" +
                "        WHERE ((plannedDate BETWEEN date(?, '-'||2||' days') AND ?) OR mandatory = 1)\n" +
                "\t\tAND surveyId = ?\n" +
                "\t\tAND (plannedDate > (SELECT planned_date FROM survey_entries WHERE survey_id = ? AND completedAt IS NOT NULL ORDER BY planned_date DESC) \n" +
                "            OR (SELECT COUNT(*) FROM survey_entries WHERE survey_id = ? AND completedAt IS NOT NULL ORDER BY planned_date DESC) = 0 )\n" +
                "        ORDER BY plannedDate DESC\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 5);
        String fromDateValue = localDateConverter.fromLocalDate(date);
        if (fromDateValue == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromDateValue);
        }
        String toDateValue = localDateConverter.fromLocalDate(date);
        if (toDateValue == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, toDateValue);
        }
        _statement.bindLong(3, surveyId);
        _statement.bindLong(4, surveyId);
        _statement.bindLong(5, surveyId);
        // The signal is passed to DBUtil.query, so cancelling the calling coroutine can cancel the
        // running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // CoroutinesRoom.execute runs the Callable off the caller's thread; false again means no
        // wrapping transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PendingSurvey>>() {

            @Override
            public List<PendingSurvey> call() {
                Cursor cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // The column names must match what PendingSurvey exposes; the Flow variant
                    // reads the same seven columns.
                    int columnEntryId = CursorUtil.getColumnIndexOrThrow(cursor, "entryId");
                    int columnSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
                    int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
                    int columnPlannedDate = CursorUtil.getColumnIndexOrThrow(cursor, "plannedDate");
                    int columnCompletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    int columnMandatory = CursorUtil.getColumnIndexOrThrow(cursor, "mandatory");

                    // Only sizes the result list; an empty cursor gives an empty list, not null.
                    int count = cursor.getCount();
                    List<PendingSurvey> result = new ArrayList<>(count);
                    while (cursor.moveToNext()) {

                        final long entryId = cursor.getLong(columnEntryId);
                        final long surveyId = cursor.getLong(columnSurveyId);

                        final String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);

                        final long programId = cursor.getLong(columnProgramId);

                        final String plannedDateTemp = cursor.isNull(columnPlannedDate) ? null : cursor.getString(columnPlannedDate);
                        final LocalDate plannedDate;
                        plannedDate = localDateConverter.toLocalDate(plannedDateTemp);

                        final String completedAtTemp = cursor.isNull(columnCompletedAt) ? null : cursor.getString(columnCompletedAt);
                        final DateTime completedAt;
                        completedAt = dateTimeConverter.toDateTime(completedAtTemp);

                        final boolean mandatory;
                        final int mandatory_temp;
                        mandatory_temp = cursor.getInt(columnMandatory);
                        mandatory = mandatory_temp != 0;

                        // Argument order matches the Flow variant: entryId, surveyId, programId,
                        // title, plannedDate, completedAt, mandatory.
                        PendingSurvey item = new PendingSurvey(entryId, surveyId, programId, title, plannedDate, completedAt, mandatory);

                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Released right after the single run, because unlike the Flow methods this
                    // Callable never runs a second time.
                    _statement.release();
                }
            }
        }, cont);
    }

    @Override
    public List<SurveyEntry> getEntries() {
        String sql = "\n" +
                "                SELECT * FROM survey_entries\n" +
                "                WHERE completedAt IS NOT NULL AND synced = 0\n" +
                "            ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // Runs on the calling thread, so Room's guard against blocking inside a coroutine
        // transaction comes before the query.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnDownloadedAt = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedAt");
            final int columnPlannedDate = CursorUtil.getColumnIndexOrThrow(cursor, "planned_date");
            final int columnCompletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
            final int columnSynced = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            final int columnSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "survey_id");
            final int columnMandatory = CursorUtil.getColumnIndexOrThrow(cursor, "mandatory");
            final int columnDeleteFlag = CursorUtil.getColumnIndexOrThrow(cursor, "deleteFlag");
            // The count only sets the list's initial capacity; no rows gives an empty list.
            final int _cursorSize = cursor.getCount();
            final List<SurveyEntry> _result = new ArrayList<SurveyEntry>(_cursorSize);
            while (cursor.moveToNext()) {
                final SurveyEntry _item;
                final long id;
                id = cursor.getLong(columnId);
                final DateTime downloadedAt;
                final String downloadedAt_temp;
                downloadedAt_temp = cursor.isNull(columnDownloadedAt) ? null : cursor.getString(columnDownloadedAt);
                downloadedAt = dateTimeConverter.toDateTime(downloadedAt_temp);
                final LocalDate plannedDate;
                final String plannedDate_temp;
                plannedDate_temp = cursor.isNull(columnPlannedDate) ? null : cursor.getString(columnPlannedDate);
                plannedDate = localDateConverter.toLocalDate(plannedDate_temp);
                final DateTime completedAt;
                final String completedAt_temp;
                completedAt_temp = cursor.isNull(columnCompletedAt) ? null : cursor.getString(columnCompletedAt);
                completedAt = dateTimeConverter.toDateTime(completedAt_temp);
                final boolean synced;
                final int synced_temp;
                synced_temp = cursor.getInt(columnSynced);
                // Rows here always read synced as false, given the WHERE clause, but the value is
                // still read from the cursor like the other columns.
                synced = synced_temp != 0;

                final long surveyId;
                surveyId = cursor.getLong(columnSurveyId);

                final boolean mandatory;
                final int mandatory_temp;
                mandatory_temp = cursor.getInt(columnMandatory);
                mandatory = mandatory_temp != 0;

                final boolean deleteFlag;
                final int deleteFlag_temp;
                deleteFlag_temp = cursor.getInt(columnDeleteFlag);
                deleteFlag = deleteFlag_temp != 0;

                // Builds each entry in the same argument order that the insert adapter binds.
                _item = new SurveyEntry(id, downloadedAt, plannedDate, completedAt, synced, surveyId, mandatory, deleteFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the query object then returns to Room's pool, whether
            // or not reading a row threw.
            cursor.close();
            _statement.release();
        }
    }
}
