/*
 * Stores Exercise rows in the exercises table and Barrier rows in the barriers table through Room
 * adapters and one shared DELETE statement. All of them are built once in the constructor against
 * one RoomDatabase and share the two converter fields. Write paths bind entity fields by position,
 * turning DateTime and Uri values into strings and booleans into 0 or 1, and getAllExercises
 * reverses those conversions column by column. saveExercise wraps the inherited saveExercise in an
 * outer transaction so its writes on this database commit together. Both reads close their cursor
 * and release their pooled query even when mapping throws.
 */
package app.data;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;

import app.content.Exercise;
import app.converters.DateTimeConverter;
import app.barrier.Barrier;
import app.converters.UriConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * DAO for the exercises and barriers tables. Each write runs between database.g() and
 * database.endTransaction(), and database.setTransactionSuccessful() is reached only when the write returns without throwing.
 */
public final class ExerciseDaoImpl extends ExerciseSync {
    /**
     * Database every adapter and statement below is bound to; each method begins and ends its
     * transactions on it.
     */
    public final RoomDatabase database;
    /**
     * Built once and reused by insert; its bind method must fill the twelve placeholders in the
     * same order as the column list in its query.
     */
    public final EntityInsertionAdapter<Exercise> exerciseInsertionAdapter;
    /**
     * Used only by addBarrier to write one Barrier row per call.
     */
    public final EntityInsertionAdapter<Barrier> barrierInsertionAdapter;
    /**
     * Used only by update; it binds thirteen values, the last being the key for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Exercise> exerciseUpdateAdapter;
    /**
     * Pooled DELETE statement; callers must acquire it and hand it back with release after use, as
     * clear does.
     */
    public final SharedSQLiteStatement clearExercisesStatement;

    /**
     * Shared by the adapters and getAllExercises so DateTime and Uri values are written and read
     * back with the same string form.
     */
    public final DateTimeConverter dateTimeConverter = new DateTimeConverter();
    public final UriConverter uriConverter = new UriConverter();

    public ExerciseDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.exerciseInsertionAdapter = new EntityInsertionAdapter<Exercise>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an Exercise with id 0 is written as a
                // new row with a key chosen by SQLite, while a nonzero id under OR REPLACE
                // overwrites the row already holding that id.
                return "INSERT OR REPLACE INTO `exercises` (`id`,`exercise_id`,`name`,`instructions`,`downloadedAt`,`equipment`,`thumbnailUrl`,`videoUrl`,`videoId`,`videoSize`,`staticImageUrl`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Exercise entity) {
                // Placeholder indexes run 1 to 12 in the order of the column list above;
                // reordering either side silently writes values into the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getExerciseId());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getInstructions() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getInstructions());
                }
                // The converter's string is bound as-is; a null result stores SQL NULL instead of
                // a string.
                final String _tmp = dateTimeConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.getEquipment() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEquipment());
                }
                final String _tmp_1 = uriConverter.fromUri(entity.getThumbnailUrl());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.getVideoUrl());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getVideoId());
                }
                // videoSize is bound without a null check, so it is read from a non-null getter
                // value.
                statement.bindLong(10, entity.getVideoSize());
                final String _tmp_3 = uriConverter.fromUri(entity.getStaticImageUrl());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // getAllExercises maps any nonzero value back to true.
                final int _tmp_4 = entity.getDeleteFlag() ? 1 : 0;
                statement.bindLong(12, _tmp_4);
            }
        };

        this.barrierInsertionAdapter = new EntityInsertionAdapter<Barrier>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a Barrier that clashes with an existing row on a unique or key
                // column replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Barrier entity) {
                // localId is bound as a plain long; entityName and remoteId may be null and are
                // then stored as SQL NULL.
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
        new AtomicBoolean(false);

        this.exerciseUpdateAdapter = new EntityDeletionOrUpdateAdapter<Exercise>(__db) {
            @Override
            public String createQuery() {
                // Every column, the key included, is rewritten from the entity, and OR REPLACE
                // lets a clash on another unique column delete the clashing row instead of
                // aborting the update.
                return "UPDATE OR REPLACE `exercises` SET `id` = ?,`exercise_id` = ?,`name` = ?,`instructions` = ?,`downloadedAt` = ?,`equipment` = ?,`thumbnailUrl` = ?,`videoUrl` = ?,`videoId` = ?,`videoSize` = ?,`staticImageUrl` = ?,`deleteFlag` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Exercise entity) {
                // Bindings 1 to 12 mirror the insert adapter's order so both write identical
                // column values for the same Exercise.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getExerciseId());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getInstructions() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getInstructions());
                }
                final String _tmp = dateTimeConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.getEquipment() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEquipment());
                }
                final String _tmp_1 = uriConverter.fromUri(entity.getThumbnailUrl());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.getVideoUrl());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getVideoId());
                }
                statement.bindLong(10, entity.getVideoSize());
                final String _tmp_3 = uriConverter.fromUri(entity.getStaticImageUrl());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                final int _tmp_4 = entity.getDeleteFlag() ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                // Binding 13 feeds WHERE id = ?, and it is the same id as binding 1, so an update
                // never moves a row to a new key. For example, an Exercise with id 7 runs SET id =
                // 7 … WHERE id = 7; if no row has id 7 nothing changes and no error is raised.
                statement.bindLong(13, entity.getId());
            }
        };

        this.clearExercisesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every exercise row with no condition; rows in barriers and local_videos
                // are left as they are.
                final String _query = "DELETE FROM exercises";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public long insert(final Object item) {
        final Exercise exercise = (Exercise) item;
        // Room throws here if the caller is inside a suspending transaction, where this blocking
        // transaction could conflict with it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long res = this.exerciseInsertionAdapter.insertAndReturnId(exercise);
            // Marked successful only after the insert returns; if insertAndReturnId throws, this
            // line is skipped and endTransaction rolls the change back.
            this.database.setTransactionSuccessful();
            return res;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addBarrier(final Barrier barrier) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.barrierInsertionAdapter.insert(barrier);
            this.database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final Object item) {
        final Exercise exercise = (Exercise) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.exerciseUpdateAdapter.handle(exercise);
            this.database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearExercisesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.clearExercisesStatement.release(_stmt);
        }
    }

    @Override
    public void saveExercise(final Exercise exercise, final String barrierId) {
        this.database.beginTransaction();
        try {
            super.saveExercise(exercise, barrierId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Barrier findBarrier(String remoteId, String entityName) {
        final String _sql = "SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1";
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
        this.database.assertNotSuspendingTransaction();
        // Queries without a cancellation signal; the cursor must be closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name rather than position, so reordering the table's columns
            // does not break the mapping, but a missing column throws.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final Barrier _result;
            // moveToFirst is false for an empty result, which is what makes the method return
            // null.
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
                _result = new Barrier(_tmpLocalId,_tmpEntityName,_tmpRemoteId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement returns the query object to
            // Room's pool even if building the Barrier threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Exercise> getAllExercises() {
        final String _sql = "\n" +
                "        SELECT DISTINCT\n" +
                "        *\n" +
                "        FROM exercises\n" +
                "        WHERE NOT EXISTS\n" +
                "            (SELECT * FROM local_videos WHERE exercises.id == local_videos.remote_exercise_id)\n" +
                "    ";
        // The zero argument count matches the query, which has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
            final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
            final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
            final int _cursorIndexOfStaticImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "staticImageUrl");
            final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
            // The list is pre-sized to the cursor's row count, so it never grows while rows are
            // added.
            final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits every row and does
            // nothing for an empty result.
            while (_cursor.moveToNext()) {
                final Exercise _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpExerciseId;
                _tmpExerciseId = _cursor.getLong(_cursorIndexOfExerciseId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpInstructions;
                if (_cursor.isNull(_cursorIndexOfInstructions)) {
                    _tmpInstructions = null;
                } else {
                    _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
                }
                final DateTime _tmpDownloadedAt;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDownloadedAt);
                }
                // A NULL column passes null into toDateTime; what comes back for null is up to the
                // converter.
                _tmpDownloadedAt = dateTimeConverter.toDateTime(_tmp);
                final String _tmpEquipment;
                if (_cursor.isNull(_cursorIndexOfEquipment)) {
                    _tmpEquipment = null;
                } else {
                    _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
                }
                final Uri _tmpThumbnailUrl;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                _tmpThumbnailUrl = uriConverter.toUri(_tmp_1);
                final Uri _tmpVideoUrl;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                _tmpVideoUrl = uriConverter.toUri(_tmp_2);
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                final int _tmpVideoSize;
                // Read back with getInt although it is written with bindLong, so the value goes
                // into the int field of Exercise.
                _tmpVideoSize = _cursor.getInt(_cursorIndexOfVideoSize);
                final Uri _tmpStaticImageUrl;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStaticImageUrl)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfStaticImageUrl);
                }
                _tmpStaticImageUrl = uriConverter.toUri(_tmp_3);
                final boolean _tmpDeleteFlag;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDeleteFlag);
                // Any nonzero stored value counts as true, matching the 1/0 encoding used when
                // writing.
                _tmpDeleteFlag = _tmp_4 != 0;
                // Constructor arguments follow the table's column order; a change to Exercise's
                // constructor must keep this order in step.
                _item = new Exercise(_tmpId,_tmpExerciseId,_tmpName,_tmpInstructions,_tmpDownloadedAt,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpVideoId,_tmpVideoSize,_tmpStaticImageUrl,_tmpDeleteFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
