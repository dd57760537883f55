/*
 * Stores program exercises and barrier rows in a Room database and reads program exercises back as
 * ProgramDayExercise, ProgramExerciseDetail and TimelineExerciseStats values. Writes go through
 * the insert and update adapters and the shared statements built once in the constructor, and each
 * write runs in its own transaction. The two save methods wrap the inherited ProgramExerciseSync
 * logic in one transaction. Range queries turn their DateTime limits into strings with the shared
 * DateTimeConverter before binding. Observe methods return Flows that re-run their query whenever
 * Room reports a write to the listed table names, while get methods run once as suspending calls.
 * Removal can take two steps: deleteById sets deleteFlag on a program's rows, and deleteFlagged or
 * getCount later deletes the flagged rows.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.barrier.Barrier;
import app.content.ProgramExercise;
import app.converters.UriConverter;
import app.valtarel.model.ProgramDayExercise;
import app.valtarel.model.ProgramExerciseDetail;
import app.valtarel.model.TimelineExerciseStats;
import app.converters.DateTimeConverter;

import com.lantalia.valtarel.core.network.model.ApiProgramExercise;




import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

/**
 * Holds only final fields, all set when the object is built. Every method works through the single
 * RoomDatabase passed to the constructor, so transactions, statement pools and Flow invalidation
 * are those of that database.
 */
public final class ProgramExerciseDaoImpl extends ProgramExerciseSync {

    /**
     * Every query, transaction and Flow in this class runs against this database. The adapters and
     * shared statements below were built from it too, so they belong to this database and no
     * other.
     */
    public final RoomDatabase database;
    /**
     * Used only by insert. It binds all 19 columns of a ProgramExercise in the same order as the
     * column list of its INSERT statement.
     */
    public final EntityInsertionAdapter<ProgramExercise> insertAdapter;
    /**
     * Used only by addBarrier. It writes the three barrier columns with replace-on-conflict
     * semantics.
     */
    public final EntityInsertionAdapter<Barrier> barrierInsertAdapter;
    /**
     * Used only by update. It rewrites every column of the row matched by the entity's current id.
     */
    public final EntityDeletionOrUpdateAdapter<ProgramExercise> updateAdapter;
    /**
     * Shared by both adapters, every range query and every row mapper. Stored date strings and
     * bound range limits therefore always share one string form, and changing that form changes
     * how BETWEEN compares the rows already stored.
     */
    public final DateTimeConverter dateConverter = new DateTimeConverter();
    /**
     * Used only when reading, to turn the thumbnailUrl and videoUrl text columns into Uri values.
     * No write path in this class goes through it.
     */
    public final UriConverter uriConverter = new UriConverter();
    /**
     * Acquired by deleteById. It flags the rows of one program and does not delete them.
     */
    public final SharedSQLiteStatement markDeletedStatement;
    /**
     * Shared by getCount and deleteFlagged, which run the same DELETE. Only one of them hands the
     * affected row count back to the caller.
     */
    public final SharedSQLiteStatement deleteFlaggedStatement;
    /**
     * Acquired only by clear. It empties program_exercises without a WHERE clause.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only creates the adapter and statement objects. Room compiles each SQL string when the
     * statement is first acquired, so an error in the SQL shows up at the first call that uses it,
     * not at construction.
     */
    public ProgramExerciseDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        // Each call to insert borrows this adapter's compiled statement, rebinds all parameters
        // through bind, and executes it.
        this.insertAdapter = new EntityInsertionAdapter<ProgramExercise>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key to an
                // integer primary key. For example, an entity with id 0 becomes a new row, while
                // one with id 42 replaces any existing row 42. OR REPLACE first deletes any
                // existing row whose key or unique column would clash, then inserts.
                return "INSERT OR REPLACE INTO `program_exercises` (`id`,`programExerciseId`,`downloadedAt`,`date`,`number`,`week`,`additionalInstructions`,`reps`,`sets`,`weight`,`hold`,`duration`,`rpe`,`thr`,`heartRate`,`seen`,`program_id`,`exercise_id`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indexes match the column list one to one: 1 is id, 16 is seen and 19 is
            // deleteFlag. Adding or reordering a column needs the same change here, in the update
            // adapter's bind, and in the index of that statement's WHERE parameter.
            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramExercise entity) {
                // Bound as a plain long. nullif in the SQL, not this code, decides whether 0 means
                // a new row.
                stmt.bindLong(1, entity.getId());
                // programExerciseId is nullable. A null becomes SQL NULL instead of failing on
                // unboxing.
                if (entity.getProgramExerciseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, entity.getProgramExerciseId());
                }
                // The converter's string form is bound as text. If the converter returns null, for
                // example for a missing downloadedAt, the column stores NULL.
                String _tmp = dateConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // date is the column every range query and the timeline grouping compare against,
                // so its string form here must match the form used for the bound limits.
                String _tmp_1 = dateConverter.fromDateTime(entity.getDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                // number, week, reps and sets are passed straight to bindLong with no null branch,
                // so the entity has to supply values for them.
                stmt.bindLong(5, entity.getNumber());
                stmt.bindLong(6, entity.getWeek());
                if (entity.getAdditionalInstructions() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getAdditionalInstructions());
                }
                // reps and sets have no null branch here, and the detail mappers below read them
                // as plain int.
                stmt.bindLong(8, entity.getReps());
                stmt.bindLong(9, entity.getSets());
                // weight, hold, duration, rpe, thr and heartRate all follow one rule: null is
                // stored as SQL NULL, and any other value as an integer.
                if (entity.getWeight() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, entity.getWeight());
                }
                if (entity.getHold() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, entity.getHold());
                }
                if (entity.getDuration() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, entity.getDuration());
                }
                if (entity.getRpe() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, entity.getRpe());
                }
                if (entity.getThr() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, entity.getThr());
                }
                if (entity.getHeartRate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, entity.getHeartRate());
                }
                // seen has three states because SQLite has no boolean type. Null is stored as
                // NULL, true as 1 and false as 0.
                final Integer _tmp_2;
                Boolean _tmpSeenField = entity.getSeen();
                if (_tmpSeenField == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmpSeenField ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_2);
                }
                // program_id is the column deleteById matches, and exercise_id is bound without a
                // null check like program_id.
                stmt.bindLong(17, entity.getProgramId());
                stmt.bindLong(18, entity.getExerciseId());
                // deleteFlag is a primitive flag, so it is always stored as 1 or 0 and never as
                // NULL. markDeletedStatement and deleteFlaggedStatement test it with = 1.
                final int _tmp_3 = entity.getDeleteFlag() ? 1 : 0;
                stmt.bindLong(19, _tmp_3);
            }
        };
        // Each call to addBarrier borrows this adapter's statement, binds a Barrier and executes
        // it.
        this.barrierInsertAdapter = new EntityInsertionAdapter<Barrier>(__db) {
            @Override
            public String createQuery() {
                // Unlike program_exercises, localId is bound with no nullif, so a localId of 0 is
                // stored as 0. OR REPLACE overwrites any existing row that clashes on a key or
                // unique constraint.
                return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Barrier entity) {
                // localId is bound as a plain long, while entityName and remoteId can be stored as
                // NULL.
                stmt.bindLong(1, entity.getLocalId());
                // A barrier stored with a NULL entityName or remoteId can never be found by
                // findBarrier, because its WHERE clause uses equality.
                if (entity.getEntityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getEntityName());
                }
                if (entity.getRemoteId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getRemoteId());
                }
            }
        };
        new AtomicBoolean(false);
        // update calls handle on this adapter, which binds one entity and executes the UPDATE for
        // it.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProgramExercise>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, id included, on the row whose current id equals parameter 20.
                // OR REPLACE means that if the new values clash with a unique constraint held by
                // another row, that other row is deleted first.
                return "UPDATE OR REPLACE `program_exercises` SET `id` = ?,`programExerciseId` = ?,`downloadedAt` = ?,`date` = ?,`number` = ?,`week` = ?,`additionalInstructions` = ?,`reps` = ?,`sets` = ?,`weight` = ?,`hold` = ?,`duration` = ?,`rpe` = ?,`thr` = ?,`heartRate` = ?,`seen` = ?,`program_id` = ?,`exercise_id` = ?,`deleteFlag` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramExercise entity) {
                // Parameters 1 to 19 are bound exactly as in the insert adapter, except that id
                // goes in as is, because the UPDATE has no nullif.
                stmt.bindLong(1, entity.getId());
                if (entity.getProgramExerciseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, entity.getProgramExerciseId());
                }
                String _tmp = dateConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                String _tmp_1 = dateConverter.fromDateTime(entity.getDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                stmt.bindLong(5, entity.getNumber());
                stmt.bindLong(6, entity.getWeek());
                if (entity.getAdditionalInstructions() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getAdditionalInstructions());
                }
                stmt.bindLong(8, entity.getReps());
                stmt.bindLong(9, entity.getSets());
                if (entity.getWeight() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, entity.getWeight());
                }
                if (entity.getHold() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, entity.getHold());
                }
                if (entity.getDuration() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, entity.getDuration());
                }
                if (entity.getRpe() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, entity.getRpe());
                }
                if (entity.getThr() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, entity.getThr());
                }
                if (entity.getHeartRate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, entity.getHeartRate());
                }
                final Integer _tmp_2;
                Boolean _tmpSeenField = entity.getSeen();
                if (_tmpSeenField == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmpSeenField ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_2);
                }
                stmt.bindLong(17, entity.getProgramId());
                stmt.bindLong(18, entity.getExerciseId());
                // As on insert, deleteFlag goes in as 1 or 0. An update can therefore clear or set
                // the flag that deleteFlagged acts on.
                final int _tmp_3 = entity.getDeleteFlag() ? 1 : 0;
                stmt.bindLong(19, _tmp_3);
                // Parameter 20 feeds the WHERE clause. The row is matched by the id the entity
                // already carries, so an entity whose id is not in the table changes nothing and
                // raises no error.
                stmt.bindLong(20, entity.getId());
            }
        };
        // Soft delete by program: sets deleteFlag on every row with the bound program_id. The rows
        // stay in the table, and stay visible to observeCount and observeLinks, until a DELETE of
        // flagged rows runs.
        this.markDeletedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE program_exercises SET deleteFlag = 1 WHERE program_id = ?";
            }
        };
        // Removes every flagged row, whichever program flagged it. Rows whose deleteFlag is 0 are
        // kept.
        this.deleteFlaggedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM program_exercises WHERE deleteFlag = 1";
            }
        };
        // Removes every row of program_exercises. The barriers table is left as it is.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM program_exercises";
            }
        };
    }

    /**
     * Takes Object to match the superclass signature and casts it. Anything that is not a
     * ProgramExercise throws ClassCastException before a transaction starts. Returns the row id
     * that insertAndReturnId reports for the inserted row.
     */
    @Override
    public long insert(final Object obj) {
        final ProgramExercise programExercise = (ProgramExercise) obj;
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It throws before any work is done.
        database.assertNotSuspendingTransaction();
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and the endTransaction
        // in finally rolls the insert back. On success the id is computed first, but it is
        // returned only after endTransaction has committed.
        database.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(programExercise);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first barrier whose remoteId and entityName both equal the arguments, or null
     * when there is none. A null argument is bound as SQL NULL, and = NULL is never true, so any
     * null argument gives null.
     */
    @Override
    public Barrier findBarrier(final String remoteId, final String entityName) {
        final String _sql = "SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1";
        // Borrows a pooled query object sized for two parameters. This single read releases it in
        // the finally block below.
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
        // The read runs outside any explicit transaction and without a cancellation signal, so it
        // cannot be cancelled while it runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are located by name, so the order produced by SELECT * does not matter. If
            // any of the three names is missing, this throws before a row is read.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final Barrier _result;
            // An empty result leaves moveToFirst false and gives null. LIMIT 1 means at most one
            // row is ever mapped.
            if (_cursor.moveToFirst()) {
                final long _tmpLocalId;
                // localId is read as a primitive long with no NULL check, while the two string
                // columns keep NULL as null.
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
                // The constructor takes the values in table column order: localId, entityName,
                // remoteId.
                _result = new Barrier(_tmpLocalId, _tmpEntityName, _tmpRemoteId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to Room's pool even when mapping
            // throws. Returning it earlier would let another query rebind it while this one still
            // uses it.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one barrier in its own transaction. A barrier that clashes on its key replaces the
     * stored one, so calling this twice with the same barrier leaves one row.
     */
    @Override
    public void addBarrier(final Barrier barrier) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insert returns nothing here, so the caller gets no row id. Any exception skips
            // setTransactionSuccessful and rolls back.
            barrierInsertAdapter.insert(barrier);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Casts like insert does, so a wrong type fails before the transaction. handle reports how
     * many rows changed, but that count is discarded, so updating a missing id is silent.
     */
    @Override
    public void update(final Object obj) {
        final ProgramExercise programExercise = (ProgramExercise) obj;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(programExercise);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Emits the ProgramDayExercise rows whose date lies between the two limits, inclusive on both
     * ends. There is no ORDER BY, so rows come in whatever order SQLite returns them;
     * observeExerciseList runs the same filter sorted by exerciseActionId.
     */
    @Override
    public Flow<List<ProgramDayExercise>> observeExercises(final DateTime dateFrom,
            final DateTime dateTo) {
        // BETWEEN compares the stored date text with the bound text. Results are in date order
        // only as far as the converter's string form sorts in date order as text.
        final String _sql = "\n"
                + "        SELECT * FROM ProgramDayExercise\n"
                + "        WHERE date BETWEEN ? AND ?\n"
                + "        ";
        // The query object is acquired and bound once per call of this method. Every later run of
        // the Flow reuses it, so the range is fixed for the life of the Flow, and a new range
        // needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // If the converter yields null for a limit, NULL is bound, and a BETWEEN with a NULL limit
        // is never true. The Flow then emits empty lists.
        final String _tmp = dateConverter.fromDateTime(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateConverter.fromDateTime(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Room runs call() when the Flow is collected and again each time a write to a listed
        // table name is reported. false means each run is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"ProgramDayExercise"}, new Callable<List<ProgramDayExercise>>() {
            @Override
            public List<ProgramDayExercise> call() {
                // No cancellation signal is passed, so a run that has already started finishes
                // even if the collector stops.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    // The list is sized to the row count up front. An empty result gives an empty
                    // list, never null.
                    final List<ProgramDayExercise> _result = new ArrayList<ProgramDayExercise>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProgramDayExercise _item;
                        final long _tmpId;
                        // id is read as a primitive long with no NULL check. title, sets, reps,
                        // hold and percentage keep NULL as null.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final Integer _tmpSets;
                        if (_cursor.isNull(_cursorIndexOfSets)) {
                            _tmpSets = null;
                        } else {
                            _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        }
                        final Integer _tmpReps;
                        if (_cursor.isNull(_cursorIndexOfReps)) {
                            _tmpReps = null;
                        } else {
                            _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        }
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        // The raw text, null included, is handed to the converter, so what a NULL
                        // thumbnailUrl becomes is decided by UriConverter.toUri.
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDate);
                        }
                        // date and downloadedAt come back through the same converter that produced
                        // them on write.
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp_1);
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDownloadedAt);
                        }
                        final DateTime _tmpDownloadedAt = dateConverter.toDateTime(_tmp_2);
                        final long _tmpProgramId;
                        // programId is read as a primitive long, so a NULL would not show up as
                        // null here.
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // The argument order differs from the read order: date and downloadedAt
                        // come before percentage and thumbnailUrl. A new column must be placed by
                        // the constructor's parameter list, not by where it is read.
                        _item = new ProgramDayExercise(_tmpId,_tmpTitle,_tmpSets,_tmpReps,_tmpHold,_tmpDate,_tmpDownloadedAt,_tmpPercentage,_tmpThumbnailUrl,_tmpExerciseActionId,_tmpProgramId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query object stays bound for
                    // the next emission.
                    _cursor.close();
                }
            }

            // The query object is released only when the garbage collector finalizes this
            // Callable, because the Flow may call call() again after any write. Releasing it
            // inside call() would return it to the pool while later emissions still need its
            // bindings.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Deletes the rows flagged for deletion and returns how many were removed
    @Override
    public int getCount() {
        // Runs the same shared DELETE as deleteFlagged but returns the executeUpdateDelete count.
        // For example, three flagged rows give 3 and leave the table without them, and a table
        // with no flagged rows gives 0.
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released after it ends, inside finally, so
        // the shared statement goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteFlaggedStatement.acquire();
        database.beginTransaction();
        try {
            // If executeUpdateDelete throws, the transaction is not marked successful,
            // endTransaction rolls back, and no count is returned.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteFlaggedStatement.release(_stmt);
        }
    }

    /**
     * Emits detail rows in the range whose exerciseActionId is not NULL.
     * observeProgramExercisesInRange and getProgramExercisesInRange cover the opposite, NULL case
     * for the same range.
     */
    @Override
    public Flow<List<ProgramExerciseDetail>> observeProgramExercises(final DateTime dateFrom,
            final DateTime dateTo) {
        // The range test is inclusive text comparison as in observeExercises. The extra IS NOT
        // NULL test drops rows with no exerciseActionId before mapping.
        final String _sql = "\n"
                + "        SELECT * FROM programexercisedetail \n"
                + "        WHERE date BETWEEN ? AND ? AND exerciseActionId IS NOT NULL\n"
                + "    ";
        // Bound once for the life of the returned Flow, like every observe method here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = dateConverter.fromDateTime(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateConverter.fromDateTime(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Re-runs whenever Room reports a change to programexercisedetail, the only name listed. A
        // change that Room does not report under that name does not trigger a new emission.
        return CoroutinesRoom.createFlow(database, false, new String[]{"programexercisedetail"}, new Callable<List<ProgramExerciseDetail>>() {
            @Override
            public List<ProgramExerciseDetail> call() {
                // Every run queries afresh, so each emission reflects the table state at the time
                // of that run.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // All 27 columns are located by name once per run. A missing name throws
                    // before any row is built, and that error reaches the Flow's collector.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAdditionalInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInstructions");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
                    final int _cursorIndexOfThr = CursorUtil.getColumnIndexOrThrow(_cursor, "thr");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfCompletedSets = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSets");
                    final int _cursorIndexOfCompletedReps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedReps");
                    final int _cursorIndexOfCompletedHold = CursorUtil.getColumnIndexOrThrow(_cursor, "completedHold");
                    final int _cursorIndexOfCompletedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDuration");
                    final int _cursorIndexOfCompletedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWeight");
                    final int _cursorIndexOfCompletedRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "completedRpe");
                    final int _cursorIndexOfCompletedThr = CursorUtil.getColumnIndexOrThrow(_cursor, "completedThr");
                    final int _cursorIndexOfPainLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevel");
                    final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    // Pre-sized to the row count. An empty range emits an empty list rather than
                    // null.
                    final List<ProgramExerciseDetail> _result = new ArrayList<ProgramExerciseDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProgramExerciseDetail _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        // A NULL date column reaches the converter as null. What the converter
                        // returns for null becomes the detail's date.
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpAdditionalInstructions;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInstructions)) {
                            _tmpAdditionalInstructions = null;
                        } else {
                            _tmpAdditionalInstructions = _cursor.getString(_cursorIndexOfAdditionalInstructions);
                        }
                        // sets and reps are read as plain int with no NULL check, unlike the
                        // nullable planned and completed values that follow.
                        final int _tmpSets;
                        _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        final int _tmpReps;
                        _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpRpe;
                        if (_cursor.isNull(_cursorIndexOfRpe)) {
                            _tmpRpe = null;
                        } else {
                            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
                        }
                        final Integer _tmpThr;
                        if (_cursor.isNull(_cursorIndexOfThr)) {
                            _tmpThr = null;
                        } else {
                            _tmpThr = _cursor.getInt(_cursorIndexOfThr);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        // The completed values are read right after the planned ones, but in the
                        // constructor each is paired with its planned value.
                        final Integer _tmpCompletedSets;
                        if (_cursor.isNull(_cursorIndexOfCompletedSets)) {
                            _tmpCompletedSets = null;
                        } else {
                            _tmpCompletedSets = _cursor.getInt(_cursorIndexOfCompletedSets);
                        }
                        final Integer _tmpCompletedReps;
                        if (_cursor.isNull(_cursorIndexOfCompletedReps)) {
                            _tmpCompletedReps = null;
                        } else {
                            _tmpCompletedReps = _cursor.getInt(_cursorIndexOfCompletedReps);
                        }
                        final Integer _tmpCompletedHold;
                        if (_cursor.isNull(_cursorIndexOfCompletedHold)) {
                            _tmpCompletedHold = null;
                        } else {
                            _tmpCompletedHold = _cursor.getInt(_cursorIndexOfCompletedHold);
                        }
                        final Integer _tmpCompletedDuration;
                        if (_cursor.isNull(_cursorIndexOfCompletedDuration)) {
                            _tmpCompletedDuration = null;
                        } else {
                            _tmpCompletedDuration = _cursor.getInt(_cursorIndexOfCompletedDuration);
                        }
                        final Integer _tmpCompletedWeight;
                        if (_cursor.isNull(_cursorIndexOfCompletedWeight)) {
                            _tmpCompletedWeight = null;
                        } else {
                            _tmpCompletedWeight = _cursor.getInt(_cursorIndexOfCompletedWeight);
                        }
                        final Integer _tmpCompletedRpe;
                        if (_cursor.isNull(_cursorIndexOfCompletedRpe)) {
                            _tmpCompletedRpe = null;
                        } else {
                            _tmpCompletedRpe = _cursor.getInt(_cursorIndexOfCompletedRpe);
                        }
                        final Integer _tmpCompletedThr;
                        if (_cursor.isNull(_cursorIndexOfCompletedThr)) {
                            _tmpCompletedThr = null;
                        } else {
                            _tmpCompletedThr = _cursor.getInt(_cursorIndexOfCompletedThr);
                        }
                        final Integer _tmpPainLevel;
                        if (_cursor.isNull(_cursorIndexOfPainLevel)) {
                            _tmpPainLevel = null;
                        } else {
                            _tmpPainLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                        }
                        final String _tmpEquipment;
                        if (_cursor.isNull(_cursorIndexOfEquipment)) {
                            _tmpEquipment = null;
                        } else {
                            _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        // thumbnailUrl and videoUrl both pass through the shared UriConverter,
                        // null text included.
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Uri _tmpVideoUrl = uriConverter.toUri(_tmp_2);
                        // The WHERE clause rules out NULL here, so in this Flow the value is
                        // always present, even though the mapper still checks.
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // The constructor pairs each planned value with its completed one (sets
                        // then completedSets, reps then completedReps, duration, hold, weight,
                        // rpe, thr), then takes percentage, painLevel, equipment, both URIs,
                        // exerciseActionId and programId. Swapping two Integer arguments would
                        // still compile, so order matters.
                        _item = new ProgramExerciseDetail(_tmpId,_tmpDate,_tmpTitle,_tmpNumber,_tmpDescription,_tmpAdditionalInstructions,_tmpSets,_tmpCompletedSets,_tmpReps,_tmpCompletedReps,_tmpDuration,_tmpCompletedDuration,_tmpHold,_tmpCompletedHold,_tmpWeight,_tmpCompletedWeight,_tmpRpe,_tmpCompletedRpe,_tmpThr,_tmpCompletedThr,_tmpPercentage,_tmpPainLevel,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpExerciseActionId,_tmpProgramId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each emission. The bound query stays for the
                    // next one.
                    _cursor.close();
                }
            }

            // Released when the Callable is finalized, after the Flow holding it is no longer
            // referenced.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspending read of one detail row by id, returning null when no row has that id. Returns
     * Object because, seen from Java, a suspend function may hand back the coroutine suspended
     * marker, with the detail delivered later through continuation.
     */
    @Override
    public Object getProgramExercise(final long id,
            final Continuation<? super ProgramExerciseDetail> continuation) {
        // id is matched exactly, and LIMIT 1 keeps at most one row even if the source holds
        // duplicates.
        final String _sql = "SELECT * FROM ProgramExerciseDetail where id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once. Since this query runs only once, no finalize hook is needed to
        // hold the query object open.
        _statement.bindLong(_argIndex, id);
        // The same signal goes to CoroutinesRoom.execute and to DBUtil.query, so cancelling the
        // calling coroutine can cancel the SQLite query while it runs.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Room runs call() on its query dispatcher and resumes continuation with the result or the
        // exception. false means no transaction surrounds the read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProgramExerciseDetail>() {
            @Override
            public ProgramExerciseDetail call() {
                // Unlike the Flow versions, this query receives the cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // The same 27 names as the Flow mappers. If a name is missing, the thrown
                    // error resumes the caller with that exception.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAdditionalInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInstructions");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
                    final int _cursorIndexOfThr = CursorUtil.getColumnIndexOrThrow(_cursor, "thr");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfCompletedSets = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSets");
                    final int _cursorIndexOfCompletedReps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedReps");
                    final int _cursorIndexOfCompletedHold = CursorUtil.getColumnIndexOrThrow(_cursor, "completedHold");
                    final int _cursorIndexOfCompletedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDuration");
                    final int _cursorIndexOfCompletedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWeight");
                    final int _cursorIndexOfCompletedRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "completedRpe");
                    final int _cursorIndexOfCompletedThr = CursorUtil.getColumnIndexOrThrow(_cursor, "completedThr");
                    final int _cursorIndexOfPainLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevel");
                    final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final ProgramExerciseDetail _result;
                    // An empty result, for example an unknown id, leaves moveToFirst false and
                    // resumes the caller with null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpAdditionalInstructions;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInstructions)) {
                            _tmpAdditionalInstructions = null;
                        } else {
                            _tmpAdditionalInstructions = _cursor.getString(_cursorIndexOfAdditionalInstructions);
                        }
                        final int _tmpSets;
                        // sets and reps are plain int here too, while every completed value below
                        // is a nullable Integer.
                        _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        final int _tmpReps;
                        _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpRpe;
                        if (_cursor.isNull(_cursorIndexOfRpe)) {
                            _tmpRpe = null;
                        } else {
                            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
                        }
                        final Integer _tmpThr;
                        if (_cursor.isNull(_cursorIndexOfThr)) {
                            _tmpThr = null;
                        } else {
                            _tmpThr = _cursor.getInt(_cursorIndexOfThr);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        final Integer _tmpCompletedSets;
                        if (_cursor.isNull(_cursorIndexOfCompletedSets)) {
                            _tmpCompletedSets = null;
                        } else {
                            _tmpCompletedSets = _cursor.getInt(_cursorIndexOfCompletedSets);
                        }
                        final Integer _tmpCompletedReps;
                        if (_cursor.isNull(_cursorIndexOfCompletedReps)) {
                            _tmpCompletedReps = null;
                        } else {
                            _tmpCompletedReps = _cursor.getInt(_cursorIndexOfCompletedReps);
                        }
                        final Integer _tmpCompletedHold;
                        if (_cursor.isNull(_cursorIndexOfCompletedHold)) {
                            _tmpCompletedHold = null;
                        } else {
                            _tmpCompletedHold = _cursor.getInt(_cursorIndexOfCompletedHold);
                        }
                        final Integer _tmpCompletedDuration;
                        if (_cursor.isNull(_cursorIndexOfCompletedDuration)) {
                            _tmpCompletedDuration = null;
                        } else {
                            _tmpCompletedDuration = _cursor.getInt(_cursorIndexOfCompletedDuration);
                        }
                        final Integer _tmpCompletedWeight;
                        if (_cursor.isNull(_cursorIndexOfCompletedWeight)) {
                            _tmpCompletedWeight = null;
                        } else {
                            _tmpCompletedWeight = _cursor.getInt(_cursorIndexOfCompletedWeight);
                        }
                        final Integer _tmpCompletedRpe;
                        if (_cursor.isNull(_cursorIndexOfCompletedRpe)) {
                            _tmpCompletedRpe = null;
                        } else {
                            _tmpCompletedRpe = _cursor.getInt(_cursorIndexOfCompletedRpe);
                        }
                        final Integer _tmpCompletedThr;
                        if (_cursor.isNull(_cursorIndexOfCompletedThr)) {
                            _tmpCompletedThr = null;
                        } else {
                            _tmpCompletedThr = _cursor.getInt(_cursorIndexOfCompletedThr);
                        }
                        final Integer _tmpPainLevel;
                        if (_cursor.isNull(_cursorIndexOfPainLevel)) {
                            _tmpPainLevel = null;
                        } else {
                            _tmpPainLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                        }
                        final String _tmpEquipment;
                        if (_cursor.isNull(_cursorIndexOfEquipment)) {
                            _tmpEquipment = null;
                        } else {
                            _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Uri _tmpVideoUrl = uriConverter.toUri(_tmp_2);
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // Same parameter order as the list mappers, with each planned value
                        // followed by its completed counterpart.
                        _result = new ProgramExerciseDetail(_tmpId,_tmpDate,_tmpTitle,_tmpNumber,_tmpDescription,_tmpAdditionalInstructions,_tmpSets,_tmpCompletedSets,_tmpReps,_tmpCompletedReps,_tmpDuration,_tmpCompletedDuration,_tmpHold,_tmpCompletedHold,_tmpWeight,_tmpCompletedWeight,_tmpRpe,_tmpCompletedRpe,_tmpThr,_tmpCompletedThr,_tmpPercentage,_tmpPainLevel,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpExerciseActionId,_tmpProgramId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Here _statement.release() sits in call()'s finally, right after the single read.
                    // The observe methods call it only from finalize.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits the detail row with the given id, or null while no such row exists, and emits again
     * after any reported change to programexercisedetail.
     */
    @Override
    public Flow<ProgramExerciseDetail> observeProgramExercise(final long id) {
        // The same lookup as getProgramExercise, but kept alive as a Flow instead of read once.
        final String _sql = "\n"
                + "        SELECT * FROM programexercisedetail\n"
                + "        WHERE id = ?\n"
                + "        LIMIT 1\n"
                + "    ";
        // Acquired once and kept bound for every run of this Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // A single-object Flow. Its collector receives a fresh instance after each reported
        // change, even if the row's values are unchanged.
        return CoroutinesRoom.createFlow(database, false, new String[]{"programexercisedetail"}, new Callable<ProgramExerciseDetail>() {
            @Override
            public ProgramExerciseDetail call() {
                // As in the other Flows, no cancellation signal is passed to the query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAdditionalInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInstructions");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
                    final int _cursorIndexOfThr = CursorUtil.getColumnIndexOrThrow(_cursor, "thr");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfCompletedSets = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSets");
                    final int _cursorIndexOfCompletedReps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedReps");
                    final int _cursorIndexOfCompletedHold = CursorUtil.getColumnIndexOrThrow(_cursor, "completedHold");
                    final int _cursorIndexOfCompletedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDuration");
                    final int _cursorIndexOfCompletedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWeight");
                    final int _cursorIndexOfCompletedRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "completedRpe");
                    final int _cursorIndexOfCompletedThr = CursorUtil.getColumnIndexOrThrow(_cursor, "completedThr");
                    final int _cursorIndexOfPainLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevel");
                    final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final ProgramExerciseDetail _result;
                    // LIMIT 1 leaves zero or one row, so moveToFirst is the only position needed.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpAdditionalInstructions;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInstructions)) {
                            _tmpAdditionalInstructions = null;
                        } else {
                            _tmpAdditionalInstructions = _cursor.getString(_cursorIndexOfAdditionalInstructions);
                        }
                        final int _tmpSets;
                        _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        final int _tmpReps;
                        _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpRpe;
                        if (_cursor.isNull(_cursorIndexOfRpe)) {
                            _tmpRpe = null;
                        } else {
                            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
                        }
                        final Integer _tmpThr;
                        if (_cursor.isNull(_cursorIndexOfThr)) {
                            _tmpThr = null;
                        } else {
                            _tmpThr = _cursor.getInt(_cursorIndexOfThr);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        final Integer _tmpCompletedSets;
                        if (_cursor.isNull(_cursorIndexOfCompletedSets)) {
                            _tmpCompletedSets = null;
                        } else {
                            _tmpCompletedSets = _cursor.getInt(_cursorIndexOfCompletedSets);
                        }
                        final Integer _tmpCompletedReps;
                        if (_cursor.isNull(_cursorIndexOfCompletedReps)) {
                            _tmpCompletedReps = null;
                        } else {
                            _tmpCompletedReps = _cursor.getInt(_cursorIndexOfCompletedReps);
                        }
                        final Integer _tmpCompletedHold;
                        if (_cursor.isNull(_cursorIndexOfCompletedHold)) {
                            _tmpCompletedHold = null;
                        } else {
                            _tmpCompletedHold = _cursor.getInt(_cursorIndexOfCompletedHold);
                        }
                        final Integer _tmpCompletedDuration;
                        if (_cursor.isNull(_cursorIndexOfCompletedDuration)) {
                            _tmpCompletedDuration = null;
                        } else {
                            _tmpCompletedDuration = _cursor.getInt(_cursorIndexOfCompletedDuration);
                        }
                        final Integer _tmpCompletedWeight;
                        if (_cursor.isNull(_cursorIndexOfCompletedWeight)) {
                            _tmpCompletedWeight = null;
                        } else {
                            _tmpCompletedWeight = _cursor.getInt(_cursorIndexOfCompletedWeight);
                        }
                        final Integer _tmpCompletedRpe;
                        if (_cursor.isNull(_cursorIndexOfCompletedRpe)) {
                            _tmpCompletedRpe = null;
                        } else {
                            _tmpCompletedRpe = _cursor.getInt(_cursorIndexOfCompletedRpe);
                        }
                        final Integer _tmpCompletedThr;
                        if (_cursor.isNull(_cursorIndexOfCompletedThr)) {
                            _tmpCompletedThr = null;
                        } else {
                            _tmpCompletedThr = _cursor.getInt(_cursorIndexOfCompletedThr);
                        }
                        final Integer _tmpPainLevel;
                        if (_cursor.isNull(_cursorIndexOfPainLevel)) {
                            _tmpPainLevel = null;
                        } else {
                            _tmpPainLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                        }
                        final String _tmpEquipment;
                        if (_cursor.isNull(_cursorIndexOfEquipment)) {
                            _tmpEquipment = null;
                        } else {
                            _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Uri _tmpVideoUrl = uriConverter.toUri(_tmp_2);
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // Built with the same 27-argument order as every other detail mapper in
                        // this class.
                        _result = new ProgramExerciseDetail(_tmpId,_tmpDate,_tmpTitle,_tmpNumber,_tmpDescription,_tmpAdditionalInstructions,_tmpSets,_tmpCompletedSets,_tmpReps,_tmpCompletedReps,_tmpDuration,_tmpCompletedDuration,_tmpHold,_tmpCompletedHold,_tmpWeight,_tmpCompletedWeight,_tmpRpe,_tmpCompletedRpe,_tmpThr,_tmpCompletedThr,_tmpPercentage,_tmpPainLevel,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpExerciseActionId,_tmpProgramId);
                    } else {
                        // Null is emitted as a value and does not end the Flow. A collector sees
                        // the row disappear and keeps receiving later changes, including its
                        // return.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run. The query object outlives it until
                    // finalize.
                    _cursor.close();
                }
            }

            // Release waits for finalization because the Flow may call call() again with the same
            // bound id.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same filter as observeExercises, but ordered by exerciseActionId from high to low.
     */
    @Override
    public Flow<List<ProgramDayExercise>> observeExerciseList(final DateTime dateFrom,
            final DateTime dateTo) {
        // SQLite treats NULL as smaller than any value, so with DESC the rows without an action
        // come last. For example, action ids 9, NULL and 4 come out as 9, 4, NULL.
        final String _sql = "\n"
                + "        SELECT * FROM ProgramDayExercise\n"
                + "        WHERE date BETWEEN ? AND ?\n"
                + "        ORDER BY exerciseActionId DESC\n"
                + "    ";
        // The range is bound once for the Flow's life.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = dateConverter.fromDateTime(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateConverter.fromDateTime(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Listens on the same name as observeExercises, so both Flows re-run on the same writes.
        return CoroutinesRoom.createFlow(database, false, new String[]{"ProgramDayExercise"}, new Callable<List<ProgramDayExercise>>() {
            @Override
            public List<ProgramDayExercise> call() {
                // Each run returns a new list built from the current table state.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    // Pre-sized. The list keeps the SQL order, because the loop appends rows as
                    // the cursor yields them.
                    final List<ProgramDayExercise> _result = new ArrayList<ProgramDayExercise>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProgramDayExercise _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final Integer _tmpSets;
                        if (_cursor.isNull(_cursorIndexOfSets)) {
                            _tmpSets = null;
                        } else {
                            _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        }
                        final Integer _tmpReps;
                        if (_cursor.isNull(_cursorIndexOfReps)) {
                            _tmpReps = null;
                        } else {
                            _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        }
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDate);
                        }
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp_1);
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDownloadedAt);
                        }
                        final DateTime _tmpDownloadedAt = dateConverter.toDateTime(_tmp_2);
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // Same ProgramDayExercise argument order as in observeExercises: date and
                        // downloadedAt before percentage and thumbnailUrl.
                        _item = new ProgramDayExercise(_tmpId,_tmpTitle,_tmpSets,_tmpReps,_tmpHold,_tmpDate,_tmpDownloadedAt,_tmpPercentage,_tmpThumbnailUrl,_tmpExerciseActionId,_tmpProgramId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The bound query is still needed for later
                    // emissions.
                    _cursor.close();
                }
            }

            // Released when the Callable is garbage collected, not after each run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Per-date totals for the timeline. The SQL reads two tables, so the name array passed to
     * CoroutinesRoom.a lists both.
     */
    @Override
    public Flow<List<TimelineExerciseStats>> observeLinks(final DateTime dateFrom,
            final DateTime dateTo) {
        // For each distinct date in the range, total counts joined rows and completed counts those
        // with a matching exercise_actions row. For example, three program exercises on one date
        // with one action among them give total 3, completed 1. A program exercise with two
        // actions adds 2 to both numbers.
        final String _sql = "\n"
                + "                SELECT COUNT(*) as total,\n"
                + "                pe.date as date,\n"
                + "                SUM(CASE WHEN ea.id IS NULL THEN 0 ELSE 1 END) as completed\n"
                + "                FROM program_exercises pe \n"
                + "                LEFT JOIN exercise_actions ea ON pe.id = ea.program_exercise_id\n"
                + "                WHERE pe.date BETWEEN ? AND ?\n"
                + "                GROUP BY pe.date ORDER BY pe.date DESC\n"
                + "            ";
        // Two parameters, bound once for the life of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null limit from the converter binds NULL, and the Flow then emits empty lists.
        final String _tmp = dateConverter.fromDateTime(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateConverter.fromDateTime(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Both tables read by the join are listed, so adding or removing an action re-runs the
        // query and updates completed, even when program_exercises is unchanged.
        return CoroutinesRoom.createFlow(database, false, new String[]{"program_exercises","exercise_actions"}, new Callable<List<TimelineExerciseStats>>() {
            @Override
            public List<TimelineExerciseStats> call() {
                // Rows whose deleteFlag is set are still counted, because the SQL has no
                // deleteFlag test.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // These names match the aliases in the SQL. Renaming an alias without changing
                    // it here throws on every run.
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final List<TimelineExerciseStats> _result = new ArrayList<TimelineExerciseStats>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TimelineExerciseStats _item;
                        final int _tmpTotal;
                        // COUNT gives an integer for each group, and SUM over the CASE always has
                        // at least one 0 or 1 to add, so both numbers are read as plain int.
                        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        final DateTime _tmpDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        // Grouping is by the exact stored date string, so two rows share a group
                        // only when their strings are equal. Groups come newest first, by text
                        // order.
                        _tmpDate = dateConverter.toDateTime(_tmp);
                        final int _tmpCompleted;
                        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                        // The constructor takes total, completed, then date, a different order
                        // from the SELECT list.
                        _item = new TimelineExerciseStats(_tmpTotal,_tmpCompleted,_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in the other Flows, released only when the Callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<Integer> observeCount() {
        // Counts every row in program_exercises, flagged or not, and is not limited to any date
        // range.
        final String _sql = "SELECT COUNT(*) FROM program_exercises";
        // Zero parameters, so nothing is bound. The query object is still kept until finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs after any write to program_exercises, including flag changes that leave the
        // count the same.
        return CoroutinesRoom.createFlow(database, false, new String[]{"program_exercises"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) without GROUP BY returns exactly one non-NULL row, so an empty
                    // table emits 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on finalization of the Callable, like every observe method here.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspending lookup for the next exercise after a given one. It returns the detail row from
     * the same program with the smallest number above the given row's number, a date in range and
     * a NULL exerciseActionId, or null if there is none.
     */
    @Override
    public Object getProgramExerciseInRange(final long id, final DateTime dateFrom,
            final DateTime dateTo, final Continuation<? super ProgramExerciseDetail> continuation) {
        // Example: if id 7 has number 3 and programId 2, and rows of program 2 in range with no
        // action have numbers 2, 5 and 4, the result is number 4. If id 7 does not exist, both
        // subqueries yield NULL, every comparison fails, and the result is null.
        final String _sql = "\n"
                + "        SELECT * FROM programexercisedetail\n"
                + "        WHERE date BETWEEN ? AND ? AND exerciseActionId IS NULL AND number > (SELECT number FROM programexercisedetail WHERE id = ? LIMIT 1) AND programId = (SELECT programId FROM programexercisedetail WHERE id = ? LIMIT 1)\n"
                + "        ORDER BY number ASC\n"
                + "        LIMIT 1\n"
                + "    ";
        // The parameter count of 4 matches the placeholders in order: two date limits, then the id
        // for each subquery.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The limits are converted like in every range query. A null conversion binds NULL and
        // forces a null result.
        final String _tmp = dateConverter.fromDateTime(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateConverter.fromDateTime(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Parameters 3 and 4 carry the same id, one for each subquery. The count of 4 passed to
        // RoomSQLiteQuery.b matches the four ? placeholders.
        _argIndex = 3;
        _statement.bindLong(_argIndex, id);
        _argIndex = 4;
        _statement.bindLong(_argIndex, id);
        // The cancellation signal lets a cancelled caller stop the subquery-heavy read while it
        // runs.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs once on Room's query dispatcher with no surrounding transaction. The result or
        // exception resumes continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProgramExerciseDetail>() {
            @Override
            public ProgramExerciseDetail call() {
                // The subqueries and the outer filter all read programexercisedetail in this one
                // statement, so they see the same data.
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAdditionalInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInstructions");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
                    final int _cursorIndexOfThr = CursorUtil.getColumnIndexOrThrow(_cursor, "thr");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfCompletedSets = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSets");
                    final int _cursorIndexOfCompletedReps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedReps");
                    final int _cursorIndexOfCompletedHold = CursorUtil.getColumnIndexOrThrow(_cursor, "completedHold");
                    final int _cursorIndexOfCompletedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDuration");
                    final int _cursorIndexOfCompletedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWeight");
                    final int _cursorIndexOfCompletedRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "completedRpe");
                    final int _cursorIndexOfCompletedThr = CursorUtil.getColumnIndexOrThrow(_cursor, "completedThr");
                    final int _cursorIndexOfPainLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevel");
                    final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final ProgramExerciseDetail _result;
                    // ORDER BY number ASC with LIMIT 1 leaves the nearest later number as the only
                    // possible row.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpAdditionalInstructions;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInstructions)) {
                            _tmpAdditionalInstructions = null;
                        } else {
                            _tmpAdditionalInstructions = _cursor.getString(_cursorIndexOfAdditionalInstructions);
                        }
                        final int _tmpSets;
                        _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        final int _tmpReps;
                        _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpRpe;
                        if (_cursor.isNull(_cursorIndexOfRpe)) {
                            _tmpRpe = null;
                        } else {
                            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
                        }
                        final Integer _tmpThr;
                        if (_cursor.isNull(_cursorIndexOfThr)) {
                            _tmpThr = null;
                        } else {
                            _tmpThr = _cursor.getInt(_cursorIndexOfThr);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        final Integer _tmpCompletedSets;
                        if (_cursor.isNull(_cursorIndexOfCompletedSets)) {
                            _tmpCompletedSets = null;
                        } else {
                            _tmpCompletedSets = _cursor.getInt(_cursorIndexOfCompletedSets);
                        }
                        final Integer _tmpCompletedReps;
                        if (_cursor.isNull(_cursorIndexOfCompletedReps)) {
                            _tmpCompletedReps = null;
                        } else {
                            _tmpCompletedReps = _cursor.getInt(_cursorIndexOfCompletedReps);
                        }
                        final Integer _tmpCompletedHold;
                        if (_cursor.isNull(_cursorIndexOfCompletedHold)) {
                            _tmpCompletedHold = null;
                        } else {
                            _tmpCompletedHold = _cursor.getInt(_cursorIndexOfCompletedHold);
                        }
                        final Integer _tmpCompletedDuration;
                        if (_cursor.isNull(_cursorIndexOfCompletedDuration)) {
                            _tmpCompletedDuration = null;
                        } else {
                            _tmpCompletedDuration = _cursor.getInt(_cursorIndexOfCompletedDuration);
                        }
                        final Integer _tmpCompletedWeight;
                        if (_cursor.isNull(_cursorIndexOfCompletedWeight)) {
                            _tmpCompletedWeight = null;
                        } else {
                            _tmpCompletedWeight = _cursor.getInt(_cursorIndexOfCompletedWeight);
                        }
                        final Integer _tmpCompletedRpe;
                        if (_cursor.isNull(_cursorIndexOfCompletedRpe)) {
                            _tmpCompletedRpe = null;
                        } else {
                            _tmpCompletedRpe = _cursor.getInt(_cursorIndexOfCompletedRpe);
                        }
                        final Integer _tmpCompletedThr;
                        if (_cursor.isNull(_cursorIndexOfCompletedThr)) {
                            _tmpCompletedThr = null;
                        } else {
                            _tmpCompletedThr = _cursor.getInt(_cursorIndexOfCompletedThr);
                        }
                        final Integer _tmpPainLevel;
                        if (_cursor.isNull(_cursorIndexOfPainLevel)) {
                            _tmpPainLevel = null;
                        } else {
                            _tmpPainLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                        }
                        final String _tmpEquipment;
                        if (_cursor.isNull(_cursorIndexOfEquipment)) {
                            _tmpEquipment = null;
                        } else {
                            _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Uri _tmpVideoUrl = uriConverter.toUri(_tmp_2);
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // Same 27-argument order as the other detail mappers, planned and
                        // completed values interleaved.
                        _result = new ProgramExerciseDetail(_tmpId,_tmpDate,_tmpTitle,_tmpNumber,_tmpDescription,_tmpAdditionalInstructions,_tmpSets,_tmpCompletedSets,_tmpReps,_tmpCompletedReps,_tmpDuration,_tmpCompletedDuration,_tmpHold,_tmpCompletedHold,_tmpWeight,_tmpCompletedWeight,_tmpRpe,_tmpCompletedRpe,_tmpThr,_tmpCompletedThr,_tmpPercentage,_tmpPainLevel,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpExerciseActionId,_tmpProgramId);
                    } else {
                        // Null covers three cases: no later exercise, no matching row in the
                        // range, or an id that does not exist.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query object is released right after the single read, because nothing
                    // will run it again.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending one-shot version of observeProgramExercisesInRange: the same SQL and mapping,
     * read once and delivered through continuation.
     */
    @Override
    public Object getProgramExercisesInRange(final DateTime dateFrom, final DateTime dateTo,
            final Continuation<? super List<ProgramExerciseDetail>> continuation) {
        // Only rows with a NULL exerciseActionId pass, with the inclusive text BETWEEN on date. No
        // ORDER BY is given, so order follows SQLite.
        final String _sql = "\n"
                + "        SELECT * FROM programexercisedetail\n"
                + "        WHERE date BETWEEN ? AND ? AND exerciseActionId IS NULL\n"
                + "    ";
        // Two parameters, released in the finally block of call() after the one read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = dateConverter.fromDateTime(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateConverter.fromDateTime(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Cancelling the caller's coroutine signals this query through the same object.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Resumes continuation with the list, which may be empty but is never null.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ProgramExerciseDetail>>() {
            @Override
            public List<ProgramExerciseDetail> call() {
                // The cancellation signal is handed to SQLite so a long read can stop early.
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAdditionalInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInstructions");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
                    final int _cursorIndexOfThr = CursorUtil.getColumnIndexOrThrow(_cursor, "thr");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfCompletedSets = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSets");
                    final int _cursorIndexOfCompletedReps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedReps");
                    final int _cursorIndexOfCompletedHold = CursorUtil.getColumnIndexOrThrow(_cursor, "completedHold");
                    final int _cursorIndexOfCompletedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDuration");
                    final int _cursorIndexOfCompletedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWeight");
                    final int _cursorIndexOfCompletedRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "completedRpe");
                    final int _cursorIndexOfCompletedThr = CursorUtil.getColumnIndexOrThrow(_cursor, "completedThr");
                    final int _cursorIndexOfPainLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevel");
                    final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    // Pre-sized to the row count and filled in cursor order.
                    final List<ProgramExerciseDetail> _result = new ArrayList<ProgramExerciseDetail>(_cursor.getCount());
                    // Each row becomes one ProgramExerciseDetail. Its exerciseActionId is always
                    // null here because of the WHERE clause.
                    while (_cursor.moveToNext()) {
                        final ProgramExerciseDetail _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpAdditionalInstructions;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInstructions)) {
                            _tmpAdditionalInstructions = null;
                        } else {
                            _tmpAdditionalInstructions = _cursor.getString(_cursorIndexOfAdditionalInstructions);
                        }
                        final int _tmpSets;
                        _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        final int _tmpReps;
                        _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpRpe;
                        if (_cursor.isNull(_cursorIndexOfRpe)) {
                            _tmpRpe = null;
                        } else {
                            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
                        }
                        final Integer _tmpThr;
                        if (_cursor.isNull(_cursorIndexOfThr)) {
                            _tmpThr = null;
                        } else {
                            _tmpThr = _cursor.getInt(_cursorIndexOfThr);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        final Integer _tmpCompletedSets;
                        if (_cursor.isNull(_cursorIndexOfCompletedSets)) {
                            _tmpCompletedSets = null;
                        } else {
                            _tmpCompletedSets = _cursor.getInt(_cursorIndexOfCompletedSets);
                        }
                        final Integer _tmpCompletedReps;
                        if (_cursor.isNull(_cursorIndexOfCompletedReps)) {
                            _tmpCompletedReps = null;
                        } else {
                            _tmpCompletedReps = _cursor.getInt(_cursorIndexOfCompletedReps);
                        }
                        final Integer _tmpCompletedHold;
                        if (_cursor.isNull(_cursorIndexOfCompletedHold)) {
                            _tmpCompletedHold = null;
                        } else {
                            _tmpCompletedHold = _cursor.getInt(_cursorIndexOfCompletedHold);
                        }
                        final Integer _tmpCompletedDuration;
                        if (_cursor.isNull(_cursorIndexOfCompletedDuration)) {
                            _tmpCompletedDuration = null;
                        } else {
                            _tmpCompletedDuration = _cursor.getInt(_cursorIndexOfCompletedDuration);
                        }
                        final Integer _tmpCompletedWeight;
                        if (_cursor.isNull(_cursorIndexOfCompletedWeight)) {
                            _tmpCompletedWeight = null;
                        } else {
                            _tmpCompletedWeight = _cursor.getInt(_cursorIndexOfCompletedWeight);
                        }
                        final Integer _tmpCompletedRpe;
                        if (_cursor.isNull(_cursorIndexOfCompletedRpe)) {
                            _tmpCompletedRpe = null;
                        } else {
                            _tmpCompletedRpe = _cursor.getInt(_cursorIndexOfCompletedRpe);
                        }
                        final Integer _tmpCompletedThr;
                        if (_cursor.isNull(_cursorIndexOfCompletedThr)) {
                            _tmpCompletedThr = null;
                        } else {
                            _tmpCompletedThr = _cursor.getInt(_cursorIndexOfCompletedThr);
                        }
                        final Integer _tmpPainLevel;
                        if (_cursor.isNull(_cursorIndexOfPainLevel)) {
                            _tmpPainLevel = null;
                        } else {
                            _tmpPainLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                        }
                        final String _tmpEquipment;
                        if (_cursor.isNull(_cursorIndexOfEquipment)) {
                            _tmpEquipment = null;
                        } else {
                            _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Uri _tmpVideoUrl = uriConverter.toUri(_tmp_2);
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // Built with the shared 27-argument order, programId last.
                        _item = new ProgramExerciseDetail(_tmpId,_tmpDate,_tmpTitle,_tmpNumber,_tmpDescription,_tmpAdditionalInstructions,_tmpSets,_tmpCompletedSets,_tmpReps,_tmpCompletedReps,_tmpDuration,_tmpCompletedDuration,_tmpHold,_tmpCompletedHold,_tmpWeight,_tmpCompletedWeight,_tmpRpe,_tmpCompletedRpe,_tmpThr,_tmpCompletedThr,_tmpPercentage,_tmpPainLevel,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpExerciseActionId,_tmpProgramId);
                        _result.add(_item);
                    }
                    // Returned to continuation through CoroutinesRoom.execute.
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the single read, unlike the Flow version below, which keeps
                    // its query bound.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Flow form of getProgramExercisesInRange. It emits the detail rows in range with a NULL
     * exerciseActionId, and emits again after each reported change to programexercisedetail.
     */
    @Override
    public Flow<List<ProgramExerciseDetail>> observeProgramExercisesInRange(final DateTime dateFrom,
            final DateTime dateTo) {
        // The same SQL as the suspending version. A row drops out of the next emission once it
        // gains an exerciseActionId.
        final String _sql = "\n"
                + "        SELECT * FROM programexercisedetail\n"
                + "        WHERE date BETWEEN ? AND ? AND exerciseActionId IS NULL\n"
                + "    ";
        // The range is bound once and fixed for the Flow's life.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = dateConverter.fromDateTime(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = dateConverter.fromDateTime(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Listens on programexercisedetail only, like the other detail Flows.
        return CoroutinesRoom.createFlow(database, false, new String[]{"programexercisedetail"}, new Callable<List<ProgramExerciseDetail>>() {
            @Override
            public List<ProgramExerciseDetail> call() {
                // No cancellation signal, so a run that has started completes.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAdditionalInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInstructions");
                    final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
                    final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
                    final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "rpe");
                    final int _cursorIndexOfThr = CursorUtil.getColumnIndexOrThrow(_cursor, "thr");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfCompletedSets = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSets");
                    final int _cursorIndexOfCompletedReps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedReps");
                    final int _cursorIndexOfCompletedHold = CursorUtil.getColumnIndexOrThrow(_cursor, "completedHold");
                    final int _cursorIndexOfCompletedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDuration");
                    final int _cursorIndexOfCompletedWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWeight");
                    final int _cursorIndexOfCompletedRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "completedRpe");
                    final int _cursorIndexOfCompletedThr = CursorUtil.getColumnIndexOrThrow(_cursor, "completedThr");
                    final int _cursorIndexOfPainLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevel");
                    final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfExerciseActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseActionId");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    // Pre-sized. An empty range emits an empty list.
                    final List<ProgramExerciseDetail> _result = new ArrayList<ProgramExerciseDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProgramExerciseDetail _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        final DateTime _tmpDate = dateConverter.toDateTime(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpAdditionalInstructions;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInstructions)) {
                            _tmpAdditionalInstructions = null;
                        } else {
                            _tmpAdditionalInstructions = _cursor.getString(_cursorIndexOfAdditionalInstructions);
                        }
                        final int _tmpSets;
                        _tmpSets = _cursor.getInt(_cursorIndexOfSets);
                        final int _tmpReps;
                        _tmpReps = _cursor.getInt(_cursorIndexOfReps);
                        final Integer _tmpHold;
                        if (_cursor.isNull(_cursorIndexOfHold)) {
                            _tmpHold = null;
                        } else {
                            _tmpHold = _cursor.getInt(_cursorIndexOfHold);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpRpe;
                        if (_cursor.isNull(_cursorIndexOfRpe)) {
                            _tmpRpe = null;
                        } else {
                            _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
                        }
                        final Integer _tmpThr;
                        if (_cursor.isNull(_cursorIndexOfThr)) {
                            _tmpThr = null;
                        } else {
                            _tmpThr = _cursor.getInt(_cursorIndexOfThr);
                        }
                        final Integer _tmpPercentage;
                        if (_cursor.isNull(_cursorIndexOfPercentage)) {
                            _tmpPercentage = null;
                        } else {
                            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        }
                        final Integer _tmpCompletedSets;
                        if (_cursor.isNull(_cursorIndexOfCompletedSets)) {
                            _tmpCompletedSets = null;
                        } else {
                            _tmpCompletedSets = _cursor.getInt(_cursorIndexOfCompletedSets);
                        }
                        final Integer _tmpCompletedReps;
                        if (_cursor.isNull(_cursorIndexOfCompletedReps)) {
                            _tmpCompletedReps = null;
                        } else {
                            _tmpCompletedReps = _cursor.getInt(_cursorIndexOfCompletedReps);
                        }
                        final Integer _tmpCompletedHold;
                        if (_cursor.isNull(_cursorIndexOfCompletedHold)) {
                            _tmpCompletedHold = null;
                        } else {
                            _tmpCompletedHold = _cursor.getInt(_cursorIndexOfCompletedHold);
                        }
                        final Integer _tmpCompletedDuration;
                        if (_cursor.isNull(_cursorIndexOfCompletedDuration)) {
                            _tmpCompletedDuration = null;
                        } else {
                            _tmpCompletedDuration = _cursor.getInt(_cursorIndexOfCompletedDuration);
                        }
                        final Integer _tmpCompletedWeight;
                        if (_cursor.isNull(_cursorIndexOfCompletedWeight)) {
                            _tmpCompletedWeight = null;
                        } else {
                            _tmpCompletedWeight = _cursor.getInt(_cursorIndexOfCompletedWeight);
                        }
                        final Integer _tmpCompletedRpe;
                        if (_cursor.isNull(_cursorIndexOfCompletedRpe)) {
                            _tmpCompletedRpe = null;
                        } else {
                            _tmpCompletedRpe = _cursor.getInt(_cursorIndexOfCompletedRpe);
                        }
                        final Integer _tmpCompletedThr;
                        if (_cursor.isNull(_cursorIndexOfCompletedThr)) {
                            _tmpCompletedThr = null;
                        } else {
                            _tmpCompletedThr = _cursor.getInt(_cursorIndexOfCompletedThr);
                        }
                        final Integer _tmpPainLevel;
                        if (_cursor.isNull(_cursorIndexOfPainLevel)) {
                            _tmpPainLevel = null;
                        } else {
                            _tmpPainLevel = _cursor.getInt(_cursorIndexOfPainLevel);
                        }
                        final String _tmpEquipment;
                        if (_cursor.isNull(_cursorIndexOfEquipment)) {
                            _tmpEquipment = null;
                        } else {
                            _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final Uri _tmpThumbnailUrl = uriConverter.toUri(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Uri _tmpVideoUrl = uriConverter.toUri(_tmp_2);
                        final Long _tmpExerciseActionId;
                        if (_cursor.isNull(_cursorIndexOfExerciseActionId)) {
                            _tmpExerciseActionId = null;
                        } else {
                            _tmpExerciseActionId = _cursor.getLong(_cursorIndexOfExerciseActionId);
                        }
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        // Same 27-argument constructor call as the other detail mappers.
                        _item = new ProgramExerciseDetail(_tmpId,_tmpDate,_tmpTitle,_tmpNumber,_tmpDescription,_tmpAdditionalInstructions,_tmpSets,_tmpCompletedSets,_tmpReps,_tmpCompletedReps,_tmpDuration,_tmpCompletedDuration,_tmpHold,_tmpCompletedHold,_tmpWeight,_tmpCompletedWeight,_tmpRpe,_tmpCompletedRpe,_tmpThr,_tmpCompletedThr,_tmpPercentage,_tmpPainLevel,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpExerciseActionId,_tmpProgramId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed. The query object stays bound for the next
                    // emission.
                    _cursor.close();
                }
            }

            // Released when the Callable is finalized, after the Flow stops being referenced.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Flags every exercise of the given program for deletion
    @Override
    public void deleteById(final long id) {
        // The id argument is bound to program_id, not to a row id. For example, deleteById(5)
        // flags every row whose program_id is 5 and leaves other programs alone; the rows remain
        // until deleteFlagged or getCount runs.
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after it, in finally, so the shared
        // statement is reusable even after a failure.
        final SupportSQLiteStatement _stmt = markDeletedStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            // The number of rows flagged is discarded. A program with no rows changes nothing and
            // raises no error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDeletedStatement.release(_stmt);
        }
    }

    @Override
    public void deleteFlagged() {
        // Runs the same DELETE as getCount but returns nothing. Flagged rows from every program go
        // at once.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteFlaggedStatement.acquire();
        database.beginTransaction();
        try {
            // If the delete throws, the transaction is not marked successful and endTransaction
            // rolls it back.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteFlaggedStatement.release(_stmt);
        }
    }

    @Override
    public void clear() {
        // Deletes every program exercise, flagged or not, in one transaction. Barrier rows are
        // kept, because the statement touches only program_exercises.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The deleted row count is discarded. An empty table simply deletes nothing.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void saveProgramExercise(final ProgramExercise programExercise, final String remoteId,
            final String entityName, final String deviceId) {
        // Runs the inherited saveProgramExercise inside one transaction. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back whatever it wrote
        // through this database. If it calls insert, update or addBarrier here, their transactions
        // nest inside this one and commit only when this outer one succeeds.
        database.beginTransaction();
        try {
            // Any exception from the inherited method passes to the caller after the rollback in
            // finally.
            super.saveProgramExercise(programExercise, remoteId, entityName, deviceId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void saveProgramExercises(final List<ApiProgramExercise> exercises,
            final String deviceId) {
        // Saves the whole list through the inherited saveProgramExercises inside one transaction.
        // If it throws on any item, writes made for earlier items in this call are rolled back
        // too, and the caller sees the exception.
        database.beginTransaction();
        try {
            // Whatever the inherited method does with the list and deviceId, it happens before the
            // transaction is marked successful. Nothing is committed until endTransaction runs.
            super.saveProgramExercises(exercises, deviceId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
