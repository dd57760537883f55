package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.content.Survey;
import app.converters.DateTimeConverter;
import app.valtarel.model.SurveyInfo;
import app.sync.Barrier;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Survey and barrier access through one RoomDatabase. Each write runs between a()/g() and h(),
 * with l() reached only on success.
 */
public final class SurveyDaoImpl extends SurveyDao {
  public final DateTimeConverter converter = new DateTimeConverter();

  public final RoomDatabase database;

  public final e1.o_2<Survey> entryInsertionAdapter;

  public final e1.o_2<Barrier> barrierInsertionAdapter;

  public final e1.n_2<Survey> entryUpdateAdapter;

  public final e1.x_2 deleteAllStatement;

  public SurveyDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.entryInsertionAdapter = new e1.o_2<Survey>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) stores an id of 0 as NULL, so new surveys can carry id 0. OR REPLACE
        // overwrites a row that clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `surveys` (`id`,`title`,`downloadedAt`,`accessCode`,`surveyId`,`programId`,`displayIndex`,`closed`,`surveyType`,`providerName`,`lastEntryDate`,`updatedAt`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(h1.f_2 stmt, Survey value) {
        // Positions 1 to 13 follow the column list in the INSERT. Keep them in step when columns
        // change.
        stmt.b0(1, value.id);
        if (value.title == null) {
          stmt.G(2);
        } else {
          stmt.t(2, value.title);
        }
        final String _tmp = converter.toText(value.downloadedAt);
        if (_tmp == null) {
          stmt.G(3);
        } else {
          stmt.t(3, _tmp);
        }
        if (value.accessCode == null) {
          stmt.G(4);
        } else {
          stmt.t(4, value.accessCode);
        }
        stmt.b0(5, value.surveyId);
        stmt.b0(6, value.programId);
        stmt.b0(7, value.displayIndex);
        // closed and deleteFlag are stored as 1 or 0.
        final int _tmp_1 = value.closed ? 1 : 0;
        stmt.b0(8, _tmp_1);
        if (value.surveyType == null) {
          stmt.G(9);
        } else {
          stmt.t(9, value.surveyType);
        }
        if (value.providerName == null) {
          stmt.G(10);
        } else {
          stmt.t(10, value.providerName);
        }
        final String _tmp_2 = converter.toText(value.lastEntryDate);
        if (_tmp_2 == null) {
          stmt.G(11);
        } else {
          stmt.t(11, _tmp_2);
        }
        final String _tmp_3 = converter.toText(value.updatedAt);
        if (_tmp_3 == null) {
          stmt.G(12);
        } else {
          stmt.t(12, _tmp_3);
        }
        final int _tmp_4 = value.deleteFlag ? 1 : 0;
        stmt.b0(13, _tmp_4);
      }
    };
    this.barrierInsertionAdapter = new e1.o_2<Barrier>(__db) {
      @Override
      public String c() {
        // There is no nullif here, so a localId of 0 is bound as 0.
        return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
      }

      @Override
      public void e(h1.f_2 stmt, Barrier value) {
        stmt.b0(1, value.localId);
        if (value.entityName == null) {
          stmt.G(2);
        } else {
          stmt.t(2, value.entityName);
        }
        if (value.remoteId == null) {
          stmt.G(3);
        } else {
          stmt.t(3, value.remoteId);
        }
      }
    };
    // This object is created but never used.
    new AtomicBoolean(false);
    this.entryUpdateAdapter = new e1.n_2<Survey>(__db) {
      @Override
      public String c() {
        // id is both set and matched from the same value, so this update never moves a row to a
        // new key. OR REPLACE removes any other row that the new values would clash with.
        return "UPDATE OR REPLACE `surveys` SET `id` = ?,`title` = ?,`downloadedAt` = ?,`accessCode` = ?,`surveyId` = ?,`programId` = ?,`displayIndex` = ?,`closed` = ?,`surveyType` = ?,`providerName` = ?,`lastEntryDate` = ?,`updatedAt` = ?,`deleteFlag` = ? WHERE `id` = ?";
      }

      @Override
      public void e(h1.f_2 stmt, Survey value) {
        stmt.b0(1, value.id);
        if (value.title == null) {
          stmt.G(2);
        } else {
          stmt.t(2, value.title);
        }
        final String _tmp = converter.toText(value.downloadedAt);
        if (_tmp == null) {
          stmt.G(3);
        } else {
          stmt.t(3, _tmp);
        }
        if (value.accessCode == null) {
          stmt.G(4);
        } else {
          stmt.t(4, value.accessCode);
        }
        stmt.b0(5, value.surveyId);
        stmt.b0(6, value.programId);
        stmt.b0(7, value.displayIndex);
        final int _tmp_1 = value.closed ? 1 : 0;
        stmt.b0(8, _tmp_1);
        if (value.surveyType == null) {
          stmt.G(9);
        } else {
          stmt.t(9, value.surveyType);
        }
        if (value.providerName == null) {
          stmt.G(10);
        } else {
          stmt.t(10, value.providerName);
        }
        final String _tmp_2 = converter.toText(value.lastEntryDate);
        if (_tmp_2 == null) {
          stmt.G(11);
        } else {
          stmt.t(11, _tmp_2);
        }
        final String _tmp_3 = converter.toText(value.updatedAt);
        if (_tmp_3 == null) {
          stmt.G(12);
        } else {
          stmt.t(12, _tmp_3);
        }
        final int _tmp_4 = value.deleteFlag ? 1 : 0;
        stmt.b0(13, _tmp_4);
        // Binds the WHERE id. If no row has this id, nothing is updated.
        stmt.b0(14, value.id);
      }
    };
    this.deleteAllStatement = new e1.x_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM surveys";
        return _query;
      }
    };
  }

  @Override
  public Barrier a(final String remoteId, final String entityName) {
    // A null remoteId or entityName binds NULL, and "= NULL" never matches in SQL, so such a call
    // always returns null.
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
    database.b();
    final Cursor _cursor = g1.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = g1.b_2.a(_cursor, "localId");
      final int _cursorIndexOfEntityName = g1.b_2.a(_cursor, "entityName");
      final int _cursorIndexOfRemoteId = g1.b_2.a(_cursor, "remoteId");
      final Barrier _result;
      // With LIMIT 1 this yields the first matching row, or null if there is none.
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
      _statement.i();
    }
  }

  @Override
  public long c(final Object obj) {
    // Any argument that is not a Survey fails here with a ClassCastException.
    final Survey entry = (Survey) obj;
    database.b();
    database.a();
    database.g();
    try {
      final long _result = entryInsertionAdapter.g(entry);
      // Reached only when the insert does not throw.
      database.l();
      return _result;
    } finally {
      database.h();
    }
  }

  @Override
  public void d(final Barrier barrier) {
    database.b();
    database.a();
    database.g();
    try {
      // Unlike c, this discards the adapter's result and returns nothing.
      barrierInsertionAdapter.f(barrier);
      database.l();
    } finally {
      database.h();
    }
  }

  @Override
  public void j(final Object obj) {
    // Any argument that is not a Survey fails here with a ClassCastException.
    final Survey entry = (Survey) obj;
    database.b();
    database.a();
    database.g();
    try {
      entryUpdateAdapter.f(entry);
      database.l();
    } finally {
      database.h();
    }
  }

  @Override
  public void deleteAll() {
    database.b();
    // Taken before the try and handed back in finally after h(), so it is returned even when the
    // delete throws.
    final h1.f_2 _stmt = deleteAllStatement.a();
    database.a();
    database.g();
    try {
      _stmt.C();
      database.l();
    } finally {
      database.h();
      deleteAllStatement.d(_stmt);
    }
  }

  @Override
  public jf.c_2<SurveyInfo> getSurveyInfoFlow(final long entryId) {
    // Reads the surveyinfo source for one entryId and emits null while no row matches.
    final String _sql = "SELECT * FROM surveyinfo where entryId = ? LIMIT 1";
    final e1.v_2 _statement = e1.v_2.b(_sql, 1);
    int _argIndex = 1;
    _statement.b0(_argIndex, entryId);
    // The same bound statement is reused by every run of call(), so it cannot be released inside
    // call().
    return e1.l_2.a(database, false, new String[]{"surveyinfo"}, new Callable<SurveyInfo>() {
      @Override
      public SurveyInfo call() {
        final Cursor _cursor = g1.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfSurveyId = g1.b_2.a(_cursor, "surveyId");
          final int _cursorIndexOfEntryId = g1.b_2.a(_cursor, "entryId");
          final int _cursorIndexOfProviderName = g1.b_2.a(_cursor, "providerName");
          final int _cursorIndexOfLastQuestionNumber = g1.b_2.a(_cursor, "lastQuestionNumber");
          final int _cursorIndexOfFirstUnanswered = g1.b_2.a(_cursor, "firstUnanswered");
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
          // Only the cursor is closed per run. The statement outlives each query.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.i();
      }
    });
  }

  /**
   * One-shot form of getSurveyInfoFlow. The statement is used once and handled in finally.
   */
  @Override
  public SurveyInfo getSurveyInfo(final long entryId) {
    final String _sql = "SELECT * FROM surveyinfo where entryId = ? LIMIT 1";
    final e1.v_2 _statement = e1.v_2.b(_sql, 1);
    int _argIndex = 1;
    _statement.b0(_argIndex, entryId);
    database.b();
    final Cursor _cursor = g1.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfSurveyId = g1.b_2.a(_cursor, "surveyId");
      final int _cursorIndexOfEntryId = g1.b_2.a(_cursor, "entryId");
      final int _cursorIndexOfProviderName = g1.b_2.a(_cursor, "providerName");
      final int _cursorIndexOfLastQuestionNumber = g1.b_2.a(_cursor, "lastQuestionNumber");
      final int _cursorIndexOfFirstUnanswered = g1.b_2.a(_cursor, "firstUnanswered");
      final SurveyInfo _result;
      // Returns null when no surveyinfo row has this entryId.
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
      _statement.i();
    }
  }
}
