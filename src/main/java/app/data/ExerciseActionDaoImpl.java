/*
 * Maps exercise actions and barrier rows between entities and SQLite through Room insert/update
 * adapters, raw queries and one shared delete statement. The constructor builds the adapters once,
 * and they are reused for every write. Each blocking write opens its own transaction and commits
 * only if the adapter call returns normally. Each read binds its arguments to a pooled
 * RoomSQLiteQuery, walks the cursor into entities and closes the cursor in a finally block. The
 * suspending variants hand callables to CoroutinesRoom, and observeActions returns a Flow that
 * reruns its per-day statistics query whenever one of its three source tables changes.
 */
package app.data;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.content.ExerciseAction;
import app.converters.DateTimeConverter;
import app.converters.LocalDateConverter;
import app.barrier.Barrier;
import app.valtarel.model.Stats;

import com.lantalia.valtarel.core.network.model.ApiExerciseAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Both adapters for ExerciseAction bind the same seventeen columns in the same order; any new
 * column must be added to both SQL strings, both bind methods and the cursor mapping in
 * getAllExerciseActions.
 */
public final class ExerciseActionDaoImpl extends ExerciseActionSync {
    /**
     * ExerciseActionUpsertTask also opens transactions on this database, so every transaction
     * begun by either class ends on the same instance.
     */
    public final RoomDatabase database;
    /**
     * Read directly by ExerciseActionUpsertTask as well as by insert and insertExerciseActions, so
     * its SQL and binding govern every exercise-action insert.
     */
    public final EntityInsertionAdapter<ExerciseAction> exerciseActionInsertAdapter;
    public final EntityInsertionAdapter<Barrier> barrierInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<ExerciseAction> exerciseActionUpdateAdapter;
    /**
     * Runs DELETE FROM programs with no arguments; only clear uses it, acquiring and releasing it
     * around each call.
     */
    public final SharedSQLiteStatement clearProgramsStatement;

    /**
     * Turns DateTime into the string stored in updatedAt and downloadedAt, and back again when
     * rows are read; observeActions also uses it to bind its date arguments.
     */
    public final DateTimeConverter dateTimeConverter = new DateTimeConverter();
    /**
     * Used only to parse the date column returned by observeActions into a LocalDate.
     */
    public final LocalDateConverter localDateConverter = new LocalDateConverter();

    public ExerciseActionDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        this.exerciseActionInsertAdapter = new EntityInsertionAdapter<ExerciseAction>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid: an
                // entity with id 0 gets a new row, while one with id 5 replaces the existing row 5
                // through OR REPLACE.
                return "INSERT OR REPLACE INTO `exercise_actions` (`id`,`exerciseActionId`,`updatedAt`,`downloadedAt`,`synced`,`duration`,`thr`,`hold`,`feedback`,`painLevel`,`reps`,`rpe`,`sets`,`weight`,`percentage`,`program_exercise_id`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseAction entity) {
                // The id is bound as-is; only the SQL nullif turns 0 into NULL, so a negative id
                // is stored literally.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getExerciseActionId());
                // The converter's string goes into the column; when it yields null the column
                // becomes NULL, so a missing timestamp reads back as null.
                final String _tmp = dateTimeConverter.fromDateTime(entity.getUpdatedAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = dateTimeConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                // Booleans are stored as 1 or 0; getAllExerciseActions reads any nonzero value
                // back as true.
                final int _tmp_2 = entity.getSynced() ? 1 : 0;
                statement.bindLong(5, (long) _tmp_2);
                // Each nullable Integer field is checked before it is unboxed, because unboxing a
                // null would throw NullPointerException instead of storing NULL.
                if (entity.getDuration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, (long) entity.getDuration());
                }
                if (entity.getThr() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long) entity.getThr());
                }
                if (entity.getHold() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, (long) entity.getHold());
                }
                if (entity.getFeedback() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getFeedback());
                }
                if (entity.getPainLevel() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) entity.getPainLevel());
                }
                // reps, sets, percentage and programExerciseId are bound without a null check, so
                // the entity must always supply them.
                statement.bindLong(11, (long) entity.getReps());
                if (entity.getRpe() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) entity.getRpe());
                }
                statement.bindLong(13, (long) entity.getSets());
                if (entity.getWeight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, (long) entity.getWeight());
                }
                statement.bindLong(15, (long) entity.getPercentage());
                statement.bindLong(16, entity.getProgramExerciseId());
                final int _tmp_3 = entity.getDeleteFlag() ? 1 : 0;
                statement.bindLong(17, (long) _tmp_3);
            }
        };
        this.barrierInsertAdapter = new EntityInsertionAdapter<Barrier>(__db) {
            @Override
            public String createQuery() {
                // A row whose key conflicts with an existing barrier replaces that barrier instead
                // of failing.
                return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Barrier entity) {
                // localId is always bound, while entityName and remoteId become NULL when absent.
                statement.bindLong(1, entity.getLocalId());
                if (entity.getEntityName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEntityName());
                }
                if (entity.getRemoteId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRemoteId());
                }
            }
        };
        // Created but never kept.
        new AtomicBoolean(false);
        this.exerciseActionUpdateAdapter = new EntityDeletionOrUpdateAdapter<ExerciseAction>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values collide with a uniqueness constraint,
                // SQLite deletes the conflicting rows and then applies the update.
                return "UPDATE OR REPLACE `exercise_actions` SET `id` = ?,`exerciseActionId` = ?,`updatedAt` = ?,`downloadedAt` = ?,`synced` = ?,`duration` = ?,`thr` = ?,`hold` = ?,`feedback` = ?,`painLevel` = ?,`reps` = ?,`rpe` = ?,`sets` = ?,`weight` = ?,`percentage` = ?,`program_exercise_id` = ?,`deleteFlag` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseAction entity) {
                // Parameters 1 to 17 follow the SET list and bind exactly as in the insert
                // adapter, including id, so the row keeps its key.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getExerciseActionId());
                final String _tmp = dateTimeConverter.fromDateTime(entity.getUpdatedAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = dateTimeConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final int _tmp_2 = entity.getSynced() ? 1 : 0;
                statement.bindLong(5, (long) _tmp_2);
                if (entity.getDuration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, (long) entity.getDuration());
                }
                if (entity.getThr() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long) entity.getThr());
                }
                if (entity.getHold() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, (long) entity.getHold());
                }
                if (entity.getFeedback() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getFeedback());
                }
                if (entity.getPainLevel() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) entity.getPainLevel());
                }
                statement.bindLong(11, (long) entity.getReps());
                if (entity.getRpe() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) entity.getRpe());
                }
                statement.bindLong(13, (long) entity.getSets());
                if (entity.getWeight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, (long) entity.getWeight());
                }
                statement.bindLong(15, (long) entity.getPercentage());
                statement.bindLong(16, entity.getProgramExerciseId());
                final int _tmp_3 = entity.getDeleteFlag() ? 1 : 0;
                statement.bindLong(17, (long) _tmp_3);
                // The 18th parameter feeds WHERE id = ?. An entity with id 7 rewrites row 7, and
                // if no such row exists nothing changes and no error is raised.
                statement.bindLong(18, entity.getId());
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and hands the same statement to callers
        // who acquire it, one at a time.
        this.clearProgramsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM programs";
                return _query;
            }
        };
    }

    @Override
    public Barrier findBarrier(String remoteId, String entityName) {
        // LIMIT 1 returns at most one barrier. Because SQL's = never matches NULL, a null remoteId
        // or entityName always yields no row, so this method returns null.
        final String _sql = "SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1";
        // The second argument is the number of placeholders; the pooled query must be released
        // after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        _argIndex = 2;
        if (entityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityName);
        }
        // Room throws here if the calling thread is inside a suspending transaction, because this
        // blocking read would otherwise bypass it.
        this.database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the blocking read runs to completion once started.
        final Cursor _cursor = query(this.database, _statement, false, null);
        try {
            // Each getColumnIndexOrThrow call fails fast with an exception if the barriers table
            // lacks that column, instead of reading a wrong index.
            final int _cursorIndexOfLocalId = getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfEntityName = getColumnIndexOrThrow(_cursor, "entityName");
            final int _cursorIndexOfRemoteId = getColumnIndexOrThrow(_cursor, "remoteId");
            final Barrier _result;
            // Only the first matching row is mapped; with no match, the result is null.
            if (_cursor.moveToFirst()) {
                final long _tmpLocalId;
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                final String _tmpEntityName;
                if (_cursor.isNull(_cursorIndexOfEntityName)) {
                    _tmpEntityName = null;
                } else {
                    _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
                }
                final String _tmpRemoteId;
                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                    _tmpRemoteId = null;
                } else {
                    _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                }
                _result = new Barrier(_tmpLocalId, _tmpEntityName, _tmpRemoteId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled statement
            // even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same lookup as findBarrier but keyed by localId, which is bound as a long and so can never
     * be null; only a null entityName makes it always return null.
     */
    public Barrier findBarrierByLocalIdAndEntityName(long localId, String entityName) {
        final String _sql = "SELECT * from barriers where localId = ? AND entityName = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localId);
        _argIndex = 2;
        if (entityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityName);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfEntityName = getColumnIndexOrThrow(_cursor, "entityName");
            final int _cursorIndexOfRemoteId = getColumnIndexOrThrow(_cursor, "remoteId");
            final Barrier _result;
            if (_cursor.moveToFirst()) {
                final long _tmpLocalId;
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                final String _tmpEntityName;
                if (_cursor.isNull(_cursorIndexOfEntityName)) {
                    _tmpEntityName = null;
                } else {
                    _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
                }
                final String _tmpRemoteId;
                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                    _tmpRemoteId = null;
                } else {
                    _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                }
                _result = new Barrier(_tmpLocalId, _tmpEntityName, _tmpRemoteId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(final Object obj) {
        // Any argument that is not an ExerciseAction fails here with ClassCastException before a
        // transaction starts.
        final ExerciseAction exerciseAction = (ExerciseAction) obj;
        this.database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction, so it either commits fully or is rolled back.
        this.database.beginTransaction();
        try {
            // Returns the rowid of the stored row; for an entity with id 0 this is the newly
            // assigned id the caller needs to learn.
            final long _result = this.exerciseActionInsertAdapter.insertAndReturnId(exerciseAction);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; an exception
            // from the adapter skips that call, so the insert is rolled back.
            this.database.endTransaction();
        }
    }

    @Override
    public void addBarrier(Barrier barrier) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The barrier is written with INSERT OR REPLACE, so adding one whose key already
            // exists overwrites it.
            this.barrierInsertAdapter.insert(barrier);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public Object saveExerciseAction(ExerciseAction exerciseAction,
                                     Continuation<? super Long> continuation) {
        // The true flag makes CoroutinesRoom run the task inside a transaction on Room's writer
        // context; the task's own begin/end nests inside it.
        return CoroutinesRoom.execute(this.database, true, new ExerciseActionUpsertTask(this, exerciseAction), continuation);
    }

    public Object insertExerciseActions(List<? extends ExerciseAction> exerciseAction,
                                        Continuation<? super List<Long>> continuation) {
        // All rows are inserted in one transaction, so either the whole list is stored or, on an
        // exception, none of it is.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // The returned ids follow the input order, one per element; an empty input
                    // gives an empty list.
                    List<Long> _result = exerciseActionInsertAdapter.insertAndReturnIdsList(exerciseAction);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void update(final Object obj) {
        final ExerciseAction exerciseAction = (ExerciseAction) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is discarded, so callers cannot
            // tell whether a row with that id existed.
            this.exerciseActionUpdateAdapter.handle(exerciseAction);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flow<List<Stats>> observeActions(DateTime today, long programId) {
        // Each int_vals value i shifts the bound day by i days and is joined to program exercises
        // dated on that day and their actions. For one day with two program exercises, one with an
        // action at percentage 80 and one without, adherenceAvg is (80+0)/2 = 40, painAvg averages
        // only non-null pain levels, and exerciseCount is 2. Because the WHERE tests
        // pe.program_id, offsets with no program exercise of this program yield no row.
        final String _sql = "\n"
                + "            SELECT\n"
                + "            AVG(COALESCE(ea.percentage, 0))  as adherenceAvg, --get average percentage, use 0 when no entry per program_exercise\n"
                + "            COALESCE(AVG(ea.painLevel), 0) as painAvg, --get average pain from existing entries, use 0 when no\n"
                + "            COUNT(*) as exerciseCount,\n"
                + "            date(?, '+'||help.i|| ' days') as date\n"
                + "            FROM int_vals as help\n"
                + "            LEFT JOIN program_exercises as pe ON date(?, '+'||help.i|| ' days') = date(pe.date)\n"
                + "            LEFT JOIN exercise_actions as ea ON ea.program_exercise_id = pe.id\n"
                + "            WHERE pe.program_id = ?\n"
                + "            GROUP BY pe.date\n"
                + "    ";
        // Three placeholders: the base day appears twice in the SQL (in the select list and in the
        // join), and the program id fills the third.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Both date placeholders receive the same converted string, so the reported date and the
        // joined date refer to the same day.
        final String _tmp = dateTimeConverter.fromDateTime(today);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateTimeConverter.fromDateTime(today);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, programId);
        // The Flow re-queries whenever int_vals, program_exercises or exercise_actions changes;
        // false means each run is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"int_vals",
                "program_exercises", "exercise_actions"}, new Callable<List<Stats>>() {
            @Override
            public List<Stats> call() throws Exception {
                final Cursor _cursor = query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAdherenceAvg = getColumnIndexOrThrow(_cursor,
                            "adherenceAvg");
                    final int _cursorIndexOfPainAvg = getColumnIndexOrThrow(_cursor, "painAvg");
                    final int _cursorIndexOfExerciseCount = getColumnIndexOrThrow(_cursor, "exerciseCount");
                    final int _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "date");
                    // The cursor's row count presizes the list, so it is allocated once for the
                    // number of days returned.
                    final List<Stats> _result = new ArrayList<Stats>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Stats _item;
                        final Integer _tmpAdherenceAvg;
                        // Each aggregate is mapped to null when SQLite returns NULL, because Stats
                        // takes Integer values.
                        if (_cursor.isNull(_cursorIndexOfAdherenceAvg)) {
                            _tmpAdherenceAvg = null;
                        } else {
                            _tmpAdherenceAvg = _cursor.getInt(_cursorIndexOfAdherenceAvg);
                        }
                        final Integer _tmpPainAvg;
                        if (_cursor.isNull(_cursorIndexOfPainAvg)) {
                            _tmpPainAvg = null;
                        } else {
                            _tmpPainAvg = _cursor.getInt(_cursorIndexOfPainAvg);
                        }
                        final Integer _tmpExerciseCount;
                        if (_cursor.isNull(_cursorIndexOfExerciseCount)) {
                            _tmpExerciseCount = null;
                        } else {
                            _tmpExerciseCount = _cursor.getInt(_cursorIndexOfExerciseCount);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        // A null date string goes to the converter as null; what it returns then
                        // depends on the converter.
                        final LocalDate _tmpDate_1 = localDateConverter.toLocalDate(_tmpDate);
                        _item = new Stats(_tmpAdherenceAvg, _tmpPainAvg, _tmpExerciseCount,
                                _tmpDate_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused by every emission of the Flow, so it is released only when this
            // callable is finalized, not after each run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getAllExerciseActions(Continuation<? super List<ExerciseAction>> continuation) {
        // Only rows with synced = 0 are returned, so rows marked synced are left out of the
        // result.
        final String _sql = "\n"
                + "        SELECT * FROM exercise_actions WHERE synced = 0\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine triggers this signal, which aborts the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<ExerciseAction>>() {
            @Override
            public List<ExerciseAction> call() throws Exception {
                final Cursor _cursor = query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfExerciseActionId = getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfDownloadedAt = getColumnIndexOrThrow(_cursor, "downloadedAt");
                    final int _cursorIndexOfSynced = getColumnIndexOrThrow(_cursor, "synced");
                    final int _cursorIndexOfDuration = getColumnIndexOrThrow(_cursor, "duration");
                    // The thr column maps to the value passed as the threshold argument of the
                    // ExerciseAction constructor.
                    final int _cursorIndexOfThreshold = getColumnIndexOrThrow(_cursor, "thr");
                    final int _cursorIndexOfHold = getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfFeedback = getColumnIndexOrThrow(_cursor, "feedback");
                    final int _cursorIndexOfPainLevel = getColumnIndexOrThrow(_cursor, "painLevel");
                    final int _cursorIndexOfReps = getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfRpe = getColumnIndexOrThrow(_cursor, "rpe");
                    final int _cursorIndexOfSets = getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfWeight = getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfPercentage = getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfProgramExerciseId = getColumnIndexOrThrow(_cursor, "program_exercise_id");
                    final int _cursorIndexOfDeleteFlag = getColumnIndexOrThrow(_cursor, "deleteFlag");
                    final List<ExerciseAction> _result = new ArrayList<ExerciseAction>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExerciseAction _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpExerciseActionId;
                        _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final DateTime _tmpUpdatedAt_1 = dateTimeConverter.toDateTime(_tmpUpdatedAt);
                        final String _tmpDownloadedAt;
                        if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
                            _tmpDownloadedAt = null;
                        } else {
                            _tmpDownloadedAt = _cursor.getString(_cursorIndexOfDownloadedAt);
                        }
                        final DateTime _tmpDownloadedAt_1 = dateTimeConverter.toDateTime(_tmpDownloadedAt);
                        final boolean _tmpSynced;
                        final int _tmp;
                        // synced and deleteFlag are stored as integers; any nonzero value maps to
                        // true.
                        _tmp = _cursor.getInt(_cursorIndexOfSynced);
                        _tmpSynced = _tmp != 0;
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpThreshold;
                        if (_cursor.isNull(_cursorIndexOfThreshold)) {
                            _tmpThreshold = null;
                        } else {
                            _tmpThreshold = _cursor.getInt(_cursorIndexOfThreshold);
                        }
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final String _tmpFeedback;
                        if (_cursor.isNull(_cursorIndexOfFeedback)) {
                            _tmpFeedback = null;
                        } else {
                            _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
                        }
                        final Integer _tmpPainLevel;
                        if (_cursor.isNull(_cursorIndexOfPainLevel)) {
                            _tmpPainLevel = null;
                        } else {
                            _tmpPainLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                        }
                        final int _tmpReps;
                        _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        final Integer _tmpRpe;
                        if (_cursor.isNull(_cursorIndexOfRpe)) {
                            _tmpRpe = null;
                        } else {
                            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
                        }
                        final int _tmpSets;
                        _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final int _tmpPercentage;
                        _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        final long _tmpProgramExerciseId;
                        _tmpProgramExerciseId = _cursor.getLong(_cursorIndexOfProgramExerciseId);
                        final boolean _tmpDeleteFlag;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteFlag);
                        _tmpDeleteFlag = _tmp_1 != 0;
                        // The arguments must follow the constructor's parameter order, which
                        // matches the column order of both adapters.
                        _item = new ExerciseAction(_tmpId, _tmpExerciseActionId, _tmpUpdatedAt_1,
                                _tmpDownloadedAt_1, _tmpSynced, _tmpDuration, _tmpThreshold, _tmpHold,
                                _tmpFeedback, _tmpPainLevel, _tmpReps, _tmpRpe, _tmpSets, _tmpWeight,
                                _tmpPercentage, _tmpProgramExerciseId, _tmpDeleteFlag);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query runs once, so unlike observeActions it is released as soon as the
                    // rows are read.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts, so releasing it in
        // finally balances the acquire even if the delete throws.
        final SupportSQLiteStatement _stmt = this.clearProgramsStatement.acquire();
        this.database.beginTransaction();
        try {
            // The affected row count is ignored; clearing an empty programs table simply commits a
            // no-op.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing the statement lets the next clear reuse the same compiled statement.
            this.clearProgramsStatement.release(_stmt);
        }
    }

    @Override
    public void saveExerciseActions(List<ApiExerciseAction> dtos) {
        // Every write the inherited method makes runs in this one transaction, so a failure
        // partway leaves none of them committed.
        this.database.beginTransaction();
        try {
            super.saveExerciseActions(dtos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void saveExerciseAction(ExerciseAction exerciseAction, String synapseTempId,
                                   String synapseRemoteId) {
        // Wraps the inherited save in a transaction, so all of its writes commit together or are
        // rolled back together.
        this.database.beginTransaction();
        try {
            super.saveExerciseAction(exerciseAction, synapseTempId, synapseRemoteId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
