package app.data;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;

import app.content.Exercise;
import converters.DateTimeConverter;
import app.adapters.n_2;
import app.adapters.o_2;
import app.adapters.v_2;
import app.adapters.x_2;
import g1.b_2;
import g1.c_2;
import h1.f_2;
import sync.Barrier;
import util.UriConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * DAO for the exercises and barriers tables. Each write runs between database.g() and
 * database.h(), and database.l() is reached only when the write returns without throwing.
 */
public final class SyriBexDao2 extends SyriBex {
    public final RoomDatabase database;
    public final o_2<Exercise> exerciseInsertionAdapter;
    public final o_2<Barrier> barrierInsertionAdapter;
    public final n_2<Exercise> exerciseUpdateAdapter;
    public final x_2 clearExercisesStatement;

    public final DateTimeConverter dateTimeConverter = new DateTimeConverter();
    public final UriConverter uriConverter = new UriConverter(10);

    public SyriBexDao2(final RoomDatabase __db) {
        this.database = __db;
        this.exerciseInsertionAdapter = new o_2<Exercise>(__db) {
            @Override
            public String c() {
                // A localId of 0 goes through nullif, so the id column gets NULL instead of 0; any
                // other value is written as given. With OR REPLACE, a row that clashes on a
                // primary or unique key is deleted and this row is inserted in its place.
                return "INSERT OR REPLACE INTO `exercises` (`id`,`exercise_id`,`name`,`instructions`,`downloadedAt`,`equipment`,`thumbnailUrl`,`videoUrl`,`videoId`,`videoSize`,`staticImageUrl`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final f_2 statement, final Exercise entity) {
                // Bind positions start at 1 and follow the column list in c(). If columns are
                // added or reordered in that SQL, every index here must be renumbered.
                statement.b0(1, entity.localId);
                statement.b0(2, entity.exerciseId);
                if (entity.name == null) {
                    statement.G(3);
                } else {
                    statement.t(3, entity.name);
                }
                if (entity.instructions == null) {
                    statement.G(4);
                } else {
                    statement.t(4, entity.instructions);
                }
                final String _tmp = dateTimeConverter.fromDateTime(entity.downloadedAt);
                if (_tmp == null) {
                    statement.G(5);
                } else {
                    statement.t(5, _tmp);
                }
                if (entity.equipment == null) {
                    statement.G(6);
                } else {
                    statement.t(6, entity.equipment);
                }
                final String _tmp_1 = uriConverter.fromUri(entity.thumbnailUrl);
                if (_tmp_1 == null) {
                    statement.G(7);
                } else {
                    statement.t(7, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.videoUrl);
                if (_tmp_2 == null) {
                    statement.G(8);
                } else {
                    statement.t(8, _tmp_2);
                }
                if (entity.videoId == null) {
                    statement.G(9);
                } else {
                    statement.t(9, entity.videoId);
                }
                statement.b0(10, entity.videoSize);
                final String _tmp_3 = uriConverter.fromUri(entity.staticImageUrl);
                if (_tmp_3 == null) {
                    statement.G(11);
                } else {
                    statement.t(11, _tmp_3);
                }
                // deleteFlag is stored as 1 or 0; getAllExercises reads any nonzero value back as
                // true.
                final int _tmp_4 = entity.deleteFlag ? 1 : 0;
                statement.b0(12, _tmp_4);
            }
        };

        this.barrierInsertionAdapter = new o_2<Barrier>(__db) {
            @Override
            public String c() {
                // A row that clashes on a key is replaced instead of rejected, so writing the same
                // barrier twice leaves one row.
                return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
            }

            @Override
            public void e(final f_2 statement, final Barrier entity) {
                statement.b0(1, entity.localId);
                if (entity.entityName == null) {
                    statement.G(2);
                } else {
                    statement.t(2, entity.entityName);
                }
                if (entity.remoteId == null) {
                    statement.G(3);
                } else {
                    statement.t(3, entity.remoteId);
                }
            }
        };
        new AtomicBoolean(false);

        this.exerciseUpdateAdapter = new n_2<Exercise>(__db) {
            @Override
            public String c() {
                // Parameter 13 feeds the WHERE clause, so the row is found by the id it already
                // has. With OR REPLACE, another row that would clash on a unique key after the
                // update is removed instead of the update failing.
                return "UPDATE OR REPLACE `exercises` SET `id` = ?,`exercise_id` = ?,`name` = ?,`instructions` = ?,`downloadedAt` = ?,`equipment` = ?,`thumbnailUrl` = ?,`videoUrl` = ?,`videoId` = ?,`videoSize` = ?,`staticImageUrl` = ?,`deleteFlag` = ? WHERE `id` = ?";
            }

            @Override
            public void e(final f_2 statement, final Exercise entity) {
                statement.b0(1, entity.localId);
                statement.b0(2, entity.exerciseId);
                if (entity.name == null) {
                    statement.G(3);
                } else {
                    statement.t(3, entity.name);
                }
                if (entity.instructions == null) {
                    statement.G(4);
                } else {
                    statement.t(4, entity.instructions);
                }
                final String _tmp = dateTimeConverter.fromDateTime(entity.downloadedAt);
                if (_tmp == null) {
                    statement.G(5);
                } else {
                    statement.t(5, _tmp);
                }
                if (entity.equipment == null) {
                    statement.G(6);
                } else {
                    statement.t(6, entity.equipment);
                }
                final String _tmp_1 = uriConverter.fromUri(entity.thumbnailUrl);
                if (_tmp_1 == null) {
                    statement.G(7);
                } else {
                    statement.t(7, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.videoUrl);
                if (_tmp_2 == null) {
                    statement.G(8);
                } else {
                    statement.t(8, _tmp_2);
                }
                if (entity.videoId == null) {
                    statement.G(9);
                } else {
                    statement.t(9, entity.videoId);
                }
                statement.b0(10, entity.videoSize);
                final String _tmp_3 = uriConverter.fromUri(entity.staticImageUrl);
                if (_tmp_3 == null) {
                    statement.G(11);
                } else {
                    statement.t(11, _tmp_3);
                }
                final int _tmp_4 = entity.deleteFlag ? 1 : 0;
                statement.b0(12, _tmp_4);
                // This is the same localId as position 1, bound again for WHERE `id` = ?. If no
                // row has that id, nothing is changed.
                statement.b0(13, entity.localId);
            }
        };

        this.clearExercisesStatement = new x_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM exercises";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * The cast throws ClassCastException for anything that is not an Exercise. The value from
     * exerciseInsertionAdapter.g is returned unchanged.
     */
    @Override
    public long c(final Object item) {
        final Exercise exercise = (Exercise) item;
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            final long res = this.exerciseInsertionAdapter.g(exercise);
            // This line is reached only if the insert did not throw, and h() in the finally runs
            // on every path. Keep l() inside the try, after the write.
            this.database.l();
            return res;
        } finally {
            database.h();
        }
    }

    @Override
    public void deleteBarrier(final Barrier barrier) {
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            this.barrierInsertionAdapter.f(barrier);
            this.database.l();
        } finally {
            database.h();
        }
    }

    @Override
    public void j(final Object item) {
        final Exercise exercise = (Exercise) item;
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            this.exerciseUpdateAdapter.f(exercise);
            this.database.l();
        } finally {
            database.h();
        }
    }

    @Override
    public void clear() {
        this.database.b();
        // The statement is taken before the try and handed back through d() in the finally, so it
        // is returned even when C() throws.
        final f_2 _stmt = this.clearExercisesStatement.a();
        this.database.a();
        this.database.g();
        try {
            _stmt.C();
            this.database.l();
        } finally {
            database.h();
            this.clearExercisesStatement.d(_stmt);
        }
    }

    @Override
    public void saveExercise(final Exercise exercise, final String barrierId) {
        // Everything super.saveExercise does sits inside one g()/h() bracket. l() is reached only
        // if the superclass call returns normally.
        this.database.a();
        this.database.g();
        try {
            super.saveExercise(exercise, barrierId);
            database.l();
        } finally {
            database.h();
        }
    }

    @Override
    public Barrier findBarrier(String remoteId, String entityName) {
        // LIMIT 1 gives at most one row even if several share this pair, and the query does not
        // fix which one. A null argument never matches, because = against NULL is never true in
        // SQL, so null input always yields null.
        final String _sql = "SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1";
        final v_2 _statement = v_2.b(_sql, 2);
        int _argIndex = 1;
        if (remoteId == null) {
            _statement.G(_argIndex);
        } else {
            _statement.t(_argIndex, remoteId);
        }
        _argIndex = 2;
        if (entityName == null) {
            _statement.G(_argIndex);
        } else {
            _statement.t(_argIndex, entityName);
        }
        this.database.b();
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = b_2.a(_cursor, "localId");
            final int _cursorIndexOfEntityName = b_2.a(_cursor, "entityName");
            final int _cursorIndexOfRemoteId = b_2.a(_cursor, "remoteId");
            final Barrier _result;
            // When no row matches, the result is null and no exception is thrown.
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
            // The cursor is closed and the statement released on every path, including when
            // reading a column throws.
            _cursor.close();
            _statement.i();
        }
    }

    @Override
    public List<Exercise> getAllExercises() {
        // Only exercises with no local_videos row whose remote_exercise_id equals their id are
        // returned. Once a video row is saved for an exercise, that exercise drops out of this
        // list. An empty result gives an empty list, never null.
        final String _sql = "\n" +
                "        SELECT DISTINCT\n" +
                "        *\n" +
                "        FROM exercises\n" +
                "        WHERE NOT EXISTS\n" +
                "            (SELECT * FROM local_videos WHERE exercises.id == local_videos.remote_exercise_id)\n" +
                "    ";
        final v_2 _statement = v_2.b(_sql, 0);
        this.database.b();
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.a(_cursor, "id");
            final int _cursorIndexOfExerciseId = b_2.a(_cursor, "exercise_id");
            final int _cursorIndexOfName = b_2.a(_cursor, "name");
            final int _cursorIndexOfInstructions = b_2.a(_cursor, "instructions");
            final int _cursorIndexOfDownloadedAt = b_2.a(_cursor, "downloadedAt");
            final int _cursorIndexOfEquipment = b_2.a(_cursor, "equipment");
            final int _cursorIndexOfThumbnailUrl = b_2.a(_cursor, "thumbnailUrl");
            final int _cursorIndexOfVideoUrl = b_2.a(_cursor, "videoUrl");
            final int _cursorIndexOfVideoId = b_2.a(_cursor, "videoId");
            final int _cursorIndexOfVideoSize = b_2.a(_cursor, "videoSize");
            final int _cursorIndexOfStaticImageUrl = b_2.a(_cursor, "staticImageUrl");
            final int _cursorIndexOfDeleteFlag = b_2.a(_cursor, "deleteFlag");
            // The list is sized from the cursor's row count, so it does not need to grow while
            // rows are added.
            final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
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
                // Any nonzero stored value reads as true, which matches the 1 or 0 written by both
                // adapters.
                _tmpDeleteFlag = _tmp_4 != 0;
                _item = new Exercise(_tmpId,_tmpExerciseId,_tmpName,_tmpInstructions,_tmpDownloadedAt,_tmpEquipment,_tmpThumbnailUrl,_tmpVideoUrl,_tmpVideoId,_tmpVideoSize,_tmpStaticImageUrl,_tmpDeleteFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.i();
        }
    }
}
