package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.content.SurveyAnswer;
import converter.DateTimeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * Reads and writes survey_answers. Both adapters use OR IGNORE, unlike the OR REPLACE used for
 * messages. A conflicting insert or update is skipped and the existing row stays as it was.
 */
public final class SurveyAnswerDaoImpl extends SurveyAnswerSync {
  public final RoomDatabase __db;

  public final e1.o_2<SurveyAnswer> __insertAdapterOfSurveyAnswer;

  public final e1.n_2<SurveyAnswer> __updateAdapterOfSurveyAnswer;

  public final DateTimeConverter converters = new DateTimeConverter();

  public SurveyAnswerDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 7 follow the column list in c(). nullif(?, 0) turns an id of 0 into NULL, so
    // 0 is never written as an id value. deleteFlag is stored as 1 or 0.
    this.__insertAdapterOfSurveyAnswer = new e1.o_2<SurveyAnswer>(__db) {
      @Override
      public void e(final h1.f_2 statement, final SurveyAnswer entity) {
        statement.b0(1, entity.id);
        final String _tmp = converters.fromDateTime(entity.downloadedAt);
        if (_tmp == null) {
          statement.G(2);
        } else {
          statement.t(2, _tmp);
        }
        if (entity.content == null) {
          statement.G(3);
        } else {
          statement.t(3, entity.content);
        }
        statement.b0(4, entity.number);
        statement.b0(5, entity.surveyId);
        statement.b0(6, entity.surveyQuestionNumber);
        final int _tmp_1 = entity.deleteFlag ? 1 : 0;
        statement.b0(7, _tmp_1);
      }

      @Override
      public String c() {
        return "INSERT OR IGNORE INTO `survey_answers` (`id`,`downloadedAt`,`content`,`number`,`survey_id`,`survey_question_number`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfSurveyAnswer = new e1.n_2<SurveyAnswer>(__db) {
      @Override
      public void e(final h1.f_2 statement, final SurveyAnswer entity) {
        statement.b0(1, entity.id);
        final String _tmp = converters.fromDateTime(entity.downloadedAt);
        if (_tmp == null) {
          statement.G(2);
        } else {
          statement.t(2, _tmp);
        }
        if (entity.content == null) {
          statement.G(3);
        } else {
          statement.t(3, entity.content);
        }
        statement.b0(4, entity.number);
        statement.b0(5, entity.surveyId);
        statement.b0(6, entity.surveyQuestionNumber);
        final int _tmp_1 = entity.deleteFlag ? 1 : 0;
        statement.b0(7, _tmp_1);
        statement.b0(8, entity.id);
      }

      @Override
      public String c() {
        // Position 8 repeats id for the WHERE clause. OR IGNORE leaves the row unchanged if the
        // new values would break a unique constraint.
        return "UPDATE OR IGNORE `survey_answers` SET `id` = ?,`downloadedAt` = ?,`content` = ?,`number` = ?,`survey_id` = ?,`survey_question_number` = ?,`deleteFlag` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * The cast to SurveyAnswer throws ClassCastException for any other type before the insert runs.
   * The long result is returned only after __db.l() has run.
   */
  @Override
  public long insertAnswer(final Object answer) {
    __db.b();
    __db.a();
    __db.g();
    try {
      long _result = __insertAdapterOfSurveyAnswer.g((SurveyAnswer) answer);
      __db.l();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public jf.c_2<List<SurveyAnswer>> observeAnswers(final long entryId, final int number) {
    // The subquery maps an entry id to its survey_id. If no survey_entries row has that id, the
    // subquery yields NULL; survey_id = NULL is never true, so the list comes back empty. Answers
    // come in ascending number.
    final String _sql = "\n"
            + "        SELECT * FROM survey_answers WHERE survey_id = (SELECT survey_id FROM survey_entries WHERE id = ? LIMIT 1) AND survey_question_number = ? ORDER BY number ASC\n"
            + "    ";
    final e1.v_2 _statement = e1.v_2.b(_sql, 2);
    int _argIndex = 1;
    _statement.b0(_argIndex, entryId);
    _argIndex = 2;
    _statement.b0(_argIndex, number);
    // Both tables the query reads are listed, survey_entries through the subquery.
    return e1.l_2.a(__db, false, new String[] {"survey_answers", "survey_entries"}, new Callable<List<SurveyAnswer>>() {
      @Override
      public List<SurveyAnswer> call() {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
          final int _cursorIndexOfDownloadedAt = g1.b_2.a(_cursor, "downloadedAt");
          final int _cursorIndexOfContent = g1.b_2.a(_cursor, "content");
          final int _cursorIndexOfNumber = g1.b_2.a(_cursor, "number");
          final int _cursorIndexOfSurveyId = g1.b_2.a(_cursor, "survey_id");
          final int _cursorIndexOfSurveyQuestionNumber = g1.b_2.a(_cursor, "survey_question_number");
          final int _cursorIndexOfDeleteFlag = g1.b_2.a(_cursor, "deleteFlag");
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
        _statement.i();
      }
    });
  }

  @Override
  public SurveyAnswer findAnswer(final long survey_id, final int question, final int number) {
    // Picks a single answer by survey, question and number. With no match the method returns null.
    final String _sql = "\n"
            + "        SELECT * FROM survey_answers WHERE survey_id = ? AND survey_question_number = ? AND number = ? LIMIT 1\n"
            + "    ";
    final e1.v_2 _statement = e1.v_2.b(_sql, 3);
    int _argIndex = 1;
    _statement.b0(_argIndex, survey_id);
    _argIndex = 2;
    _statement.b0(_argIndex, question);
    _argIndex = 3;
    _statement.b0(_argIndex, number);
    __db.b();
    final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
      final int _cursorIndexOfDownloadedAt = g1.b_2.a(_cursor, "downloadedAt");
      final int _cursorIndexOfContent = g1.b_2.a(_cursor, "content");
      final int _cursorIndexOfNumber = g1.b_2.a(_cursor, "number");
      final int _cursorIndexOfSurveyId = g1.b_2.a(_cursor, "survey_id");
      final int _cursorIndexOfSurveyQuestionNumber = g1.b_2.a(_cursor, "survey_question_number");
      final int _cursorIndexOfDeleteFlag = g1.b_2.a(_cursor, "deleteFlag");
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
      _statement.i();
    }
  }

  @Override
  public void updateAnswer(final Object answer) {
    __db.b();
    __db.a();
    __db.g();
    try {
      __updateAdapterOfSurveyAnswer.f((SurveyAnswer) answer);
      __db.l();
    } finally {
      __db.h();
    }
  }

  /**
   * __db.l() is reached only if the inherited saveAnswer returns normally; __db.h() runs
   * afterwards in every case.
   */
  @Override
  public void saveAnswer(final SurveyAnswer answer) {
    __db.a();
    __db.g();
    try {
      super.saveAnswer(answer);
      __db.l();
    } finally {
      __db.h();
    }
  }
}
