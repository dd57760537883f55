/*
 * Stores and reads chat messages and barrier rows in a Room database, mapping each Message field
 * to a column of the messages table and each read column back into Message, MessageView or Barrier
 * objects. Writes bind entities through adapters built once in the constructor and run inside a
 * begin, mark-successful, end transaction, so a throw rolls the change back. Reads either run once
 * on the calling thread or return a Flow that re-runs its query whenever Room reports a change to
 * the table or view it watches. All adapters and readers share one DateTimeConverter, so dates
 * pass through the same conversion in both directions.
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

import app.converters.UriConverter;
import app.content.Message;
import app.converters.DateTimeConverter;
import app.valtarel.model.MessageView;
import app.barrier.Barrier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

/**
 * Subclass of MessageSync: the inherited saveMessage is reused inside a transaction, while the
 * other members supply the SQL and the column mapping.
 */
public final class MessageDaoImpl extends MessageSync {
  /**
   * Database that every statement, query and transaction below runs against; the adapters and
   * MessageInsertCallable both reach it through this field.
   */
  public final RoomDatabase __db;

  /**
   * Inserts one Message per call; its bindings 1 to 12 follow the column order in its createQuery
   * string, so a new column must be added to both the SQL and bind at the same position.
   */
  public final EntityInsertionAdapter<Message> __insertAdapterOfMessage;

  /**
   * Writes one barriers row of localId, entityName and remoteId; on a key conflict the old row is
   * replaced.
   */
  public final EntityInsertionAdapter<Barrier> __insertAdapterOfBarrier;

  /**
   * Rewrites a stored Message matched by its id; update is the only method here that uses it.
   */
  public final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  /**
   * Compiled DELETE shared across calls; each acquire must be paired with a release, as clear()
   * does.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Converts createdAt, feedbackForDate and downloadedAt between DateTime and stored text; a null
   * from fromDateTime is written as SQL NULL.
   */
  public final DateTimeConverter converters = new DateTimeConverter();

  /**
   * Turns the thumbnailUri text read from messageview into an android Uri; in this class it is
   * used only when reading.
   */
  public final UriConverter uriCache = new UriConverter();

  /**
   * Builds the adapters and the delete statement once; the SQL strings are only handed to Room
   * here, and the write methods below use the resulting statements.
   */
  public MessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Message entity) {
        // The SQL wraps this value in nullif(?, 0), so a Message whose id is 0 is sent as NULL
        // rather than 0; any other id is written as given.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMessageId());
        // Nullable text is bound as SQL NULL explicitly; the same check repeats for every nullable
        // field below.
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        // A null DateTime, or anything the converter maps to null, is stored as NULL instead of
        // text.
        final String _tmp = converters.fromDateTime(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = converters.fromDateTime(entity.getFeedbackForDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // Booleans become 1 or 0; the readers turn any nonzero value back into true.
        final int _tmp_2 = entity.getSynced() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.getPainAlert() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final int _tmp_4 = entity.getIncoming() ? 1 : 0;
        statement.bindLong(8, _tmp_4);
        final String _tmp_5 = converters.fromDateTime(entity.getDownloadedAt());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        // A null program exercise id is stored as NULL, and those are the rows observeUnreadCount
        // counts through its program_exercise_id IS NULL filter.
        if (entity.getProgramExerciseId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getProgramExerciseId());
        }
        if (entity.getSenderId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSenderId());
        }
        if (entity.getSenderName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSenderName());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a row whose unique key already exists deletes the old
        // row and writes this one in its place, so re-saving a message overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `messages` (`id`,`messageId`,`content`,`createdAt`,`feedbackForDate`,`synced`,`painAlert`,`incoming`,`downloadedAt`,`program_exercise_id`,`senderId`,`senderName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfBarrier = new EntityInsertionAdapter<Barrier>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Barrier entity) {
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

      @Override
      public String createQuery() {
        // No nullif on localId here: the value is written as given, so a Barrier with localId 0 is
        // stored with 0 and replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
      }
    };
    new AtomicBoolean(false);
    // Same twelve bindings as the insert adapter, plus the id again for the WHERE clause; keep
    // both lists in step when a column changes.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Message entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMessageId());
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        final String _tmp = converters.fromDateTime(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = converters.fromDateTime(entity.getFeedbackForDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final int _tmp_2 = entity.getSynced() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.getPainAlert() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final int _tmp_4 = entity.getIncoming() ? 1 : 0;
        statement.bindLong(8, _tmp_4);
        final String _tmp_5 = converters.fromDateTime(entity.getDownloadedAt());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        if (entity.getProgramExerciseId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getProgramExerciseId());
        }
        if (entity.getSenderId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSenderId());
        }
        if (entity.getSenderName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSenderName());
        }
        // Placeholder 13 is the WHERE id. Because placeholder 1 gets the same id, the matched row
        // keeps its id and only the other columns change.
        statement.bindLong(13, entity.getId());
      }

      @Override
      public String createQuery() {
        // OR REPLACE lets the update go through even if the new values collide with another row's
        // unique column, and that other row is deleted.
        return "UPDATE OR REPLACE `messages` SET `id` = ?,`messageId` = ?,`content` = ?,`createdAt` = ?,`feedbackForDate` = ?,`synced` = ?,`painAlert` = ?,`incoming` = ?,`downloadedAt` = ?,`program_exercise_id` = ?,`senderId` = ?,`senderName` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message row and leaves the barriers table untouched.
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  /**
   * __db.setTransactionSuccessful() is reached only when the insert returns normally, while __db.endTransaction() runs in every case,
   * including when the insert throws. The other write methods follow the same shape.
   */
  @Override
  public void addBarrier(final Barrier barrier) {
    // Throws if called from within a suspending Room transaction, where this blocking style of
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfBarrier.insert(barrier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The cast runs here, so a non-Message argument fails with ClassCastException before anything is
   * scheduled. Under Kotlin's suspend convention the returned Object is either the boxed row id or
   * a suspension marker, with the id then delivered through $completion. The true flag asks Room
   * to run the callable in its transaction context.
   */
  public Object insertMessageAsync(final Object message, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new MessageInsertCallable(this, (Message) message), $completion);
  }

  /**
   * The cast to Message throws ClassCastException for any other type before the insert runs. The
   * adapter's long result is returned only after __db.setTransactionSuccessful() has run.
   */
  @Override
  public long insert(final Object message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid SQLite reports for the row just written.
      final long _result = __insertAdapterOfMessage.insertAndReturnId((Message) message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Object message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this Message; if no stored row has its id, nothing changes and
      // no error is raised, and the affected-row count it returns is discarded.
      __updateAdapterOfMessage.handle((Message) message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Integer> observeUnreadCount() {
    // Counts only messages with no program exercise id. count(*) without GROUP BY always yields
    // exactly one non-null row, so an empty table gives 0 rather than null.
    final String _sql = "SELECT count(*) FROM messages where program_exercise_id IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction; the Flow calls call() again and emits a fresh
    // count each time Room sees a write to the messages table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messages"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        // A new cursor is opened on each emission and closed in finally, while the statement stays
        // acquired for the life of the Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

      // The query is released once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<MessageView> observeMessages() {
    // Only the single newest row by createdAt is read, so the Flow emits one MessageView, or null
    // when messageview has no rows.
    final String _sql = "SELECT * FROM messageview ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room resolves the view name to the tables behind it, so writes to those tables make this
    // Flow emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messageview"}, new Callable<MessageView>() {
      @Override
      public MessageView call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the view lacks a column, so renaming a view column
          // breaks this mapping when the query runs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfPainAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "painAlert");
          final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUri");
          // The view exposes the exercise id as programExerciseId, not as the table's
          // program_exercise_id.
          final int _cursorIndexOfProgramExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "programExerciseId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final MessageView _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final boolean _tmpPainAlert;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPainAlert);
            _tmpPainAlert = _tmp != 0;
            final boolean _tmpIncoming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIncoming);
            _tmpIncoming = _tmp_1 != 0;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final DateTime _tmpCreatedAt;
            // The text is read first and converted afterwards, so toDateTime receives null for a
            // NULL column and alone decides the resulting DateTime.
            _tmpCreatedAt = converters.toDateTime(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfThumbnailUri);
            }
            final Uri _tmpThumbnailUri;
            // The thumbnail text, null included, goes through uriCache.toUri.
            _tmpThumbnailUri = uriCache.toUri(_tmp_3);
            final Long _tmpProgramExerciseId;
            if (_cursor.isNull(_cursorIndexOfProgramExerciseId)) {
              _tmpProgramExerciseId = null;
            } else {
              _tmpProgramExerciseId = _cursor.getLong(_cursorIndexOfProgramExerciseId);
            }
            final String _tmpSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _tmpSenderName = null;
            } else {
              _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            // The constructor order differs from the read order: title comes before createdAt
            // here, so any change to MessageView's parameters must be matched in this call and in
            // the one in observeConversations.
            _result = new MessageView(_tmpId,_tmpContent,_tmpPainAlert,_tmpIncoming,_tmpTitle,_tmpCreatedAt,_tmpThumbnailUri,_tmpProgramExerciseId,_tmpSenderName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<MessageView>> observeConversations() {
    // Every messageview row, newest first; the surrounding newlines and spaces in the string do
    // not change the SQL.
    final String _sql = "\n"
            + "        select * from messageview\n"
            + "        ORDER BY createdAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messageview"}, new Callable<List<MessageView>>() {
      @Override
      public List<MessageView> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfPainAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "painAlert");
          final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUri");
          final int _cursorIndexOfProgramExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "programExerciseId");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          // The list is sized to the row count up front; with no rows the Flow emits an empty
          // list, not null.
          final List<MessageView> _result = new ArrayList<MessageView>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once, in query order.
          while (_cursor.moveToNext()) {
            final MessageView _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final boolean _tmpPainAlert;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPainAlert);
            _tmpPainAlert = _tmp != 0;
            final boolean _tmpIncoming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIncoming);
            _tmpIncoming = _tmp_1 != 0;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final DateTime _tmpCreatedAt;
            _tmpCreatedAt = converters.toDateTime(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfThumbnailUri);
            }
            final Uri _tmpThumbnailUri;
            _tmpThumbnailUri = uriCache.toUri(_tmp_3);
            final Long _tmpProgramExerciseId;
            if (_cursor.isNull(_cursorIndexOfProgramExerciseId)) {
              _tmpProgramExerciseId = null;
            } else {
              _tmpProgramExerciseId = _cursor.getLong(_cursorIndexOfProgramExerciseId);
            }
            final String _tmpSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _tmpSenderName = null;
            } else {
              _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            // The same field mapping as observeMessages, applied to each row.
            _item = new MessageView(_tmpId,_tmpContent,_tmpPainAlert,_tmpIncoming,_tmpTitle,_tmpCreatedAt,_tmpThumbnailUri,_tmpProgramExerciseId,_tmpSenderName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Barrier findBarrier(final String remoteId, final String entityName) {
    // Looks up the barrier for one remote id within one entity name; if several rows share that
    // pair, LIMIT 1 returns just one of them.
    final String _sql = "SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and remoteId = NULL is never true in SQL, so a null remoteId
    // or entityName always leads to a null result.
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
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, unlike the Flow readers above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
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
        // The Barrier is rebuilt from all three columns, so its localId is the stored one.
        _result = new Barrier(_tmpLocalId,_tmpEntityName,_tmpRemoteId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query releases its statement right after closing the cursor, whereas the
      // Flow queries keep theirs until finalize.
      _statement.release();
    }
  }

  /**
   * The statement taken from __preparedStmtOfClear.acquire() goes back through d() in the finally block,
   * after __db.endTransaction(), whether or not the delete succeeded.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction, so if compiling the DELETE fails it throws before any
    // transaction is opened.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored; Room notifies observers of messages once the
      // transaction ends.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * The inherited saveMessage runs between the same calls as the other writes, so __db.setTransactionSuccessful() is
   * reached only if it returns without throwing. No __db.assertNotSuspendingTransaction() call comes first here.
   */
  @Override
  public void saveMessage(final Message m, final String firstName, final String senderId) {
    __db.beginTransaction();
    try {
      // Any transactions the inherited code opens on __db nest inside this one, so nothing it
      // writes commits until the outer endTransaction.
      super.saveMessage(m, firstName, senderId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAllMessages(final Continuation<? super List<Message>> $completion) {
    // Despite the method name, only rows with synced = 0 are returned, newest createdAt first.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM messages\n"
            + "        WHERE synced = 0\n"
            + "        ORDER BY createdAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same signal goes to execute and to the query, so cancelling the calling coroutine can
    // abort the running cursor.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false keeps the read out of a transaction; the list is returned directly or handed to
    // $completion if the call suspends.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfFeedbackForDate = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackForDate");
        final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
        final int _cursorIndexOfPainAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "painAlert");
        final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
        final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
        final int _cursorIndexOfProgramExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_exercise_id");
        final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
        final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
        // An empty result is an empty list, not null.
        final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Message _item;
          final long _tmpRowId;
          // All twelve columns are read into the Message constructor, in the same order the insert
          // adapter binds them.
          _tmpRowId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpMessageId;
          _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final DateTime _tmpCreatedAt;
          _tmpCreatedAt = converters.toDateTime(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfFeedbackForDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfFeedbackForDate);
          }
          final DateTime _tmpFeedbackForDate;
          _tmpFeedbackForDate = converters.toDateTime(_tmp_1);
          final boolean _tmpSynced;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
          // Any nonzero synced value reads as true, but the WHERE clause means every Message
          // returned here has synced false.
          _tmpSynced = _tmp_2 != 0;
          final boolean _tmpPainAlert;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPainAlert);
          _tmpPainAlert = _tmp_3 != 0;
          final boolean _tmpIncoming;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIncoming);
          _tmpIncoming = _tmp_4 != 0;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfDownloadedAt);
          }
          final DateTime _tmpDownloadedAt;
          _tmpDownloadedAt = converters.toDateTime(_tmp_5);
          final Long _tmpProgramExerciseId;
          if (_cursor.isNull(_cursorIndexOfProgramExerciseId)) {
            _tmpProgramExerciseId = null;
          } else {
            _tmpProgramExerciseId = _cursor.getLong(_cursorIndexOfProgramExerciseId);
          }
          final String _tmpSenderId;
          if (_cursor.isNull(_cursorIndexOfSenderId)) {
            _tmpSenderId = null;
          } else {
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
          }
          final String _tmpSenderName;
          if (_cursor.isNull(_cursorIndexOfSenderName)) {
            _tmpSenderName = null;
          } else {
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
          }
          // Argument order matches the column order of the messages insert, unlike MessageView's
          // constructor.
          _item = new Message(_tmpRowId,_tmpMessageId,_tmpContent,_tmpCreatedAt,_tmpFeedbackForDate,_tmpSynced,_tmpPainAlert,_tmpIncoming,_tmpDownloadedAt,_tmpProgramExerciseId,_tmpSenderId,_tmpSenderName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        // Released inside the lambda because this query runs once and no Flow keeps the statement
        // alive.
        _statement.release();
      }
    }, $completion);
  }
}
