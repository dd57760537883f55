/*
 * Stores, updates and reads survey answers in a Room database, mapping SurveyAnswer fields to
 * survey_answers columns and back. Writes go through adapters built once in the constructor and
 * run in a transaction that commits only if the bound statement returns normally. Reads either run
 * once on the calling thread or return a Flow that re-runs whenever survey_answers or
 * survey_entries change. A single DateTimeConverter handles downloadedAt in both directions, and
 * deleteFlag is stored as 1 or 0.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.content.SurveyAnswer;
import app.converters.DateTimeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * Subclass of SurveyAnswerSync: its saveAnswer runs the parent's logic inside a transaction, while
 * the other members supply the SQL and the column mapping.
 */
public final class SurveyAnswerDaoImpl extends SurveyAnswerSync {
  public final RoomDatabase __db;

  /**
   * Built with OR IGNORE, so unlike the messages adapter it leaves a conflicting row as it was.
   */
  public final EntityInsertionAdapter<SurveyAnswer> __insertAdapterOfSurveyAnswer;

  public final EntityDeletionOrUpdateAdapter<SurveyAnswer> __updateAdapterOfSurveyAnswer;

  /**
   * Converts downloadedAt only; it is the sole DateTime column written or read here.
   */
  public final DateTimeConverter converters = new DateTimeConverter();

  public SurveyAnswerDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSurveyAnswer = new EntityInsertionAdapter<SurveyAnswer>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final SurveyAnswer entity) {
        // With nullif(?, 0) in the SQL, an answer whose id is 0 is inserted with a NULL id; a
        // nonzero id is written as given.
        statement.bindLong(1, entity.getId());
        final String _tmp = converters.fromDateTime(entity.getDownloadedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        // number, surveyId and surveyQuestionNumber are bound directly as integers, without a null
        // check.
        statement.bindLong(4, entity.getNumber());
        statement.bindLong(5, entity.getSurveyId());
        statement.bindLong(6, entity.getSurveyQuestionNumber());
        // deleteFlag is stored as 1 or 0; reads treat any nonzero value as true.
        final int _tmp_1 = entity.getDeleteFlag() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }

      @Override
      public String createQuery() {
        // OR IGNORE drops an insert that would break a unique constraint, and insertAndReturnId
        // then reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `survey_answers` (`id`,`downloadedAt`,`content`,`number`,`survey_id`,`survey_question_number`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    // Seven SET values plus the id again for the WHERE clause, so the matched row keeps its id.
    this.__updateAdapterOfSurveyAnswer = new EntityDeletionOrUpdateAdapter<SurveyAnswer>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final SurveyAnswer entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = converters.fromDateTime(entity.getDownloadedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        statement.bindLong(4, entity.getNumber());
        statement.bindLong(5, entity.getSurveyId());
        statement.bindLong(6, entity.getSurveyQuestionNumber());
        final int _tmp_1 = entity.getDeleteFlag() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, entity.getId());
      }

      @Override
      public String createQuery() {
        // OR IGNORE skips an update that would collide with another row's unique value, leaving
        // the stored answer unchanged and raising no error.
        return "UPDATE OR IGNORE `survey_answers` SET `id` = ?,`downloadedAt` = ?,`content` = ?,`number` = ?,`survey_id` = ?,`survey_question_number` = ?,`deleteFlag` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * The cast to SurveyAnswer throws ClassCastException for any other type before the insert runs.
   * The long result is returned only after __db.setTransactionSuccessful() has run.
   */
  @Override
  public long insertAnswer(final Object answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfSurveyAnswer.insertAndReturnId((SurveyAnswer) answer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<SurveyAnswer>> observeAnswers(final long entryId, final int number) {
    // The subquery finds the survey of entry entryId. If no entry has that id it yields NULL, the
    // survey_id comparison is never true, and the Flow emits an empty list. Answers for the one
    // question come back in ascending number order.
    final String _sql = "\n"
            + "        SELECT * FROM survey_answers WHERE survey_id = (SELECT survey_id FROM survey_entries WHERE id = ? LIMIT 1) AND survey_question_number = ? ORDER BY number ASC\n"
            + "    ";
    // Both arguments are bound once, when the Flow is created, and every re-run reuses them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    // Because survey_entries is watched too, moving an entry to another survey re-emits the list
    // even when survey_answers itself is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"survey_answers", "survey_entries"}, new Callable<List<SurveyAnswer>>() {
      @Override
      public List<SurveyAnswer> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfSurveyQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_question_number");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
          // With no rows the Flow emits an empty list, not null.
          final List<SurveyAnswer> _result = new ArrayList<SurveyAnswer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyAnswer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDownloadedAt);
            }
            final DateTime _tmpDownloadedAt;
            _tmpDownloadedAt = converters.toDateTime(_tmp);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final long _tmpSurveyId;
            _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            final int _tmpSurveyQuestionNumber;
            _tmpSurveyQuestionNumber = _cursor.getInt(_cursorIndexOfSurveyQuestionNumber);
            final boolean _tmpDeleteFlag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteFlag);
            _tmpDeleteFlag = _tmp_1 != 0;
            // The constructor arguments follow the table's column order, the same order the
            // adapters bind.
            _item = new SurveyAnswer(_tmpId,_tmpDownloadedAt,_tmpContent,_tmpNumber,_tmpSurveyId,_tmpSurveyQuestionNumber,_tmpDeleteFlag);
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
  public SurveyAnswer findAnswer(final long survey_id, final int question, final int number) {
    // Exact match on survey, question and answer number; LIMIT 1 returns one row if several match,
    // and the method returns null if none do.
    final String _sql = "\n"
            + "        SELECT * FROM survey_answers WHERE survey_id = ? AND survey_question_number = ? AND number = ? LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, survey_id);
    _argIndex = 2;
    // The int question and number are widened to long for binding.
    _statement.bindLong(_argIndex, question);
    _argIndex = 3;
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
      final int _cursorIndexOfSurveyQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_question_number");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final SurveyAnswer _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadedAt);
        }
        final DateTime _tmpDownloadedAt;
        _tmpDownloadedAt = converters.toDateTime(_tmp);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final long _tmpSurveyId;
        _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
        final int _tmpSurveyQuestionNumber;
        _tmpSurveyQuestionNumber = _cursor.getInt(_cursorIndexOfSurveyQuestionNumber);
        final boolean _tmpDeleteFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _tmpDeleteFlag = _tmp_1 != 0;
        _result = new SurveyAnswer(_tmpId,_tmpDownloadedAt,_tmpContent,_tmpNumber,_tmpSurveyId,_tmpSurveyQuestionNumber,_tmpDeleteFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this query runs only once, unlike observeAnswers, whose statement
      // stays held until finalize.
      _statement.release();
    }
  }

  @Override
  public void updateAnswer(final Object answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's affected-row count is discarded, so an answer whose id matches no row, or whose
      // update is ignored, passes without an error.
      __updateAdapterOfSurveyAnswer.handle((SurveyAnswer) answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * __db.setTransactionSuccessful() is reached only if the inherited saveAnswer returns normally; __db.endTransaction() runs
   * afterwards in every case.
   */
  @Override
  public void saveAnswer(final SurveyAnswer answer) {
    __db.beginTransaction();
    try {
      // Transactions the inherited code opens on __db nest inside this one, so its writes commit
      // together at the outer endTransaction or are all rolled back.
      super.saveAnswer(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
