package app.data;

import androidx.room.RoomDatabase;

import app.content.LocalVideo;
import converters.DateTimeConverter;
import app.adapters.o_2;
import app.adapters.x_2;
import h1.f_2;
import util.UriConverter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for local_videos. A row here hides the exercise whose id equals its remote_exercise_id from
 * SyriBexDao2.getAllExercises.
 */
public final class LocalVideoDao extends VideoDaoBase {
    public final RoomDatabase database;
    public final o_2<LocalVideo> videoInsertionAdapter;
    public final x_2 clearVideosStatement;

    public final DateTimeConverter dateTimeConverter = new DateTimeConverter();
    public final UriConverter uriConverter = new UriConverter(10);

    public LocalVideoDao(final RoomDatabase database) {
        this.database = database;
        this.videoInsertionAdapter = new o_2<LocalVideo>(database) {
            @Override
            public String c() {
                // remote_exercise_id is bound as given, with no nullif, so 0 is stored as 0. With
                // OR REPLACE, an existing row that clashes on a key is replaced.
                return "INSERT OR REPLACE INTO `local_videos` (`remote_exercise_id`,`downloadedAt`,`remotePath`,`localPath`,`remoteId`,`remoteThumbnailUri`,`localThumbnailUri`,`videoSize`,`isHd`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final f_2 statement, final LocalVideo entity) {
                statement.b0(1, entity.remoteExerciseId);
                final String _tmp = dateTimeConverter.fromDateTime(entity.downloadedAt);
                if (_tmp == null) {
                    statement.G(2);
                } else {
                    statement.t(2, _tmp);
                }
                final String _tmp_1 = uriConverter.fromUri(entity.remotePath);
                if (_tmp_1 == null) {
                    statement.G(3);
                } else {
                    statement.t(3, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.localPath);
                if (_tmp_2 == null) {
                    statement.G(4);
                } else {
                    statement.t(4, _tmp_2);
                }
                if (entity.remoteId == null) {
                    statement.G(5);
                } else {
                    statement.t(5, entity.remoteId);
                }
                final String _tmp_3 = uriConverter.fromUri(entity.remoteThumbnailUri);
                if (_tmp_3 == null) {
                    statement.G(6);
                } else {
                    statement.t(6, _tmp_3);
                }
                final String _tmp_4 = uriConverter.fromUri(entity.localThumbnailUri);
                if (_tmp_4 == null) {
                    statement.G(7);
                } else {
                    statement.t(7, _tmp_4);
                }
                // videoSize may be null. The check keeps a null from reaching the numeric bind.
                if (entity.videoSize == null) {
                    statement.G(8);
                } else {
                    statement.b0(8, entity.videoSize);
                }
                // isHd is stored as 1 or 0.
                final int _tmp_5 = entity.isHd ? 1 : 0;
                statement.b0(9, _tmp_5);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.clearVideosStatement = new x_2(database) {
            @Override
            public String c() {
                return "DELETE FROM local_videos";
            }
        };
    }

    @Override
    public long c(final Object item) {
        // The cast throws ClassCastException for anything that is not a LocalVideo.
        final LocalVideo video = (LocalVideo) item;
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            final long res = this.videoInsertionAdapter.g(video);
            // This line is reached only if the insert returned normally; h() in the finally runs
            // on every path.
            this.database.l();
            return res;
        } finally {
            database.h();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The statement is taken before the try and handed back through d() in the finally, even
        // if C() throws. Clearing this table brings every exercise back into getAllExercises.
        final f_2 _stmt = this.clearVideosStatement.a();
        this.database.a();
        this.database.g();
        try {
            _stmt.C();
            this.database.l();
        } finally {
            this.database.h();
            this.clearVideosStatement.d(_stmt);
        }
    }
}
