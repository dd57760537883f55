/*
 * Stores and reads survey answers in the survey_answer_entries table. Both insert methods run
 * SurveyAnswerInsertCallable, which writes through the single insertion adapter inside a
 * transaction. The coroutine form hands that callable to Room, and the blocking form calls it on
 * the current thread. findEntries loads all answers of one survey entry, and the shared converter
 * keeps dates in one string form in both directions.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.content.SurveyAnswerEntry;
import app.converters.DateTimeConverter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class SurveyAnswerDaoImpl2 extends BaseSurveyEntryDao {
  public final DateTimeConverter converter = new DateTimeConverter();

  public final RoomDatabase database;

  /**
   * Built once against the database; SurveyAnswerInsertCallable reaches it through this public
   * field to do the actual write.
   */
  public final EntityInsertionAdapter<SurveyAnswerEntry> insertionAdapter;

  public SurveyAnswerDaoImpl2(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SurveyAnswerEntry>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row with the same key, and nullif stores an id of 0 as
        // NULL so the database assigns the key for a new entry instead of writing id 0.
        return "INSERT OR REPLACE INTO `survey_answer_entries` (`id`,`date`,`question_number`,`answerNumber`,`survey_entry_id`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Positions 1 to 6 follow the column order in the query; the date goes through the
      // converter, and a null result is bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyAnswerEntry value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = SurveyAnswerDaoImpl2.this.converter.fromDateTime(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getQuestionNumber());
        stmt.bindLong(4, value.getAnswerNumber());
        stmt.bindLong(5, value.getSurveyEntryId());
        // Stored as 1 or 0 because SQLite has no boolean type; findEntries reads any non-zero
        // value back as true.
        final int _tmp_1 = value.getDeleteFlag() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    // These objects are created but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  public Object insert(Object obj, Continuation continuation) {
    SurveyAnswerDaoImpl2 dao = this;
    SurveyAnswerEntry entry = (SurveyAnswerEntry) obj;
    // Passing true makes Room run the callable in a transaction on its own dispatcher; the
    // returned Object is either the new row id or Kotlin's suspension marker.
    return CoroutinesRoom.execute(dao.database, true, new SurveyAnswerInsertCallable(dao, entry), continuation);
  }

  /** The blocking form of the insert above, as the repository calls it off the main thread. */
  @Override
  public long insert(Object obj) {
    return new SurveyAnswerInsertCallable(this, (SurveyAnswerEntry) obj).call();
  }

  /**
   * Returns an empty list when the survey entry has no answers. The pooled query is released and
   * the cursor closed in the finally block, even when a column lookup throws because a named
   * column is missing.
   */
  @Override
  public List<SurveyAnswerEntry> findEntries(long surveyEntryId) {
    final String _sql = "SELECT * FROM survey_answer_entries WHERE survey_entry_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surveyEntryId);
    // Room throws here if this thread is inside a suspending transaction, where a blocking read is
    // not allowed.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "question_number");
      final int _cursorIndexOfAnswerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNumber");
      final int _cursorIndexOfSurveyEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_entry_id");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final List<SurveyAnswerEntry> _result = new ArrayList<SurveyAnswerEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyAnswerEntry _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DateTime _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = this.converter.toDateTime(_tmp);
        final int _tmpQuestionNumber;
        _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
        final int _tmpAnswerNumber;
        _tmpAnswerNumber = _cursor.getInt(_cursorIndexOfAnswerNumber);
        final long _tmpSurveyEntryId;
        _tmpSurveyEntryId = _cursor.getLong(_cursorIndexOfSurveyEntryId);
        final boolean _tmpDeleteFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _tmpDeleteFlag = _tmp_1 != 0;
        _item = new SurveyAnswerEntry(_tmpId,_tmpDate,_tmpQuestionNumber,_tmpAnswerNumber,_tmpSurveyEntryId,_tmpDeleteFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
