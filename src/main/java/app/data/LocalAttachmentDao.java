/*
 * Stores LocalAttachment objects in local_attachments and empties that table, using one Room
 * insertion adapter and one pooled DELETE statement, both built in the constructor on the same
 * RoomDatabase. insert converts each attachment's DateTime and Uri fields to strings through the
 * shared converters and binds the nine columns by position. insert and deleteAll each run their
 * single statement in its own transaction. That transaction is committed only when the statement
 * returns normally.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.content.LocalAttachment;
import app.converters.DateTimeConverter;
import app.converters.UriConverter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalAttachmentDao extends AttachmentDaoBase {
    /**
     * Database the adapter and DELETE statement are bound to, and on which insert and deleteAll
     * open their transactions.
     */
    public final RoomDatabase database;
    /**
     * Reused by every insert; its bind must fill the nine placeholders in column-list order.
     */
    public final EntityInsertionAdapter<LocalAttachment> attachmentInsertionAdapter;
    /**
     * Pooled statement; deleteAll acquires it and always releases it after use.
     */
    public final SharedSQLiteStatement clearAttachmentsStatement;

    public final DateTimeConverter dateTimeConverter = new DateTimeConverter();
    public final UriConverter uriConverter = new UriConverter();

    public LocalAttachmentDao(final RoomDatabase database) {
        this.database = database;
        this.attachmentInsertionAdapter = new EntityInsertionAdapter<LocalAttachment>(database) {
            @Override
            public String createQuery() {
                // No nullif is applied, so remote_attachment_id is written exactly as given, and
                // OR REPLACE overwrites a row that clashes on a unique or key column instead of
                // failing.
                return "INSERT OR REPLACE INTO `local_attachments` (`remote_attachment_id`,`downloadedAt`,`title`,`type`,`thumbnailUrl`,`attachmentUrl`,`attachmentName`,`attachmentSize`,`attachmentDuration`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalAttachment entity) {
                // Placeholders 1 to 9 match the column list above one for one.
                statement.bindLong(1, entity.getRemoteAttachmentId());
                // A null converter result stores SQL NULL in downloadedAt.
                final String _tmp = dateTimeConverter.fromDateTime(entity.getDownloadedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                final String _tmp_1 = uriConverter.fromUri(entity.getThumbnailUrl());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                final String _tmp_2 = uriConverter.fromUri(entity.getAttachmentUrl());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_2);
                }
                if (entity.getAttachmentName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAttachmentName());
                }
                // attachmentSize and attachmentDuration are nullable boxed values: null stores SQL
                // NULL, anything else is unboxed for bindLong or bindDouble.
                if (entity.getAttachmentSize() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getAttachmentSize());
                }

                if (entity.getAttachmentDuration() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getAttachmentDuration());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.clearAttachmentsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_attachments";
            }
        };
    }

    @Override
    public long insert(final Object item) {
        final LocalAttachment attachment = (LocalAttachment) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long res = this.attachmentInsertionAdapter.insertAndReturnId(attachment);
            // Skipped if the insert throws, in which case endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
            return res;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in finally after endTransaction, so
        // the pooled statement returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = this.clearAttachmentsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAttachmentsStatement.release(_stmt);
        }
    }
}
