/*
 * Stores LocalVideo objects in local_videos and empties that table, with one Room insertion
 * adapter and one pooled DELETE statement built in the constructor on the same RoomDatabase.
 * insert binds the nine columns by position, turning DateTime and Uri fields into strings through
 * the shared converters and isHd into 1 or 0. insert and deleteAll each run their single statement
 * inside a transaction that commits only when the statement returns normally. Because
 * getAllExercises checks remote_exercise_id, inserting or clearing rows here changes which
 * exercises it returns.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.content.LocalVideo;
import app.converters.DateTimeConverter;
import app.converters.UriConverter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for local_videos. A row here hides the exercise whose id equals its remote_exercise_id from
 * ExerciseDaoImpl.getAllExercises.
 */
public final class LocalVideoDao extends VideoDaoBase {
    /**
     * Database on which insert and deleteAll open their transactions and to which the adapter and
     * statement are bound.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LocalVideo> videoInsertionAdapter;
    /**
     * Pooled statement; deleteAll acquires it and always releases it after use.
     */
    public final SharedSQLiteStatement clearVideosStatement;

    public final DateTimeConverter dateTimeConverter = new DateTimeConverter();
    public final UriConverter uriConverter = new UriConverter();

    public LocalVideoDao(final RoomDatabase database) {
        this.database = database;
        this.videoInsertionAdapter = new EntityInsertionAdapter<LocalVideo>(database) {
            @Override
            public String createQuery() {
                // remote_exercise_id is written exactly as given with no nullif, and OR REPLACE
                // overwrites a row that clashes on a unique or key column instead of failing.
                return "INSERT OR REPLACE INTO `local_videos` (`remote_exercise_id`,`downloadedAt`,`remotePath`,`localPath`,`remoteId`,`remoteThumbnailUri`,`localThumbnailUri`,`videoSize`,`isHd`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalVideo entity) {
                // Placeholders 1 to 9 follow the column list above; keep the two in step when
                // adding a column.
                statement.bindLong(1, entity.getRemoteExerciseId());
                final String _tmp = dateTimeConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // Remote and local paths are Uri values stored as the converter's strings, with
                // null stored as SQL NULL.
                final String _tmp_1 = uriConverter.fromUri(entity.getRemotePath());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.getLocalPath());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                if (entity.getRemoteId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getRemoteId());
                }
                final String _tmp_3 = uriConverter.fromUri(entity.getRemoteThumbnailUri());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
                final String _tmp_4 = uriConverter.fromUri(entity.getLocalThumbnailUri());
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_4);
                }
                // videoSize is a nullable boxed value: null stores SQL NULL, anything else is
                // unboxed for bindLong.
                if (entity.getVideoSize() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getVideoSize());
                }
                // Stored as 1 for HD and 0 otherwise, since SQLite has no boolean type.
                final int _tmp_5 = entity.isHd() ? 1 : 0;
                statement.bindLong(9, _tmp_5);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.clearVideosStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clearing this table makes every exercise visible to getAllExercises again.
                return "DELETE FROM local_videos";
            }
        };
    }

    @Override
    public long insert(final Object item) {
        final LocalVideo video = (LocalVideo) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long res = this.videoInsertionAdapter.insertAndReturnId(video);
            this.database.setTransactionSuccessful();
            return res;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearVideosStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearVideosStatement.release(_stmt);
        }
    }
}
