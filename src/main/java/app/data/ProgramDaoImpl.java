package app.data;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.content.Program;
import sync.Barrier;
import time.DateTimeConverter;
import util.UriConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

/**
 * Room-backed DAO for the `programs` and `barriers` tables. Writes bind Program and Barrier fields
 * into prepared statements by slot number, and reads map cursor rows back into Program by column
 * name.
 */
@SuppressWarnings("unchecked")
public final class ProgramDaoImpl extends ProgramDao {
  public final RoomDatabase __db;

  public final e1.o_2<Program> __insertionAdapterOfProgram;

  public final e1.o_2<Barrier> __insertionAdapterOfBarrier;

  public final e1.n_2<Program> __updateAdapterOfProgram;

  /**
   * One converter instance serves every date column, both when binding and when reading.
   * __uriConverter plays the same role for practiceLogoUrl, so both sides must stay in step for
   * values to round-trip.
   */
  public final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public final UriConverter __uriConverter = new UriConverter(10);

  public final e1.x_2 __preparedStmtOfClear;

  public ProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgram = new e1.o_2(__db) {
      @Override
      public String c() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so a Program that has never been stored does
        // not claim id 0. A rowId of 7 is written as 7 and, with OR REPLACE, takes over any row
        // that already holds id 7 or clashes on another unique column.
        return "INSERT OR REPLACE INTO `programs` (`id`,`programId`,`title`,`updatedAt`,`startDate`,`endDate`,`endedAt`,`totalWeeks`,`accessCode`,`sortingIndex`,`adherenceTracking`,`painLevelTracking`,`temporary`,`downloadedAt`,`additionalComments`,`practiceLogoUrl`,`hasSurveys`,`selfAssigned`,`canConverse`,`patientId`,`providerId`,`firebaseProviderId`,`serverEnv`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(h1.f_2 stmt, Object obj) {
        final Program entity = (Program) obj;
        // Slot 1 pairs with nullif(?, 0) above. Every later slot number must match its column's
        // position in the list, from 2 for programId up to 23 for serverEnv. Adding or reordering
        // a column means renumbering here and in the update adapter.
        stmt.b0(1, entity.rowId);
        if (entity.programId == null) {
          stmt.G(2);
        } else {
          stmt.b0(2, entity.programId);
        }
        if (entity.title == null) {
          stmt.G(3);
        } else {
          stmt.t(3, entity.title);
        }
        final String _tmp;
        // A null updatedAt, or any date the converter maps to null, takes the G branch. The same
        // holds for the other date slots 5, 6, 7 and 14.
        _tmp = __dateTimeConverter.fromDateTime(entity.updatedAt);
        if (_tmp == null) {
          stmt.G(4);
        } else {
          stmt.t(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter.fromDateTime(entity.startDate);
        if (_tmp_1 == null) {
          stmt.G(5);
        } else {
          stmt.t(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dateTimeConverter.fromDateTime(entity.endDate);
        if (_tmp_2 == null) {
          stmt.G(6);
        } else {
          stmt.t(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dateTimeConverter.fromDateTime(entity.endedAt);
        if (_tmp_3 == null) {
          stmt.G(7);
        } else {
          stmt.t(7, _tmp_3);
        }
        if (entity.totalWeeks == null) {
          stmt.G(8);
        } else {
          stmt.b0(8, entity.totalWeeks);
        }
        if (entity.accessCode == null) {
          stmt.G(9);
        } else {
          stmt.t(9, entity.accessCode);
        }
        // sortingIndex is a primitive and is always bound, so every stored program has a value for
        // ordering.
        stmt.b0(10, entity.sortingIndex);
        final int _tmp_4;
        // Booleans are stored as 1 or 0, and reads treat any non-zero value as true.
        _tmp_4 = entity.adherenceTracking ? 1 : 0;
        stmt.b0(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.painLevelTracking ? 1 : 0;
        stmt.b0(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = entity.temporary ? 1 : 0;
        stmt.b0(13, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __dateTimeConverter.fromDateTime(entity.downloadedAt);
        if (_tmp_7 == null) {
          stmt.G(14);
        } else {
          stmt.t(14, _tmp_7);
        }
        if (entity.additionalComments == null) {
          stmt.G(15);
        } else {
          stmt.t(15, entity.additionalComments);
        }
        final String _tmp_8;
        // practiceLogoUrl goes through the URI converter. A null result takes the G branch, like
        // the other nullable columns.
        _tmp_8 = __uriConverter.fromUri(entity.practiceLogoUrl);
        if (_tmp_8 == null) {
          stmt.G(16);
        } else {
          stmt.t(16, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = entity.hasSurveys ? 1 : 0;
        stmt.b0(17, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.selfAssigned ? 1 : 0;
        stmt.b0(18, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.canConverse ? 1 : 0;
        stmt.b0(19, _tmp_11);
        // patientId is a primitive and is always bound. Among the numeric fields, only programId,
        // totalWeeks, providerId and firebaseProviderId can take the G branch.
        stmt.b0(20, entity.patientId);
        if (entity.providerId == null) {
          stmt.G(21);
        } else {
          stmt.b0(21, entity.providerId);
        }
        if (entity.firebaseProviderId == null) {
          stmt.G(22);
        } else {
          stmt.b0(22, entity.firebaseProviderId);
        }
        if (entity.serverEnv == null) {
          stmt.G(23);
        } else {
          stmt.t(23, entity.serverEnv);
        }
      }
    };
    this.__insertionAdapterOfBarrier = new e1.o_2(__db) {
      @Override
      public String c() {
        // localId is bound as given, without nullif, so a localId of 0 is stored as 0, unlike
        // programs.id. OR REPLACE replaces the existing row on a unique conflict.
        return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
      }

      @Override
      public void e(h1.f_2 stmt, Object obj) {
        final Barrier entity = (Barrier) obj;
        stmt.b0(1, entity.localId);
        if (entity.entityName == null) {
          stmt.G(2);
        } else {
          stmt.t(2, entity.entityName);
        }
        if (entity.remoteId == null) {
          stmt.G(3);
        } else {
          stmt.t(3, entity.remoteId);
        }
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfProgram = new e1.n_2(__db) {
      @Override
      public String c() {
        // The same rowId fills slot 1 and slot 24, so the row keeps its own id. OR REPLACE means a
        // conflict on a unique column removes the other row rather than failing the update.
        return "UPDATE OR REPLACE `programs` SET `id` = ?,`programId` = ?,`title` = ?,`updatedAt` = ?,`startDate` = ?,`endDate` = ?,`endedAt` = ?,`totalWeeks` = ?,`accessCode` = ?,`sortingIndex` = ?,`adherenceTracking` = ?,`painLevelTracking` = ?,`temporary` = ?,`downloadedAt` = ?,`additionalComments` = ?,`practiceLogoUrl` = ?,`hasSurveys` = ?,`selfAssigned` = ?,`canConverse` = ?,`patientId` = ?,`providerId` = ?,`firebaseProviderId` = ?,`serverEnv` = ? WHERE `id` = ?";
      }

      @Override
      public void e(h1.f_2 stmt, Object obj) {
        final Program entity = (Program) obj;
        stmt.b0(1, entity.rowId);
        if (entity.programId == null) {
          stmt.G(2);
        } else {
          stmt.b0(2, entity.programId);
        }
        if (entity.title == null) {
          stmt.G(3);
        } else {
          stmt.t(3, entity.title);
        }
        final String _tmp;
        _tmp = __dateTimeConverter.fromDateTime(entity.updatedAt);
        if (_tmp == null) {
          stmt.G(4);
        } else {
          stmt.t(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter.fromDateTime(entity.startDate);
        if (_tmp_1 == null) {
          stmt.G(5);
        } else {
          stmt.t(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dateTimeConverter.fromDateTime(entity.endDate);
        if (_tmp_2 == null) {
          stmt.G(6);
        } else {
          stmt.t(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dateTimeConverter.fromDateTime(entity.endedAt);
        if (_tmp_3 == null) {
          stmt.G(7);
        } else {
          stmt.t(7, _tmp_3);
        }
        if (entity.totalWeeks == null) {
          stmt.G(8);
        } else {
          stmt.b0(8, entity.totalWeeks);
        }
        if (entity.accessCode == null) {
          stmt.G(9);
        } else {
          stmt.t(9, entity.accessCode);
        }
        stmt.b0(10, entity.sortingIndex);
        final int _tmp_4;
        _tmp_4 = entity.adherenceTracking ? 1 : 0;
        stmt.b0(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.painLevelTracking ? 1 : 0;
        stmt.b0(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = entity.temporary ? 1 : 0;
        stmt.b0(13, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __dateTimeConverter.fromDateTime(entity.downloadedAt);
        if (_tmp_7 == null) {
          stmt.G(14);
        } else {
          stmt.t(14, _tmp_7);
        }
        if (entity.additionalComments == null) {
          stmt.G(15);
        } else {
          stmt.t(15, entity.additionalComments);
        }
        final String _tmp_8;
        _tmp_8 = __uriConverter.fromUri(entity.practiceLogoUrl);
        if (_tmp_8 == null) {
          stmt.G(16);
        } else {
          stmt.t(16, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = entity.hasSurveys ? 1 : 0;
        stmt.b0(17, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.selfAssigned ? 1 : 0;
        stmt.b0(18, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.canConverse ? 1 : 0;
        stmt.b0(19, _tmp_11);
        stmt.b0(20, entity.patientId);
        if (entity.providerId == null) {
          stmt.G(21);
        } else {
          stmt.b0(21, entity.providerId);
        }
        if (entity.firebaseProviderId == null) {
          stmt.G(22);
        } else {
          stmt.b0(22, entity.firebaseProviderId);
        }
        if (entity.serverEnv == null) {
          stmt.G(23);
        } else {
          stmt.t(23, entity.serverEnv);
        }
        // Slot 24 feeds WHERE `id` = ?. A Program whose rowId matches no row changes nothing.
        stmt.b0(24, entity.rowId);
      }
    };
    this.__preparedStmtOfClear = new e1.x_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM programs";
        return _query;
      }
    };
  }

  @Override
  public long insertProgram(final Object obj) {
    // A non-Program argument fails here with ClassCastException before any database call.
    final Program _programCasted = (Program)obj;
    __db.b();
    // begin a transaction
    __db.a();
    __db.g();
    try {
      // The long returned is whatever g() reports for this row, passed through unchanged.
      final long _result = __insertionAdapterOfProgram.g(_programCasted);
      // l() is reached only when the insert did not throw. h() in finally runs on every path.
      __db.l();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public void insertBarrier(final Barrier barrier) {
    __db.b();
    __db.a();
    __db.g();
    try {
      // The barrier row is written with the same bracket as insertProgram, but no value is
      // returned.
      __insertionAdapterOfBarrier.f(barrier);
      __db.l();
    } finally {
      __db.h();
    }
  }

  @Override
  public void updateProgram(final Object obj) {
    final Program _programCasted = (Program)obj;
    __db.b();
    __db.a();
    __db.g();
    try {
      // A failed update skips l() below, while h() still runs.
      __updateAdapterOfProgram.f(_programCasted);
      __db.l();
    } finally {
      __db.h();
    }
  }

  @Override
  public jf.c_2<Integer> countUpdatedSince(final long programId, final DateTime date) {
    // The ea.id IS NOT NULL filter cancels the outer part of the LEFT JOIN. Only exercises with at
    // least one action count, and they count once per action. An exercise on or before the date
    // with three actions adds 3, and one with none adds 0.
    final e1.v_2 _statement = e1.v_2.b(
        "\n"
        + "        SELECT COUNT(*) FROM program_exercises pe\n"
        + "        LEFT JOIN exercise_actions ea ON pe.id = ea.program_exercise_id\n"
        + "        WHERE pe.program_id = ? AND ea.id IS NOT NULL AND pe.date <= ?\n"
        + "    ", 2);
    int _argIndex = 1;
    _statement.b0(_argIndex, programId);
    _argIndex = 2;
    // The date is compared in the string form fromDateTime produces, so pe.date <= ? follows the
    // ordering of those strings. A null result takes the G branch instead.
    final String _tmp = __dateTimeConverter.fromDateTime(date);
    if (_tmp == null) {
      _statement.G(_argIndex);
    } else {
      _statement.t(_argIndex, _tmp);
    }
    // This array must name every table the query reads. When the query gains or loses a join,
    // update the array with it.
    return e1.l_2.a(__db, false, new String[] {"program_exercises","exercise_actions"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so a query with no matches gives 0, not null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() leaves _statement in place so the same statement can run again on each call. It is
      // released only here, when the Callable itself is finalized.
      @Override
      public void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public jf.c_2<Integer> countDeletedSince(final long programId, final DateTime date) {
    // This counts every exercise of the program dated on or before date, whether or not it has
    // actions. The result never depends on exercise_actions.
    final e1.v_2 _statement = e1.v_2.b(
        "\n"
        + "       SELECT COUNT(*) FROM program_exercises pe\n"
        + "       WHERE pe.program_id = ? AND pe.date <= ? \n"
        + "    ", 2);
    int _argIndex = 1;
    _statement.b0(_argIndex, programId);
    _argIndex = 2;
    final String _tmp = __dateTimeConverter.fromDateTime(date);
    if (_tmp == null) {
      _statement.G(_argIndex);
    } else {
      _statement.t(_argIndex, _tmp);
    }
    // Only program_exercises is listed, matching the single table in this query.
    return e1.l_2.a(__db, false, new String[] {"program_exercises"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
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
        _statement.i();
      }
    });
  }

  @Override
  public void clear() {
    // Deletes every row of programs, with no filter. Barriers and exercise rows are not touched
    // here.
    __db.b();
    final h1.f_2 _stmt = __preparedStmtOfClear.a();
    __db.a();
    __db.g();
    try {
      _stmt.C();
      __db.l();
    } catch (Throwable throwable) {
      __db.h();
      __preparedStmtOfClear.d(_stmt);
      throw throwable;
    }
    __db.h();
    // release the shared statement
    final e1.x_2 _preparedStmt = __preparedStmtOfClear;
    // Only the instance held in c resets a. Any other statement leaves a as it was.
    if (_stmt == _preparedStmt.c) {
      _preparedStmt.a.set(false);
    }
  }

  @Override
  public Object getProgram(final long id, final Continuation<? super Program> continuation) {
    // Looks up by id with LIMIT 1 and returns null when no row has that id.
    final e1.v_2 _statement = e1.v_2.b("SELECT * FROM programs WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.b0(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return e1.l_2.b(__db, false, _cancellationSignal, new Callable<Program>() {
      @Override
      public Program call() throws Exception {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns in SELECT * does not
          // matter here.
          final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
          final int _cursorIndexOfProgramId = g1.b_2.a(_cursor, "programId");
          final int _cursorIndexOfTitle = g1.b_2.a(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = g1.b_2.a(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = g1.b_2.a(_cursor, "startDate");
          final int _cursorIndexOfEndDate = g1.b_2.a(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = g1.b_2.a(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = g1.b_2.a(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = g1.b_2.a(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = g1.b_2.a(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = g1.b_2.a(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = g1.b_2.a(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = g1.b_2.a(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = g1.b_2.a(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = g1.b_2.a(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = g1.b_2.a(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = g1.b_2.a(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = g1.b_2.a(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = g1.b_2.a(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = g1.b_2.a(_cursor, "patientId");
          final int _cursorIndexOfProviderId = g1.b_2.a(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = g1.b_2.a(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = g1.b_2.a(_cursor, "serverEnv");
          final Program _result;
          if (_cursor.moveToFirst()) {
            final long _tmpRowId;
            // id, sortingIndex, patientId and the flag columns are read without a null check
            // because they feed primitive fields. Every other column turns NULL into a null field.
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            final DateTime _tmpStartDate;
            _tmpStartDate = __dateTimeConverter.toDateTime(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
            }
            final DateTime _tmpEndDate;
            _tmpEndDate = __dateTimeConverter.toDateTime(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndedAt);
            }
            final DateTime _tmpEndedAt;
            _tmpEndedAt = __dateTimeConverter.toDateTime(_tmp_3);
            final Integer _tmpTotalWeeks;
            if (_cursor.isNull(_cursorIndexOfTotalWeeks)) {
              _tmpTotalWeeks = null;
            } else {
              _tmpTotalWeeks = _cursor.getInt(_cursorIndexOfTotalWeeks);
            }
            final String _tmpAccessCode;
            if (_cursor.isNull(_cursorIndexOfAccessCode)) {
              _tmpAccessCode = null;
            } else {
              _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
            }
            final int _tmpSortingIndex;
            _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
            final boolean _tmpAdherenceTracking;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAdherenceTracking);
            // Any non-zero stored value reads as true, not only 1.
            _tmpAdherenceTracking = _tmp_4 != 0;
            final boolean _tmpPainLevelTracking;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPainLevelTracking);
            _tmpPainLevelTracking = _tmp_5 != 0;
            final boolean _tmpTemporary;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTemporary);
            _tmpTemporary = _tmp_6 != 0;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDownloadedAt);
            }
            final DateTime _tmpDownloadedAt;
            _tmpDownloadedAt = __dateTimeConverter.toDateTime(_tmp_7);
            final String _tmpAdditionalComments;
            if (_cursor.isNull(_cursorIndexOfAdditionalComments)) {
              _tmpAdditionalComments = null;
            } else {
              _tmpAdditionalComments = _cursor.getString(_cursorIndexOfAdditionalComments);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPracticeLogoUrl)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPracticeLogoUrl);
            }
            final Uri _tmpPracticeLogoUrl;
            // toUri receives null whenever the column is NULL.
            _tmpPracticeLogoUrl = __uriConverter.toUri(_tmp_8);
            final boolean _tmpHasSurveys;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasSurveys);
            _tmpHasSurveys = _tmp_9 != 0;
            final boolean _tmpSelfAssigned;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSelfAssigned);
            _tmpSelfAssigned = _tmp_10 != 0;
            final boolean _tmpCanConverse;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCanConverse);
            _tmpCanConverse = _tmp_11 != 0;
            final long _tmpPatientId;
            _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
            final Long _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getLong(_cursorIndexOfProviderId);
            }
            final Long _tmpFirebaseProviderId;
            if (_cursor.isNull(_cursorIndexOfFirebaseProviderId)) {
              _tmpFirebaseProviderId = null;
            } else {
              _tmpFirebaseProviderId = _cursor.getLong(_cursorIndexOfFirebaseProviderId);
            }
            final String _tmpServerEnv;
            if (_cursor.isNull(_cursorIndexOfServerEnv)) {
              _tmpServerEnv = null;
            } else {
              _tmpServerEnv = _cursor.getString(_cursorIndexOfServerEnv);
            }
            _result = new Program(_tmpRowId,_tmpProgramId,_tmpTitle,_tmpUpdatedAt,_tmpStartDate,_tmpEndDate,_tmpEndedAt,_tmpTotalWeeks,_tmpAccessCode,_tmpSortingIndex,_tmpAdherenceTracking,_tmpPainLevelTracking,_tmpTemporary,_tmpDownloadedAt,_tmpAdditionalComments,_tmpPracticeLogoUrl,_tmpHasSurveys,_tmpSelfAssigned,_tmpCanConverse,_tmpPatientId,_tmpProviderId,_tmpFirebaseProviderId,_tmpServerEnv);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single run, so it is released together with the cursor. The
          // observe methods instead keep theirs until finalize.
          _statement.i();
        }
      }
    }, continuation);
  }

  @Override
  public jf.c_2<Program> observeProgram(final long id) {
    // There is no LIMIT here, but only the first row is mapped and any further rows are ignored.
    // The result is null while no row has this id.
    final e1.v_2 _statement = e1.v_2.b("SELECT * FROM programs WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.b0(_argIndex, id);
    // Only `programs` is listed, so changes to other tables are not part of what this query
    // watches.
    return e1.l_2.a(__db, false, new String[] {"programs"}, new Callable<Program>() {
      @Override
      public Program call() throws Exception {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
          final int _cursorIndexOfProgramId = g1.b_2.a(_cursor, "programId");
          final int _cursorIndexOfTitle = g1.b_2.a(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = g1.b_2.a(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = g1.b_2.a(_cursor, "startDate");
          final int _cursorIndexOfEndDate = g1.b_2.a(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = g1.b_2.a(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = g1.b_2.a(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = g1.b_2.a(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = g1.b_2.a(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = g1.b_2.a(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = g1.b_2.a(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = g1.b_2.a(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = g1.b_2.a(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = g1.b_2.a(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = g1.b_2.a(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = g1.b_2.a(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = g1.b_2.a(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = g1.b_2.a(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = g1.b_2.a(_cursor, "patientId");
          final int _cursorIndexOfProviderId = g1.b_2.a(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = g1.b_2.a(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = g1.b_2.a(_cursor, "serverEnv");
          final Program _result;
          if (_cursor.moveToFirst()) {
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            final DateTime _tmpStartDate;
            _tmpStartDate = __dateTimeConverter.toDateTime(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
            }
            final DateTime _tmpEndDate;
            _tmpEndDate = __dateTimeConverter.toDateTime(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndedAt);
            }
            final DateTime _tmpEndedAt;
            _tmpEndedAt = __dateTimeConverter.toDateTime(_tmp_3);
            final Integer _tmpTotalWeeks;
            if (_cursor.isNull(_cursorIndexOfTotalWeeks)) {
              _tmpTotalWeeks = null;
            } else {
              _tmpTotalWeeks = _cursor.getInt(_cursorIndexOfTotalWeeks);
            }
            final String _tmpAccessCode;
            if (_cursor.isNull(_cursorIndexOfAccessCode)) {
              _tmpAccessCode = null;
            } else {
              _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
            }
            final int _tmpSortingIndex;
            _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
            final boolean _tmpAdherenceTracking;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAdherenceTracking);
            _tmpAdherenceTracking = _tmp_4 != 0;
            final boolean _tmpPainLevelTracking;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPainLevelTracking);
            _tmpPainLevelTracking = _tmp_5 != 0;
            final boolean _tmpTemporary;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTemporary);
            _tmpTemporary = _tmp_6 != 0;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDownloadedAt);
            }
            final DateTime _tmpDownloadedAt;
            _tmpDownloadedAt = __dateTimeConverter.toDateTime(_tmp_7);
            final String _tmpAdditionalComments;
            if (_cursor.isNull(_cursorIndexOfAdditionalComments)) {
              _tmpAdditionalComments = null;
            } else {
              _tmpAdditionalComments = _cursor.getString(_cursorIndexOfAdditionalComments);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPracticeLogoUrl)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPracticeLogoUrl);
            }
            final Uri _tmpPracticeLogoUrl;
            _tmpPracticeLogoUrl = __uriConverter.toUri(_tmp_8);
            final boolean _tmpHasSurveys;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasSurveys);
            _tmpHasSurveys = _tmp_9 != 0;
            final boolean _tmpSelfAssigned;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSelfAssigned);
            _tmpSelfAssigned = _tmp_10 != 0;
            final boolean _tmpCanConverse;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCanConverse);
            _tmpCanConverse = _tmp_11 != 0;
            final long _tmpPatientId;
            _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
            final Long _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getLong(_cursorIndexOfProviderId);
            }
            final Long _tmpFirebaseProviderId;
            if (_cursor.isNull(_cursorIndexOfFirebaseProviderId)) {
              _tmpFirebaseProviderId = null;
            } else {
              _tmpFirebaseProviderId = _cursor.getLong(_cursorIndexOfFirebaseProviderId);
            }
            final String _tmpServerEnv;
            if (_cursor.isNull(_cursorIndexOfServerEnv)) {
              _tmpServerEnv = null;
            } else {
              _tmpServerEnv = _cursor.getString(_cursorIndexOfServerEnv);
            }
            _result = new Program(_tmpRowId,_tmpProgramId,_tmpTitle,_tmpUpdatedAt,_tmpStartDate,_tmpEndDate,_tmpEndedAt,_tmpTotalWeeks,_tmpAccessCode,_tmpSortingIndex,_tmpAdherenceTracking,_tmpPainLevelTracking,_tmpTemporary,_tmpDownloadedAt,_tmpAdditionalComments,_tmpPracticeLogoUrl,_tmpHasSurveys,_tmpSelfAssigned,_tmpCanConverse,_tmpPatientId,_tmpProviderId,_tmpFirebaseProviderId,_tmpServerEnv);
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
        _statement.i();
      }
    });
  }

  @Override
  public Object getAllPrograms(final Continuation<? super List<Program>> continuation) {
    // Rows come back ordered by sortingIndex. Rows with equal sortingIndex have no defined order
    // between them.
    final e1.v_2 _statement = e1.v_2.b("SELECT * FROM programs ORDER BY sortingIndex", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return e1.l_2.b(__db, false, _cancellationSignal, new Callable<List<Program>>() {
      @Override
      public List<Program> call() throws Exception {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
          final int _cursorIndexOfProgramId = g1.b_2.a(_cursor, "programId");
          final int _cursorIndexOfTitle = g1.b_2.a(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = g1.b_2.a(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = g1.b_2.a(_cursor, "startDate");
          final int _cursorIndexOfEndDate = g1.b_2.a(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = g1.b_2.a(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = g1.b_2.a(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = g1.b_2.a(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = g1.b_2.a(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = g1.b_2.a(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = g1.b_2.a(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = g1.b_2.a(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = g1.b_2.a(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = g1.b_2.a(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = g1.b_2.a(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = g1.b_2.a(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = g1.b_2.a(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = g1.b_2.a(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = g1.b_2.a(_cursor, "patientId");
          final int _cursorIndexOfProviderId = g1.b_2.a(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = g1.b_2.a(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = g1.b_2.a(_cursor, "serverEnv");
          // The list is sized from getCount so it does not regrow. An empty table yields an empty
          // list, never null.
          final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Program _item;
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            final DateTime _tmpStartDate;
            _tmpStartDate = __dateTimeConverter.toDateTime(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
            }
            final DateTime _tmpEndDate;
            _tmpEndDate = __dateTimeConverter.toDateTime(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndedAt);
            }
            final DateTime _tmpEndedAt;
            _tmpEndedAt = __dateTimeConverter.toDateTime(_tmp_3);
            final Integer _tmpTotalWeeks;
            if (_cursor.isNull(_cursorIndexOfTotalWeeks)) {
              _tmpTotalWeeks = null;
            } else {
              _tmpTotalWeeks = _cursor.getInt(_cursorIndexOfTotalWeeks);
            }
            final String _tmpAccessCode;
            if (_cursor.isNull(_cursorIndexOfAccessCode)) {
              _tmpAccessCode = null;
            } else {
              _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
            }
            final int _tmpSortingIndex;
            _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
            final boolean _tmpAdherenceTracking;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAdherenceTracking);
            _tmpAdherenceTracking = _tmp_4 != 0;
            final boolean _tmpPainLevelTracking;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPainLevelTracking);
            _tmpPainLevelTracking = _tmp_5 != 0;
            final boolean _tmpTemporary;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTemporary);
            _tmpTemporary = _tmp_6 != 0;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDownloadedAt);
            }
            final DateTime _tmpDownloadedAt;
            _tmpDownloadedAt = __dateTimeConverter.toDateTime(_tmp_7);
            final String _tmpAdditionalComments;
            if (_cursor.isNull(_cursorIndexOfAdditionalComments)) {
              _tmpAdditionalComments = null;
            } else {
              _tmpAdditionalComments = _cursor.getString(_cursorIndexOfAdditionalComments);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPracticeLogoUrl)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPracticeLogoUrl);
            }
            final Uri _tmpPracticeLogoUrl;
            _tmpPracticeLogoUrl = __uriConverter.toUri(_tmp_8);
            final boolean _tmpHasSurveys;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasSurveys);
            _tmpHasSurveys = _tmp_9 != 0;
            final boolean _tmpSelfAssigned;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSelfAssigned);
            _tmpSelfAssigned = _tmp_10 != 0;
            final boolean _tmpCanConverse;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCanConverse);
            _tmpCanConverse = _tmp_11 != 0;
            final long _tmpPatientId;
            _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
            final Long _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getLong(_cursorIndexOfProviderId);
            }
            final Long _tmpFirebaseProviderId;
            if (_cursor.isNull(_cursorIndexOfFirebaseProviderId)) {
              _tmpFirebaseProviderId = null;
            } else {
              _tmpFirebaseProviderId = _cursor.getLong(_cursorIndexOfFirebaseProviderId);
            }
            final String _tmpServerEnv;
            if (_cursor.isNull(_cursorIndexOfServerEnv)) {
              _tmpServerEnv = null;
            } else {
              _tmpServerEnv = _cursor.getString(_cursorIndexOfServerEnv);
            }
            _item = new Program(_tmpRowId,_tmpProgramId,_tmpTitle,_tmpUpdatedAt,_tmpStartDate,_tmpEndDate,_tmpEndedAt,_tmpTotalWeeks,_tmpAccessCode,_tmpSortingIndex,_tmpAdherenceTracking,_tmpPainLevelTracking,_tmpTemporary,_tmpDownloadedAt,_tmpAdditionalComments,_tmpPracticeLogoUrl,_tmpHasSurveys,_tmpSelfAssigned,_tmpCanConverse,_tmpPatientId,_tmpProviderId,_tmpFirebaseProviderId,_tmpServerEnv);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.i();
        }
      }
    }, continuation);
  }

  @Override
  public jf.c_2<List<Program>> observeAllPrograms() {
    // Same query and ordering as getAllPrograms; rows with equal sortingIndex keep no fixed order
    // between emissions.
    final e1.v_2 _statement = e1.v_2.b("SELECT * FROM programs ORDER BY sortingIndex", 0);
    return e1.l_2.a(__db, false, new String[] {"programs"}, new Callable<List<Program>>() {
      @Override
      public List<Program> call() throws Exception {
        final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g1.b_2.a(_cursor, "id");
          final int _cursorIndexOfProgramId = g1.b_2.a(_cursor, "programId");
          final int _cursorIndexOfTitle = g1.b_2.a(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = g1.b_2.a(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = g1.b_2.a(_cursor, "startDate");
          final int _cursorIndexOfEndDate = g1.b_2.a(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = g1.b_2.a(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = g1.b_2.a(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = g1.b_2.a(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = g1.b_2.a(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = g1.b_2.a(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = g1.b_2.a(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = g1.b_2.a(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = g1.b_2.a(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = g1.b_2.a(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = g1.b_2.a(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = g1.b_2.a(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = g1.b_2.a(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = g1.b_2.a(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = g1.b_2.a(_cursor, "patientId");
          final int _cursorIndexOfProviderId = g1.b_2.a(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = g1.b_2.a(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = g1.b_2.a(_cursor, "serverEnv");
          final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Program _item;
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            final DateTime _tmpStartDate;
            _tmpStartDate = __dateTimeConverter.toDateTime(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
            }
            final DateTime _tmpEndDate;
            _tmpEndDate = __dateTimeConverter.toDateTime(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndedAt);
            }
            final DateTime _tmpEndedAt;
            _tmpEndedAt = __dateTimeConverter.toDateTime(_tmp_3);
            final Integer _tmpTotalWeeks;
            if (_cursor.isNull(_cursorIndexOfTotalWeeks)) {
              _tmpTotalWeeks = null;
            } else {
              _tmpTotalWeeks = _cursor.getInt(_cursorIndexOfTotalWeeks);
            }
            final String _tmpAccessCode;
            if (_cursor.isNull(_cursorIndexOfAccessCode)) {
              _tmpAccessCode = null;
            } else {
              _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
            }
            final int _tmpSortingIndex;
            _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
            final boolean _tmpAdherenceTracking;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAdherenceTracking);
            _tmpAdherenceTracking = _tmp_4 != 0;
            final boolean _tmpPainLevelTracking;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPainLevelTracking);
            _tmpPainLevelTracking = _tmp_5 != 0;
            final boolean _tmpTemporary;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTemporary);
            _tmpTemporary = _tmp_6 != 0;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDownloadedAt);
            }
            final DateTime _tmpDownloadedAt;
            _tmpDownloadedAt = __dateTimeConverter.toDateTime(_tmp_7);
            final String _tmpAdditionalComments;
            if (_cursor.isNull(_cursorIndexOfAdditionalComments)) {
              _tmpAdditionalComments = null;
            } else {
              _tmpAdditionalComments = _cursor.getString(_cursorIndexOfAdditionalComments);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPracticeLogoUrl)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPracticeLogoUrl);
            }
            final Uri _tmpPracticeLogoUrl;
            _tmpPracticeLogoUrl = __uriConverter.toUri(_tmp_8);
            final boolean _tmpHasSurveys;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasSurveys);
            _tmpHasSurveys = _tmp_9 != 0;
            final boolean _tmpSelfAssigned;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSelfAssigned);
            _tmpSelfAssigned = _tmp_10 != 0;
            final boolean _tmpCanConverse;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCanConverse);
            _tmpCanConverse = _tmp_11 != 0;
            final long _tmpPatientId;
            _tmpPatientId = _cursor.getLong(_cursorIndexOfPatientId);
            final Long _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getLong(_cursorIndexOfProviderId);
            }
            final Long _tmpFirebaseProviderId;
            if (_cursor.isNull(_cursorIndexOfFirebaseProviderId)) {
              _tmpFirebaseProviderId = null;
            } else {
              _tmpFirebaseProviderId = _cursor.getLong(_cursorIndexOfFirebaseProviderId);
            }
            final String _tmpServerEnv;
            if (_cursor.isNull(_cursorIndexOfServerEnv)) {
              _tmpServerEnv = null;
            } else {
              _tmpServerEnv = _cursor.getString(_cursorIndexOfServerEnv);
            }
            _item = new Program(_tmpRowId,_tmpProgramId,_tmpTitle,_tmpUpdatedAt,_tmpStartDate,_tmpEndDate,_tmpEndedAt,_tmpTotalWeeks,_tmpAccessCode,_tmpSortingIndex,_tmpAdherenceTracking,_tmpPainLevelTracking,_tmpTemporary,_tmpDownloadedAt,_tmpAdditionalComments,_tmpPracticeLogoUrl,_tmpHasSurveys,_tmpSelfAssigned,_tmpCanConverse,_tmpPatientId,_tmpProviderId,_tmpFirebaseProviderId,_tmpServerEnv);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public Barrier findBarrier(final String id, final String name) {
    // Matches on both remoteId and entityName, so the same remoteId under two entity names gives
    // two separate barriers. Returns null when nothing matches.
    final e1.v_2 _statement = e1.v_2.b("SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1", 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.G(_argIndex);
    } else {
      _statement.t(_argIndex, id);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.G(_argIndex);
    } else {
      _statement.t(_argIndex, name);
    }
    // Runs on the caller's thread and returns directly, unlike the Program reads, which go through
    // a Callable.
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
      // The statement is used once, so it is released as soon as the cursor closes.
      _statement.i();
    }
  }

  /**
   * All of the parent's work happens between g() and h(). If it throws, l() is skipped and h()
   * still runs, and the error propagates unchanged.
   */
  @Override
  public void saveProgram(final Program program, final String remoteId) {
    // Unlike the other writes, no b() call comes before a() here.
    __db.a();
    __db.g();
    try {
      super.saveProgram(program, remoteId);
      __db.l();
    } finally {
      __db.h();
    }
  }
}
