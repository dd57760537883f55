package app.data;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import cache.UriConverter;
import content.Message;
import converter.DateTimeConverter;
import app.valtarel.model.MessageView;
import sync.Barrier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

/**
 * Reads and writes the messages and barriers tables and reads the messageview view. Each adapter
 * below binds its values in the exact order of the column list in its own SQL string. A column
 * added to one side must be added at the same position on the other.
 */
public final class MessageDaoImpl extends MessageSync {
  public final RoomDatabase __db;

  public final e1.o_2<Message> __insertAdapterOfMessage;

  public final e1.o_2<Barrier> __insertAdapterOfBarrier;

  public final e1.n_2<Message> __updateAdapterOfMessage;

  public final e1.x_2 __preparedStmtOfClear;

  public final DateTimeConverter converters = new DateTimeConverter();

  public final UriConverter uriCache = new UriConverter(10);

  public MessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for Message. Positions 1 to 12 follow the column list in c() one for one.
    // Nullable fields take their own branch instead of being passed as text or numbers.
    this.__insertAdapterOfMessage = new e1.o_2<Message>(__db) {
      @Override
      public void e(final h1.f_2 statement, final Message entity) {
        statement.b0(1, entity.rowId);
        statement.b0(2, entity.messageId);
        if (entity.content == null) {
          statement.G(3);
        } else {
          statement.t(3, entity.content);
        }
        final String _tmp = converters.fromDateTime(entity.createdAt);
        if (_tmp == null) {
          statement.G(4);
        } else {
          statement.t(4, _tmp);
        }
        final String _tmp_1 = converters.fromDateTime(entity.feedbackForDate);
        if (_tmp_1 == null) {
          statement.G(5);
        } else {
          statement.t(5, _tmp_1);
        }
        // Booleans are stored as 1 or 0; the readers below treat any nonzero value as true.
        final int _tmp_2 = entity.synced ? 1 : 0;
        statement.b0(6, _tmp_2);
        final int _tmp_3 = entity.painAlert ? 1 : 0;
        statement.b0(7, _tmp_3);
        final int _tmp_4 = entity.incoming ? 1 : 0;
        statement.b0(8, _tmp_4);
        final String _tmp_5 = converters.fromDateTime(entity.downloadedAt);
        if (_tmp_5 == null) {
          statement.G(9);
        } else {
          statement.t(9, _tmp_5);
        }
        if (entity.programExerciseId == null) {
          statement.G(10);
        } else {
          statement.b0(10, entity.programExerciseId);
        }
        if (entity.senderId == null) {
          statement.G(11);
        } else {
          statement.t(11, entity.senderId);
        }
        if (entity.senderName == null) {
          statement.G(12);
        } else {
          statement.t(12, entity.senderName);
        }
      }

      @Override
      public String c() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so 0 is never written to id as a value; any
        // other rowId is written as given. OR REPLACE deletes a row that conflicts on a unique
        // constraint and writes this one in its place.
        return "INSERT OR REPLACE INTO `messages` (`id`,`messageId`,`content`,`createdAt`,`feedbackForDate`,`synced`,`painAlert`,`incoming`,`downloadedAt`,`program_exercise_id`,`senderId`,`senderName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Unlike the message insert, localId is bound as is with no nullif, so a localId of 0 is
    // stored as 0. OR REPLACE lets a barrier with an existing key overwrite the old row.
    this.__insertAdapterOfBarrier = new e1.o_2<Barrier>(__db) {
      @Override
      public void e(final h1.f_2 statement, final Barrier entity) {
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

      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
      }
    };
    new AtomicBoolean(false);
    // Update adapter for Message. It binds the same 12 values in the same order as the insert
    // adapter, then binds rowId again at position 13 for the WHERE clause.
    this.__updateAdapterOfMessage = new e1.n_2<Message>(__db) {
      @Override
      public void e(final h1.f_2 statement, final Message entity) {
        statement.b0(1, entity.rowId);
        statement.b0(2, entity.messageId);
        if (entity.content == null) {
          statement.G(3);
        } else {
          statement.t(3, entity.content);
        }
        final String _tmp = converters.fromDateTime(entity.createdAt);
        if (_tmp == null) {
          statement.G(4);
        } else {
          statement.t(4, _tmp);
        }
        final String _tmp_1 = converters.fromDateTime(entity.feedbackForDate);
        if (_tmp_1 == null) {
          statement.G(5);
        } else {
          statement.t(5, _tmp_1);
        }
        final int _tmp_2 = entity.synced ? 1 : 0;
        statement.b0(6, _tmp_2);
        final int _tmp_3 = entity.painAlert ? 1 : 0;
        statement.b0(7, _tmp_3);
        final int _tmp_4 = entity.incoming ? 1 : 0;
        statement.b0(8, _tmp_4);
        final String _tmp_5 = converters.fromDateTime(entity.downloadedAt);
        if (_tmp_5 == null) {
          statement.G(9);
        } else {
          statement.t(9, _tmp_5);
        }
        if (entity.programExerciseId == null) {
          statement.G(10);
        } else {
          statement.b0(10, entity.programExerciseId);
        }
        if (entity.senderId == null) {
          statement.G(11);
        } else {
          statement.t(11, entity.senderId);
        }
        if (entity.senderName == null) {
          statement.G(12);
        } else {
          statement.t(12, entity.senderName);
        }
        // Position 13 is the WHERE id. Position 1 also receives rowId, so the matched row keeps
        // its id.
        statement.b0(13, entity.rowId);
      }

      @Override
      public String c() {
        // With OR REPLACE, a SET that collides with another row's unique value deletes that other
        // row instead of failing. A rowId with no matching row changes nothing.
        return "UPDATE OR REPLACE `messages` SET `id` = ?,`messageId` = ?,`content` = ?,`createdAt` = ?,`feedbackForDate` = ?,`synced` = ?,`painAlert` = ?,`incoming` = ?,`downloadedAt` = ?,`program_exercise_id` = ?,`senderId` = ?,`senderName` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfClear = new e1.x_2(__db) {
      @Override
      public String c() {
        // Removes every message row; the barriers table is left as it is.
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  /**
   * __db.l() is reached only when the insert returns normally, while __db.h() runs in every case,
   * including when the insert throws. The other write methods follow the same shape.
   */
  @Override
  public void insertBarrier(final Barrier barrier) {
    __db.b();
    __db.a();
    __db.g();
    try {
      __insertAdapterOfBarrier.f(barrier);
      __db.l();
    } finally {
      __db.h();
    }
  }

  @Override
  public Object insertMessageAsync(final Object message, final Continuation $completion) {
    return e1.l_2.c(__db, true, new MessageInsertCallable(this, (Message) message), $completion);
  }

  /**
   * The cast to Message throws ClassCastException for any other type before the insert runs. The
   * adapter's long result is returned only after __db.l() has run.
   */
  @Override
  public long insertMessage(final Object message) {
    __db.b();
    __db.a();
    __db.g();
    try {
      final long _result = __insertAdapterOfMessage.g((Message) message);
      __db.l();
      return _result;
    } finally {
      __db.h();
    }
  }

  /**
   * The row is matched by the message's current rowId; see the update SQL for how conflicts are
   * handled.
   */
  @Override
  public void updateMessage(final Object message) {
    __db.b();
    __db.a();
    __db.g();
    try {
      __updateAdapterOfMessage.f((Message) message);
      __db.l();
    } finally {
      __db.h();
    }
  }

  @Override
  public jf.c_2<Integer> observeUnreadCount() {
    // Counts every messages row whose program_exercise_id is NULL, regardless of synced or
    // incoming.
    final String _sql = "SELECT count(*) FROM messages where program_exercise_id IS NULL";
    final e1.v_2 _statement = e1.v_2.b(_sql, 0);
    return e1.l_2.a(__db, false, new String[] {"messages"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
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
        _statement.i();
      }
    });
  }

  @Override
  public jf.c_2<MessageView> observeMessages() {
    // Only the newest row by createdAt is read. When the view is empty, the callable returns null
    // rather than an empty value.
    final String _sql = "SELECT * FROM messageview ORDER BY createdAt DESC LIMIT 1";
    final e1.v_2 _statement = e1.v_2.b(_sql, 0);
    return e1.l_2.a(__db, false, new String[] {"messageview"}, new Callable<MessageView>() {
      @Override
      public MessageView call() {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
          final int _cursorIndexOfContent = g1.b_2.a(_cursor, "content");
          final int _cursorIndexOfPainAlert = g1.b_2.a(_cursor, "painAlert");
          final int _cursorIndexOfIncoming = g1.b_2.a(_cursor, "incoming");
          final int _cursorIndexOfCreatedAt = g1.b_2.a(_cursor, "createdAt");
          final int _cursorIndexOfTitle = g1.b_2.a(_cursor, "title");
          final int _cursorIndexOfThumbnailUri = g1.b_2.a(_cursor, "thumbnailUri");
          // The view names this column programExerciseId, while the messages table uses
          // program_exercise_id. Each reader uses the name of the source it selects from.
          final int _cursorIndexOfProgramExerciseId = g1.b_2.a(_cursor, "programExerciseId");
          final int _cursorIndexOfSenderName = g1.b_2.a(_cursor, "senderName");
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
            // MessageView takes title before createdAt, which differs from the lookup order above.
            // Keep this argument order when editing either side.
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
        _statement.i();
      }
    });
  }

  @Override
  public jf.c_2<List<MessageView>> observeConversations() {
    // Returns every row of messageview, newest first by createdAt. An empty view gives an empty
    // list, never null.
    final String _sql = "\n"
            + "        select * from messageview\n"
            + "        ORDER BY createdAt DESC\n"
            + "    ";
    final e1.v_2 _statement = e1.v_2.b(_sql, 0);
    return e1.l_2.a(__db, false, new String[] {"messageview"}, new Callable<List<MessageView>>() {
      @Override
      public List<MessageView> call() {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
          final int _cursorIndexOfContent = g1.b_2.a(_cursor, "content");
          final int _cursorIndexOfPainAlert = g1.b_2.a(_cursor, "painAlert");
          final int _cursorIndexOfIncoming = g1.b_2.a(_cursor, "incoming");
          final int _cursorIndexOfCreatedAt = g1.b_2.a(_cursor, "createdAt");
          final int _cursorIndexOfTitle = g1.b_2.a(_cursor, "title");
          final int _cursorIndexOfThumbnailUri = g1.b_2.a(_cursor, "thumbnailUri");
          final int _cursorIndexOfProgramExerciseId = g1.b_2.a(_cursor, "programExerciseId");
          final int _cursorIndexOfSenderName = g1.b_2.a(_cursor, "senderName");
          // getCount() only sizes the list; rows are appended as moveToNext walks the cursor.
          final List<MessageView> _result = new ArrayList<MessageView>(_cursor.getCount());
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
        _statement.i();
      }
    });
  }

  @Override
  public Barrier findBarrier(final String remoteId, final String entityName) {
    // SQL equality is never true against NULL, so a barrier stored with a NULL remoteId or
    // entityName cannot be found by this query. Returns null when nothing matches.
    final String _sql = "SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1";
    final e1.v_2 _statement = e1.v_2.b(_sql, 2);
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
    __db.b();
    final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = g1.b_2.a(_cursor, "localId");
      final int _cursorIndexOfEntityName = g1.b_2.a(_cursor, "entityName");
      final int _cursorIndexOfRemoteId = g1.b_2.a(_cursor, "remoteId");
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
        _result = new Barrier(_tmpLocalId,_tmpEntityName,_tmpRemoteId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.i();
    }
  }

  /**
   * The statement taken from __preparedStmtOfClear.a() goes back through d() in the finally block,
   * after __db.h(), whether or not the delete succeeded.
   */
  @Override
  public void clear() {
    __db.b();
    final h1.f_2 _stmt = __preparedStmtOfClear.a();
    __db.a();
    __db.g();
    try {
      _stmt.C();
      __db.l();
    } finally {
      __db.h();
      __preparedStmtOfClear.d(_stmt);
    }
  }

  /**
   * The inherited saveMessage runs between the same calls as the other writes, so __db.l() is
   * reached only if it returns without throwing. No __db.b() call comes first here.
   */
  @Override
  public void saveMessage(final Message m, final String firstName, final String senderId) {
    __db.a();
    __db.g();
    try {
      super.saveMessage(m, firstName, senderId);
      __db.l();
    } finally {
      __db.h();
    }
  }

  @Override
  public Object getAllMessages(final Continuation<? super List<Message>> $completion) {
    // Despite the method name, only rows with synced = 0 are returned, newest first by createdAt.
    // When no row is unsynced, the list is empty.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        *\n"
            + "        FROM messages\n"
            + "        WHERE synced = 0\n"
            + "        ORDER BY createdAt DESC\n"
            + "    ";
    final e1.v_2 _statement = e1.v_2.b(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return e1.l_2.b(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
        final int _cursorIndexOfMessageId = g1.b_2.a(_cursor, "messageId");
        final int _cursorIndexOfContent = g1.b_2.a(_cursor, "content");
        final int _cursorIndexOfCreatedAt = g1.b_2.a(_cursor, "createdAt");
        final int _cursorIndexOfFeedbackForDate = g1.b_2.a(_cursor, "feedbackForDate");
        final int _cursorIndexOfSynced = g1.b_2.a(_cursor, "synced");
        final int _cursorIndexOfPainAlert = g1.b_2.a(_cursor, "painAlert");
        final int _cursorIndexOfIncoming = g1.b_2.a(_cursor, "incoming");
        final int _cursorIndexOfDownloadedAt = g1.b_2.a(_cursor, "downloadedAt");
        final int _cursorIndexOfProgramExerciseId = g1.b_2.a(_cursor, "program_exercise_id");
        final int _cursorIndexOfSenderId = g1.b_2.a(_cursor, "senderId");
        final int _cursorIndexOfSenderName = g1.b_2.a(_cursor, "senderName");
        final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Message _item;
          final long _tmpRowId;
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
          // Argument order here matches the table's column order, unlike the MessageView
          // constructor.
          _item = new Message(_tmpRowId,_tmpMessageId,_tmpContent,_tmpCreatedAt,_tmpFeedbackForDate,_tmpSynced,_tmpPainAlert,_tmpIncoming,_tmpDownloadedAt,_tmpProgramExerciseId,_tmpSenderId,_tmpSenderName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.i();
      }
    }, $completion);
  }
}
