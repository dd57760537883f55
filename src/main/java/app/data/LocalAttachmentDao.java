package app.data;

import androidx.room.RoomDatabase;

import app.content.LocalAttachment;
import converters.DateTimeConverter;
import app.adapters.o_2;
import app.adapters.x_2;
import h1.f_2;
import util.UriConverter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for local_attachments. It inserts one attachment at a time and can delete all rows.
 */
public final class LocalAttachmentDao extends AttachmentDaoBase {
    public final RoomDatabase database;
    public final o_2<LocalAttachment> attachmentInsertionAdapter;
    public final x_2 clearAttachmentsStatement;

    public final DateTimeConverter dateTimeConverter = new DateTimeConverter();
    public final UriConverter uriConverter = new UriConverter(10);

    public LocalAttachmentDao(final RoomDatabase database) {
        this.database = database;
        this.attachmentInsertionAdapter = new o_2<LocalAttachment>(database) {
            @Override
            public String c() {
                // remote_attachment_id is bound as given, with no nullif, so 0 is stored as 0.
                // With OR REPLACE, an existing row that clashes on a key is replaced by this one.
                return "INSERT OR REPLACE INTO `local_attachments` (`remote_attachment_id`,`downloadedAt`,`title`,`type`,`thumbnailUrl`,`attachmentUrl`,`attachmentName`,`attachmentSize`,`attachmentDuration`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final f_2 statement, final LocalAttachment entity) {
                statement.b0(1, entity.remoteAttachmentId);
                final String _tmp = dateTimeConverter.fromDateTime(entity.downloadedAt);
                if (_tmp == null) {
                    statement.G(2);
                } else {
                    statement.t(2, _tmp);
                }
                if (entity.title == null) {
                    statement.G(3);
                } else {
                    statement.t(3, entity.title);
                }
                if (entity.type == null) {
                    statement.G(4);
                } else {
                    statement.t(4, entity.type);
                }
                final String _tmp_1 = uriConverter.fromUri(entity.thumbnailUrl);
                if (_tmp_1 == null) {
                    statement.G(5);
                } else {
                    statement.t(5, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.attachmentUrl);
                if (_tmp_2 == null) {
                    statement.G(6);
                } else {
                    statement.t(6, _tmp_2);
                }
                if (entity.attachmentName == null) {
                    statement.G(7);
                } else {
                    statement.t(7, entity.attachmentName);
                }
                // Size and duration may be null. The check keeps a null from reaching the numeric
                // bind, and that column takes the other branch instead.
                if (entity.attachmentSize == null) {
                    statement.G(8);
                } else {
                    statement.b0(8, entity.attachmentSize);
                }

                if (entity.attachmentDuration == null) {
                    statement.G(9);
                } else {
                    statement.I(9, entity.attachmentDuration);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.clearAttachmentsStatement = new x_2(database) {
            @Override
            public String c() {
                return "DELETE FROM local_attachments";
            }
        };
    }

    @Override
    public long c(final Object item) {
        // The cast throws ClassCastException for anything that is not a LocalAttachment.
        final LocalAttachment attachment = (LocalAttachment) item;
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            final long res = this.attachmentInsertionAdapter.g(attachment);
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
        // if C() throws.
        final f_2 _stmt = this.clearAttachmentsStatement.a();
        this.database.a();
        this.database.g();
        try {
            _stmt.C();
            this.database.l();
        } finally {
            this.database.h();
            this.clearAttachmentsStatement.d(_stmt);
        }
    }
}
