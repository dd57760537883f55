/*
 * Stores and reads educational attachment rows and barrier rows in a Room database, and exposes
 * rows of the educational_content table as coroutine Flows. The constructor builds the insert,
 * update and delete statements once. Each public method then binds values into them inside its own
 * transaction, turning DateTime and Uri values into strings with the two shared converters and
 * reading them back the same way. Deleting takes two steps: deleteById only sets deleteFlag on one
 * program's rows, and clear later removes every flagged row. The Flow methods run their query
 * again each time Room reports a change to the table they watch.
 */
package app.data;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.barrier.Barrier;
import app.content.EducationalAttachment;
import app.converters.DateTimeConverter;
import app.valtarel.model.EducationalContent;
import app.converters.UriConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Implements the DAO methods declared by EducationalAttachmentSync. Only saveAttachment calls back
 * into the parent class, and it wraps that call in a transaction on the same database.
 */
public final class EducationalDaoImpl extends EducationalAttachmentSync {
    /**
     * Every adapter, shared statement, cursor and transaction below runs against this one
     * database, so all of them share its transaction state.
     */
    public final RoomDatabase database;
    
    /**
     * Writes a full attachment row and replaces any row it conflicts with; insert uses it.
     */
    public final EntityInsertionAdapter<EducationalAttachment> insertAttachment;
    
    /**
     * Writes one barrier row; a row it conflicts with is replaced instead of failing.
     */
    public final EntityInsertionAdapter<Barrier> insertBarrier;
    
    /**
     * The binders and the cursor readers share this converter, so a DateTime written by insert or
     * update reads back through the same string format in getAll and the Flows.
     */
    public final DateTimeConverter dateConverter = new DateTimeConverter();
    
    /**
     * Shared in the same way for Uri columns, so URL values round-trip through one string form.
     */
    public final UriConverter uriConverter = new UriConverter();
    
    /**
     * Overwrites every column of the row whose id matches the attachment's id; update uses it.
     */
    public final EntityDeletionOrUpdateAdapter<EducationalAttachment> updateAttachment;
    
    /**
     * Sets the delete flag on all attachments of one program. The rows stay in the table until
     * deleteFlagged runs.
     */
    public final SharedSQLiteStatement markDeletedForProgram;
    
    /**
     * Physically removes the rows that markDeletedForProgram flagged.
     */
    public final SharedSQLiteStatement deleteFlagged;
    
    /**
     * Empties the attachment table whatever the flags say.
     */
    public final SharedSQLiteStatement deleteAllAttachments;
    
    public EducationalDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAttachment = new EntityInsertionAdapter<EducationalAttachment>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL rather than 0, so an attachment not yet
                // stored gets a key chosen by the database instead of being saved under 0. Any
                // other id overwrites the row with that key because of OR REPLACE.
                return "INSERT OR REPLACE INTO `educational_attachments` (`id`,`educationalAttachmentId`,`displayAt`,`downloadedAt`,`title`,`type`,`thumbnailUrl`,`attachmentUrl`,`attachmentName`,`attachmentSize`,`attachmentDuration`,`synced`,`seen`,`program_id`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final EducationalAttachment value) {
                // Placeholders are 1-based and follow the column order in createQuery. Adding a
                // column means shifting every later index here and in the update binder.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getEducationalAttachmentId());
                // The converter result is checked before binding because bindString does not
                // accept null. A missing DateTime is stored as SQL NULL.
                final String _tmp = EducationalDaoImpl.this.dateConverter.fromDateTime(value.getDisplayAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = EducationalDaoImpl.this.dateConverter.fromDateTime(value.getDownloadedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                if (value.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getType());
                }
                final String _tmp_2 = EducationalDaoImpl.this.uriConverter.fromUri(value.getThumbnailUrl());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                final String _tmp_3 = EducationalDaoImpl.this.uriConverter.fromUri(value.getAttachmentUrl());
                if (_tmp_3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_3);
                }
                if (value.getAttachmentName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAttachmentName());
                }
                // attachmentSize and attachmentDuration are boxed and may be null. They are
                // unboxed only after the null check, which avoids a NullPointerException.
                if (value.getAttachmentSize() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getAttachmentSize());
                }
                if (value.getAttachmentDuration() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, value.getAttachmentDuration());
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
                final int _tmp_4 = value.getSynced() ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                final int _tmp_5 = value.getSeen() ? 1 : 0;
                statement.bindLong(13, _tmp_5);
                // programId is a primitive, so this column is always bound and never NULL.
                statement.bindLong(14, value.getProgramId());
                final int _tmp_6 = value.getDeleteFlag() ? 1 : 0;
                statement.bindLong(15, _tmp_6);
            }
        };
        this.insertBarrier = new EntityInsertionAdapter<Barrier>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Barrier value) {
                // localId is always bound as a number. The two string columns may be NULL.
                statement.bindLong(1, value.getLocalId());
                if (value.getEntityName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEntityName());
                }
                if (value.getRemoteId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRemoteId());
                }
            }
        };
        // discarded instance, has no effect
        new AtomicBoolean(false);
        this.updateAttachment = new EntityDeletionOrUpdateAdapter<EducationalAttachment>(database) {
            @Override
            public String createQuery() {
                // The first placeholder sets id and the sixteenth matches it in WHERE. Both get
                // value.getId(), so the key itself never changes. OR REPLACE means a uniqueness
                // clash removes the conflicting row instead of failing the update.
                return "UPDATE OR REPLACE `educational_attachments` SET `id` = ?,`educationalAttachmentId` = ?,`displayAt` = ?,`downloadedAt` = ?,`title` = ?,`type` = ?,`thumbnailUrl` = ?,`attachmentUrl` = ?,`attachmentName` = ?,`attachmentSize` = ?,`attachmentDuration` = ?,`synced` = ?,`seen` = ?,`program_id` = ?,`deleteFlag` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final EducationalAttachment value) {
                // Slots 1 to 15 mirror the insert binder, except that id is bound as it is,
                // without nullif.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getEducationalAttachmentId());
                final String _tmp = EducationalDaoImpl.this.dateConverter.fromDateTime(value.getDisplayAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = EducationalDaoImpl.this.dateConverter.fromDateTime(value.getDownloadedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                if (value.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getType());
                }
                final String _tmp_2 = EducationalDaoImpl.this.uriConverter.fromUri(value.getThumbnailUrl());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                final String _tmp_3 = EducationalDaoImpl.this.uriConverter.fromUri(value.getAttachmentUrl());
                if (_tmp_3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_3);
                }
                if (value.getAttachmentName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAttachmentName());
                }
                if (value.getAttachmentSize() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getAttachmentSize());
                }
                if (value.getAttachmentDuration() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, value.getAttachmentDuration());
                }
                final int _tmp_4 = value.getSynced() ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                final int _tmp_5 = value.getSeen() ? 1 : 0;
                statement.bindLong(13, _tmp_5);
                statement.bindLong(14, value.getProgramId());
                final int _tmp_6 = value.getDeleteFlag() ? 1 : 0;
                statement.bindLong(15, _tmp_6);
                // Slot 16 is the WHERE key. An attachment whose id is not in the table matches no
                // row, so nothing changes.
                statement.bindLong(16, value.getId());
            }
        };
        this.markDeletedForProgram = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Filters on program_id, not on the attachment's own id, so one call can flag many
                // rows.
                return "UPDATE educational_attachments SET deleteFlag = 1 WHERE program_id = ?";
            }
        };
        this.deleteFlagged = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes only rows whose flag equals exactly 1, which is the value
                // markDeletedForProgram and the binders write.
                return "DELETE FROM educational_attachments WHERE deleteFlag = 1";
            }
        };
        this.deleteAllAttachments = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM educational_attachments";
            }
        };
    }

    /**
     * Inserts or replaces one attachment in its own transaction and returns the row id given by
     * insertAndReturnId. If the argument is not an EducationalAttachment, the cast throws
     * ClassCastException before any database work.
     */
    @Override
    public long insert(final Object obj) {
        final EducationalAttachment educationalAttachment = (EducationalAttachment) obj;
        // Throws if this blocking call is made inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertAttachment.insertAndReturnId(educationalAttachment);
            // Success is marked only after the insert returns. If insertAndReturnId throws, the
            // finally block ends the transaction without that mark and the insert is rolled back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one barrier inside its own transaction. Conflicting rows are replaced by
     * insertBarrier, so calling it twice with the same keys does not fail.
     */
    @Override
    public void addBarrier(final Barrier barrier) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertBarrier.insert(barrier);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<EducationalAttachment> getAll() {
        final String _sql = "\n"
                + "        SELECT DISTINCT\n"
                + "        *\n"
                + "        FROM\n"
                + "        educational_attachments\n"
                + "        WHERE NOT EXISTS\n"
                + "        (SELECT * FROM local_attachments WHERE local_attachments.remote_attachment_id = educational_attachments.id)\n"
                + "    ";
        // The query has no placeholders, so the pooled statement is acquired with an argument
        // count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread, with no cancellation signal and no wrapping
        // transaction.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException instead of reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEducationalAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "educationalAttachmentId");
            final int _cursorIndexOfDisplayAt = CursorUtil.getColumnIndexOrThrow(_cursor, "displayAt");
            final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
            final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentName");
            final int _cursorIndexOfAttachmentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentSize");
            final int _cursorIndexOfAttachmentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentDuration");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
            // The list is sized to the row count, so it never has to grow while it is filled.
            final List<EducationalAttachment> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EducationalAttachment _item;
                final long _tmpLocalId;
                _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpEducationalAttachmentId;
                _tmpEducationalAttachmentId = _cursor.getLong(_cursorIndexOfEducationalAttachmentId);
                final DateTime _tmpDisplayAt;
                final String _tmp;
                // NULL columns go to the converter as null, which decides what a missing date
                // becomes.
                if (_cursor.isNull(_cursorIndexOfDisplayAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDisplayAt);
                }
                _tmpDisplayAt = this.dateConverter.toDateTime(_tmp);
                final DateTime _tmpDownloadedAt;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDownloadedAt);
                }
                _tmpDownloadedAt = this.dateConverter.toDateTime(_tmp_1);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final Uri _tmpThumbnailUrl;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                _tmpThumbnailUrl = this.uriConverter.toUri(_tmp_2);
                final Uri _tmpAttachmentUrl;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachmentUrl);
                }
                _tmpAttachmentUrl = this.uriConverter.toUri(_tmp_3);
                final String _tmpAttachmentName;
                if (_cursor.isNull(_cursorIndexOfAttachmentName)) {
                    _tmpAttachmentName = null;
                } else {
                    _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
                }
                final Integer _tmpAttachmentSize;
                if (_cursor.isNull(_cursorIndexOfAttachmentSize)) {
                    _tmpAttachmentSize = null;
                } else {
                    // The size column is read as an int to fit the Integer field of the entity.
                    _tmpAttachmentSize = _cursor.getInt(_cursorIndexOfAttachmentSize);
                }
                final Double _tmpAttachmentDuration;
                if (_cursor.isNull(_cursorIndexOfAttachmentDuration)) {
                    _tmpAttachmentDuration = null;
                } else {
                    _tmpAttachmentDuration = _cursor.getDouble(_cursorIndexOfAttachmentDuration);
                }
                final boolean _tmpSynced;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
                // A stored 0 reads as false, and 1 or any other nonzero value reads as true.
                _tmpSynced = _tmp_4 != 0;
                final boolean _tmpSeen;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSeen);
                _tmpSeen = _tmp_5 != 0;
                final long _tmpProgramId;
                _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                final boolean _tmpDeleteFlag;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDeleteFlag);
                _tmpDeleteFlag = _tmp_6 != 0;
                // The arguments follow the EducationalAttachment constructor order, with the row's
                // id column first as the local id.
                _item = new EducationalAttachment(_tmpLocalId,_tmpEducationalAttachmentId,_tmpDisplayAt,_tmpDownloadedAt,_tmpTitle,_tmpType,_tmpThumbnailUrl,_tmpAttachmentUrl,_tmpAttachmentName,_tmpAttachmentSize,_tmpAttachmentDuration,_tmpSynced,_tmpSeen,_tmpProgramId,_tmpDeleteFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws. The
            // statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the barrier matching both a remote id and an entity name, or null. A null argument
     * binds SQL NULL, and because NULL = NULL is not true in SQL, a null remoteId or entityName
     * never finds a row. LIMIT 1 means only the first match is read when several exist.
     */
    @Override
    public Barrier findBarrier(final String remoteId,
            final String entityName) {
        final String _sql = "SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (remoteId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, remoteId);
        }
        if (entityName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, entityName);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final Barrier _result;
            // moveToFirst returns false on an empty result, which is how the null return comes
            // about.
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overwrites the stored row that has the attachment's id, inside one transaction. The row
     * count from handle is discarded, so an id missing from the table changes nothing and raises
     * no error.
     */
    @Override
    public void update(final Object obj) {
        final EducationalAttachment educationalAttachment = (EducationalAttachment) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAttachment.handle(educationalAttachment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every attachment whose deleteFlag is 1, finishing the removals that deleteById
     * started. Rows without the flag are left alone.
     */
    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released only after
        // endTransaction. The cached compiled statement therefore goes back for reuse even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteFlagged.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteFlagged.release(_stmt);
        }
    }

    /**
     * Emits the educational_content row with the given id, or null when there is none. It emits
     * again each time Room reports a change to educational_content.
     */
    @Override
    public Flow<EducationalContent> observeAttachment(final long attachmentId) {
        final String _sql = "\n"
                + "        SELECT * FROM educational_content\n"
                + "        WHERE id = ?\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound once here. Every later run of the query reuses this statement and this
        // binding.
        _statement.bindLong(1, attachmentId);
        // The false argument means each run of the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "educational_content" }, new Callable<EducationalContent>() {
            @Override
            public EducationalContent call() {
                final Cursor _cursor = DBUtil.query(EducationalDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // These column names are snake_case, unlike the camelCase columns of
                    // educational_attachments, so the two readers cannot share index lookups.
                    final int _cursorIndexOfEducationalAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "educational_attachment_id");
                    final int _cursorIndexOfAttachmentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_uri");
                    final int _cursorIndexOfAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_thumb");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
                    final int _cursorIndexOfDisplayAt = CursorUtil.getColumnIndexOrThrow(_cursor, "display_at");
                    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final EducationalContent _result;
                    // Only the first row is mapped. A missing id gives a null emission rather than
                    // an error.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpEducationalAttachmentId;
                        _tmpEducationalAttachmentId = _cursor.getLong(_cursorIndexOfEducationalAttachmentId);
                        final Uri _tmpAttachmentUri;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAttachmentUri)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAttachmentUri);
                        }
                        _tmpAttachmentUri = EducationalDaoImpl.this.uriConverter.toUri(_tmp);
                        final Uri _tmpAttachmentThumb;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentThumb);
                        }
                        _tmpAttachmentThumb = EducationalDaoImpl.this.uriConverter.toUri(_tmp_1);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        final DateTime _tmpDisplayAt;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDisplayAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDisplayAt);
                        }
                        _tmpDisplayAt = EducationalDaoImpl.this.dateConverter.toDateTime(_tmp_2);
                        final boolean _tmpSeen;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
                        _tmpSeen = _tmp_3 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result = new EducationalContent(_tmpId,_tmpEducationalAttachmentId,_tmpAttachmentUri,_tmpAttachmentThumb,_tmpTitle,_tmpProgramId,_tmpDisplayAt,_tmpSeen,_tmpType);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released when the Callable is finalized, not after each call,
            // because the Flow runs call again on every change it is told about.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the number of rows in educational_attachments, including flagged rows that clear has
     * not removed yet. It emits again after each change Room reports for that table.
     */
    @Override
    public Flow<Integer> observeCount() {
        final String _sql = "SELECT count(*) FROM educational_attachments";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "educational_attachments" }, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(EducationalDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    // A count(*) query yields one row, so the value is read from column 0 of that
                    // row.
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

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every educational_content row whose display_at is at or before date, sorted by
     * display_at. The cutoff is converted and bound only once, so rows dated after date never
     * appear, however long the Flow is collected; only changes to the table cause a new emission.
     */
    @Override
    public Flow<List<EducationalContent>> observeByDate(final DateTime date) {
        // The comparison and ORDER BY act on the stored strings, so they follow time order only as
        // far as the converter's string format sorts the same way.
        final String _sql = "\n"
                + "        SELECT * FROM educational_content\n"
                + "        WHERE display_at <= ?\n"
                + "        ORDER BY display_at\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // If the converter returns null, the bound value is NULL. display_at <= NULL is never
        // true, so every emission is then an empty list.
        final String _tmp = this.dateConverter.fromDateTime(date);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "educational_content" }, new Callable<List<EducationalContent>>() {
            @Override
            public List<EducationalContent> call() {
                final Cursor _cursor = DBUtil.query(EducationalDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEducationalAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "educational_attachment_id");
                    final int _cursorIndexOfAttachmentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_uri");
                    final int _cursorIndexOfAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_thumb");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
                    final int _cursorIndexOfDisplayAt = CursorUtil.getColumnIndexOrThrow(_cursor, "display_at");
                    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Sized to the row count. With no matching rows, an empty list is emitted, not
                    // null.
                    final List<EducationalContent> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EducationalContent _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpEducationalAttachmentId;
                        _tmpEducationalAttachmentId = _cursor.getLong(_cursorIndexOfEducationalAttachmentId);
                        final Uri _tmpAttachmentUri;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAttachmentUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentUri);
                        }
                        _tmpAttachmentUri = EducationalDaoImpl.this.uriConverter.toUri(_tmp_1);
                        final Uri _tmpAttachmentThumb;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAttachmentThumb);
                        }
                        _tmpAttachmentThumb = EducationalDaoImpl.this.uriConverter.toUri(_tmp_2);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpProgramId;
                        _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                        final DateTime _tmpDisplayAt;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDisplayAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDisplayAt);
                        }
                        _tmpDisplayAt = EducationalDaoImpl.this.dateConverter.toDateTime(_tmp_3);
                        final boolean _tmpSeen;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSeen);
                        _tmpSeen = _tmp_4 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        // The arguments follow the EducationalContent constructor order, the same
                        // order observeAttachment uses.
                        _item = new EducationalContent(_tmpId,_tmpEducationalAttachmentId,_tmpAttachmentUri,_tmpAttachmentThumb,_tmpTitle,_tmpProgramId,_tmpDisplayAt,_tmpSeen,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in observeAttachment, the statement lives as long as this Callable, because every
            // new run reuses the one binding.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Sets deleteFlag = 1 on every attachment whose program_id equals id. The rows stay in the
     * table, and observeCount and getAll still see them, until clear deletes them.
     */
    @Override
    public void deleteById(final long id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.markDeletedForProgram.acquire();
        // The value is bound into the shared statement before the transaction begins. Releasing it
        // in finally makes the statement free for the next caller.
        _stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markDeletedForProgram.release(_stmt);
        }
    }

    /**
     * Removes every attachment row, flagged or not. Barrier rows are not touched.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllAttachments.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllAttachments.release(_stmt);
        }
    }

    /**
     * Runs the parent class's saveAttachment inside one transaction, so whatever it writes commits
     * together or, if it throws, rolls back together. Transactions on one database nest, so if it
     * calls insert or addBarrier, their transactions commit only when this outer one ends
     * successfully.
     */
    @Override
    public void saveAttachment(final EducationalAttachment educationalAttachment,
            final String remoteId, final String entityName) {
        // Unlike the other methods here, this one does not check for a suspending transaction
        // before it begins.
        this.database.beginTransaction();
        try {
            super.saveAttachment(educationalAttachment, remoteId, entityName);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
