package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.content.SurveyAnswerEntry;
import app.converters.DateTimeConverter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * Reads and writes survey answers in the survey_answer_entries table through the RoomDatabase
 * passed to the constructor.
 */
public final class SurveyAnswerDaoImpl2 extends BaseSurveyEntryDao {
  public final DateTimeConverter converter = new DateTimeConverter();

  public final RoomDatabase database;

  public final e1.o_2<SurveyAnswerEntry> insertionAdapter;

  public SurveyAnswerDaoImpl2(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new e1.o_2<SurveyAnswerEntry>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) stores an id of 0 as NULL, so new entries can carry id 0. OR REPLACE makes
        // a row that clashes on a unique or primary key overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `survey_answer_entries` (`id`,`date`,`question_number`,`answerNumber`,`survey_entry_id`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void e(h1.f_2 stmt, SurveyAnswerEntry value) {
        // Bind positions are 1-based and follow the column list in the INSERT above. Adding or
        // reordering a column means changing both places together.
        stmt.b0(1, value.id);
        final String _tmp = SurveyAnswerDaoImpl2.this.converter.toText(value.date);
        if (_tmp == null) {
          stmt.G(2);
        } else {
          stmt.t(2, _tmp);
        }
        stmt.b0(3, value.questionNumber);
        stmt.b0(4, value.answerNumber);
        stmt.b0(5, value.surveyEntryId);
        // Stored as 1 or 0. findEntries reads any nonzero value back as true.
        final int _tmp_1 = value.deleteFlag ? 1 : 0;
        stmt.b0(6, _tmp_1);
      }
    };
    // These objects are created but never used.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public Object insert(Object obj, Continuation continuation) {
    SurveyAnswerDaoImpl2 dao = this;
    // Any argument that is not a SurveyAnswerEntry fails here with a ClassCastException.
    SurveyAnswerEntry entry = (SurveyAnswerEntry) obj;
    return e1.l_2.c(dao.database, true, new SurveyAnswerInsertCallable(dao, entry), continuation);
  }

  @Override
  public List<SurveyAnswerEntry> findEntries(long surveyEntryId) {
    final String _sql = "SELECT * FROM survey_answer_entries WHERE survey_entry_id = ?";
    final e1.v_2 _statement = e1.v_2.b(_sql, 1);
    int _argIndex = 1;
    _statement.b0(_argIndex, surveyEntryId);
    this.database.b();
    final Cursor _cursor = g1.c_2.b(this.database, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter, but each
      // name must match the table.
      final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
      final int _cursorIndexOfDate = g1.b_2.a(_cursor, "date");
      final int _cursorIndexOfQuestionNumber = g1.b_2.a(_cursor, "question_number");
      final int _cursorIndexOfAnswerNumber = g1.b_2.a(_cursor, "answerNumber");
      final int _cursorIndexOfSurveyEntryId = g1.b_2.a(_cursor, "survey_entry_id");
      final int _cursorIndexOfDeleteFlag = g1.b_2.a(_cursor, "deleteFlag");
      // Sized from the row count. With no matching rows the method returns an empty list, never
      // null.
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
        // A NULL date column reaches the converter as null.
        _tmpDate = this.converter.fromString(_tmp);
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
      _statement.i();
    }
  }
}
