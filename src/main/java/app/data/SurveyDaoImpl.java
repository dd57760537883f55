/*
 * Implements the survey DAO on a Room database across three tables: surveys, barriers and
 * surveyinfo. Survey inserts, survey updates and the delete of all surveys each run in their own
 * transaction. They go through adapters or a shared statement built once in the constructor.
 * Barriers are added and found by remote id and entity name. SurveyInfo is read either once or as
 * a Flow that Room re-runs whenever surveyinfo changes, and one DateTimeConverter turns dates into
 * strings for both survey adapters.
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

import androidx.room.RoomDatabase;

import app.content.Survey;
import app.converters.DateTimeConverter;
import app.valtarel.model.SurveyInfo;
import app.barrier.Barrier;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SurveyDaoImpl extends SurveyDao {
  /**
   * Used by both survey binders, so inserts and updates write dates in the same string form.
   */
  public final DateTimeConverter converter = new DateTimeConverter();

  public final RoomDatabase database;

  /**
   * Its query uses nullif on the id, so a survey with id 0 is inserted as new and gets its key
   * from the database, while an existing id replaces that row.
   */
  public final EntityInsertionAdapter<Survey> entryInsertionAdapter;

  /**
   * Binds localId as given, without nullif, so 0 is stored as 0; INSERT OR REPLACE lets a later
   * barrier overwrite a conflicting row.
   */
  public final EntityInsertionAdapter<Barrier> barrierInsertionAdapter;

  /**
   * Updates by id: the id appears twice, as a column to set and as parameter 14 in the WHERE
   * clause, and OR REPLACE lets a conflicting unique row be replaced rather than failing the
   * update.
   */
  public final EntityDeletionOrUpdateAdapter<Survey> entryUpdateAdapter;

  /**
   * One compiled DELETE reused across calls; deleteAll must acquire it and release it back after
   * each use.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public SurveyDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.entryInsertionAdapter = new EntityInsertionAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `surveys` (`id`,`title`,`downloadedAt`,`accessCode`,`surveyId`,`programId`,`displayIndex`,`closed`,`surveyType`,`providerName`,`lastEntryDate`,`updatedAt`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the thirteen columns in query order; each nullable string or converted date that is
      // null becomes SQL NULL, and booleans become 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final String _tmp = converter.fromDateTime(value.getDownloadedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getAccessCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessCode());
        }
        stmt.bindLong(5, value.getSurveyId());
        stmt.bindLong(6, value.getProgramId());
        stmt.bindLong(7, value.getDisplayIndex());
        final int _tmp_1 = value.getClosed() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getSurveyType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurveyType());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProviderName());
        }
        final String _tmp_2 = converter.fromDateTime(value.getLastEntryDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = converter.fromDateTime(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final int _tmp_4 = value.getDeleteFlag() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
      }
    };
    this.barrierInsertionAdapter = new EntityInsertionAdapter<Barrier>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Barrier value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getEntityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityName());
        }
        if (value.getRemoteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteId());
        }
      }
    };
    // This object is created but never used.
    new AtomicBoolean(false);
    this.entryUpdateAdapter = new EntityDeletionOrUpdateAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `surveys` SET `id` = ?,`title` = ?,`downloadedAt` = ?,`accessCode` = ?,`surveyId` = ?,`programId` = ?,`displayIndex` = ?,`closed` = ?,`surveyType` = ?,`providerName` = ?,`lastEntryDate` = ?,`updatedAt` = ?,`deleteFlag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final String _tmp = converter.fromDateTime(value.getDownloadedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getAccessCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessCode());
        }
        stmt.bindLong(5, value.getSurveyId());
        stmt.bindLong(6, value.getProgramId());
        stmt.bindLong(7, value.getDisplayIndex());
        final int _tmp_1 = value.getClosed() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getSurveyType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurveyType());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProviderName());
        }
        final String _tmp_2 = converter.fromDateTime(value.getLastEntryDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = converter.fromDateTime(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final int _tmp_4 = value.getDeleteFlag() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        // Parameter 14 is the WHERE id; left unbound it would be NULL and the update would match
        // no row.
        stmt.bindLong(14, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys";
        return _query;
      }
    };
  }

  /**
   * Returns the first barrier matching both values, or null when none does. A null argument is
   * bound as NULL, and since = never matches NULL in SQL, such a lookup always returns null.
   */
  @Override
  public Barrier findBarrier(final String remoteId, final String entityName) {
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final Barrier _result;
      if(_cursor.moveToFirst()) {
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
   * Returns the row id the database gave the survey; if the insert throws, the transaction ends
   * unsuccessfully and rolls back.
   */
  @Override
  public long insert(final Object obj) {
    final Survey entry = (Survey) obj;
    // Throws if this thread is inside a suspending Room transaction, where blocking calls are not
    // allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = entryInsertionAdapter.insertAndReturnId(entry);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes one barrier in its own transaction; a barrier that conflicts with an existing row
   * replaces it.
   */
  @Override
  public void addBarrier(final Barrier barrier) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      barrierInsertionAdapter.insert(barrier);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Matches the stored row by the survey's id; when no row has that id nothing changes and no
   * error is raised, since the affected-row count from handle is discarded.
   */
  @Override
  public void update(final Object obj) {
    final Survey entry = (Survey) obj;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      entryUpdateAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes every survey row in one transaction.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // a failing delete still returns it to the shared statement.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Builds a cold Flow: each time surveyinfo is invalidated, Room re-runs the callable and emits
   * the first matching SurveyInfo, or null when the entry has no row.
   */
  @Override
  public Flow<SurveyInfo> getSurveyInfoFlow(final long entryId) {
    final String _sql = "SELECT * FROM surveyinfo where entryId = ? LIMIT 1";
    // Acquired and bound once here and reused by every run of the query, so it cannot be released
    // in a finally block like the one-shot reads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entryId);
    // False means each query runs without a wrapping transaction; the table array names what Room
    // watches for changes.
    return CoroutinesRoom.createFlow(database, false, new String[]{"surveyinfo"}, new Callable<SurveyInfo>() {
      @Override
      public SurveyInfo call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws rather than shifting the
          // mapping.
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfLastQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuestionNumber");
          final int _cursorIndexOfFirstUnanswered = CursorUtil.getColumnIndexOrThrow(_cursor, "firstUnanswered");
          final SurveyInfo _result;
          if(_cursor.moveToFirst()) {
            final long _tmpSurveyId;
            _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            final long _tmpEntryId;
            _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
            final String _tmpProviderName;
            // providerName may be NULL and maps to a null string; the numeric columns are read
            // directly.
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final int _tmpLastQuestionNumber;
            _tmpLastQuestionNumber = _cursor.getInt(_cursorIndexOfLastQuestionNumber);
            final int _tmpFirstUnanswered;
            _tmpFirstUnanswered = _cursor.getInt(_cursorIndexOfFirstUnanswered);
            _result = new SurveyInfo(_tmpSurveyId,_tmpEntryId,_tmpProviderName,_tmpLastQuestionNumber,_tmpFirstUnanswered);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared statement stays open for the next
          // emission.
          _cursor.close();
        }
      }

      // Returns the pooled statement to Room once the callable is garbage collected, which happens
      // only after the flow is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query and mapping as the flow version, but run once on the calling thread; returns null
   * when no row has this entryId and releases the statement before returning.
   */
  @Override
  public SurveyInfo getSurveyInfo(final long entryId) {
    final String _sql = "SELECT * FROM surveyinfo where entryId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entryId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final int _cursorIndexOfLastQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuestionNumber");
      final int _cursorIndexOfFirstUnanswered = CursorUtil.getColumnIndexOrThrow(_cursor, "firstUnanswered");
      final SurveyInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpSurveyId;
        _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
        final long _tmpEntryId;
        _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        final String _tmpProviderName;
        if (_cursor.isNull(_cursorIndexOfProviderName)) {
          _tmpProviderName = null;
        } else {
          _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
        }
        final int _tmpLastQuestionNumber;
        _tmpLastQuestionNumber = _cursor.getInt(_cursorIndexOfLastQuestionNumber);
        final int _tmpFirstUnanswered;
        _tmpFirstUnanswered = _cursor.getInt(_cursorIndexOfFirstUnanswered);
        _result = new SurveyInfo(_tmpSurveyId,_tmpEntryId,_tmpProviderName,_tmpLastQuestionNumber,_tmpFirstUnanswered);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
