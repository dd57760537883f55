/*
 * Stores Program rows in the `programs` table and Barrier rows in `barriers` through a
 * RoomDatabase, and reads programs back as single objects, ordered lists or Flows. Every write
 * uses a prepared adapter or shared statement built once in the constructor and runs in its own
 * transaction. Reads look up each cursor column by name and pass the values to the 23-argument
 * Program constructor. Dates and the logo Uri are stored as text through the two converter fields,
 * and booleans as 1 or 0. Flow-returning methods rerun their query whenever a watched table
 * changes, the Continuation-taking methods run it once as a suspend call, and findBarrier blocks
 * the caller.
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

import app.content.Program;
import app.barrier.Barrier;
import app.converters.DateTimeConverter;
import app.converters.UriConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

/**
 * Covers the raw EntityInsertionAdapter and EntityDeletionOrUpdateAdapter types created in the
 * constructor, whose bind methods take Object and cast it to the entity type.
 */
@SuppressWarnings("unchecked")
public final class ProgramDaoImpl extends ProgramSync {
  /**
   * Every statement, query and transaction in this class runs against this database, and the
   * adapters and shared statement are tied to it in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Prepared once; its bind fills all 23 value placeholders from a Program in column order, and
   * insert uses it.
   */
  public final EntityInsertionAdapter<Program> __insertionAdapterOfProgram;

  /**
   * Used only by addBarrier; binds the three barrier columns.
   */
  public final EntityInsertionAdapter<Barrier> __insertionAdapterOfBarrier;

  /**
   * Used only by update; binds 23 SET values plus the WHERE id, 24 placeholders in all.
   */
  public final EntityDeletionOrUpdateAdapter<Program> __updateAdapterOfProgram;

  /**
   * One instance is shared by the adapters, the readers and both count queries, so stored dates
   * and compared dates use the same text form.
   */
  public final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  /**
   * Turns the practiceLogoUrl Uri into stored text and back again.
   */
  public final UriConverter __uriConverter = new UriConverter();

  /**
   * A reusable DELETE statement. Each use must acquire it and then release it, so the next caller
   * gets it back.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the three adapters and the shared statement up front. No SQL runs here; each statement
   * is compiled when it is first acquired.
   */
  public ProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgram = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes on the id or another unique key is deleted
        // and replaced instead of making the insert fail. nullif(?, 0) sends an id of 0 as NULL,
        // so when id is the integer primary key SQLite assigns a new row id. For example, id 0
        // inserts a new row, while id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `programs` (`id`,`programId`,`title`,`updatedAt`,`startDate`,`endDate`,`endedAt`,`totalWeeks`,`accessCode`,`sortingIndex`,`adherenceTracking`,`painLevelTracking`,`temporary`,`downloadedAt`,`additionalComments`,`practiceLogoUrl`,`hasSurveys`,`selfAssigned`,`canConverse`,`patientId`,`providerId`,`firebaseProviderId`,`serverEnv`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
    // The bind order must match the column list: placeholder 1 is id and 23 is serverEnv. Moving a
    // binding without changing the query would put values into the wrong columns.
    final Program entity = (Program) obj;
        // id is a primitive and is always bound; the value 0 becomes NULL through nullif in the
        // query.
        stmt.bindLong(1, entity.getId());
        // Nullable wrapper fields are checked first and bound as SQL NULL. Unboxing a null Long
        // for bindLong would throw NullPointerException.
        if (entity.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getProgramId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        final String _tmp;
        // Dates are stored as the converter's text. Whenever the converter returns null, the
        // column is stored as NULL.
        _tmp = __dateTimeConverter.fromDateTime(entity.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter.fromDateTime(entity.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dateTimeConverter.fromDateTime(entity.getEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dateTimeConverter.fromDateTime(entity.getEndedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        // totalWeeks is a nullable Integer, so it gets the same null check before it is widened
        // into bindLong.
        if (entity.getTotalWeeks() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getTotalWeeks());
        }
        if (entity.getAccessCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getAccessCode());
        }
        // sortingIndex is primitive and always bound. Its value sets the order of getAllPrograms
        // and observeAllPrograms.
        stmt.bindLong(10, entity.getSortingIndex());
        final int _tmp_4;
        // Booleans are stored as 1 for true and 0 for false. The readers treat any nonzero value
        // as true.
        _tmp_4 = entity.getAdherenceTracking() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.getPainLevelTracking() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = entity.getTemporary() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __dateTimeConverter.fromDateTime(entity.getDownloadedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        if (entity.getAdditionalComments() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getAdditionalComments());
        }
        final String _tmp_8;
        // The logo Uri is stored as the converter's text, and a null result is stored as NULL.
        _tmp_8 = __uriConverter.fromUri(entity.getPracticeLogoUrl());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = entity.getHasSurveys() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.getSelfAssigned() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.getCanConverse() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
        // patientId is primitive, so this adapter never writes NULL to that column.
        stmt.bindLong(20, entity.getPatientId());
        if (entity.getProviderId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, entity.getProviderId());
        }
        if (entity.getFirebaseProviderId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, entity.getFirebaseProviderId());
        }
        if (entity.getServerEnv() == null) {
          stmt.bindNull(23);
        } else {
          // serverEnv fills placeholder 23, the last of the VALUES list.
          stmt.bindString(23, entity.getServerEnv());
        }
      }
    };
    this.__insertionAdapterOfBarrier = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // A barrier that clashes on a key replaces the existing row. localId goes in as given,
        // without nullif, so 0 is stored as 0.
        return "INSERT OR REPLACE INTO `barriers` (`localId`,`entityName`,`remoteId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
    // Placeholders 1 to 3 take localId, entityName and remoteId, in the order of the column list.
    final Barrier entity = (Barrier) obj;
        stmt.bindLong(1, entity.getLocalId());
        // A null entityName or remoteId is stored as NULL. findBarrier matches with =, so it can
        // never find such a row again.
        if (entity.getEntityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getEntityName());
        }
        if (entity.getRemoteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getRemoteId());
        }
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfProgram = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, from the entity on the row whose id equals the entity's
        // id. If the new values clash with a uniqueness constraint on another row, OR REPLACE
        // removes that other row instead of failing. When no row has that id, nothing changes.
        return "UPDATE OR REPLACE `programs` SET `id` = ?,`programId` = ?,`title` = ?,`updatedAt` = ?,`startDate` = ?,`endDate` = ?,`endedAt` = ?,`totalWeeks` = ?,`accessCode` = ?,`sortingIndex` = ?,`adherenceTracking` = ?,`painLevelTracking` = ?,`temporary` = ?,`downloadedAt` = ?,`additionalComments` = ?,`practiceLogoUrl` = ?,`hasSurveys` = ?,`selfAssigned` = ?,`canConverse` = ?,`patientId` = ?,`providerId` = ?,`firebaseProviderId` = ?,`serverEnv` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
    // Uses the same 23 bindings as the insert adapter, in the same order, then adds placeholder 24
    // for the WHERE clause.
    final Program entity = (Program) obj;
        // Here id is bound without nullif, so an entity whose id is 0 only updates a row whose id
        // really is 0.
        stmt.bindLong(1, entity.getId());
        if (entity.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getProgramId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        final String _tmp;
        _tmp = __dateTimeConverter.fromDateTime(entity.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter.fromDateTime(entity.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dateTimeConverter.fromDateTime(entity.getEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dateTimeConverter.fromDateTime(entity.getEndedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (entity.getTotalWeeks() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getTotalWeeks());
        }
        if (entity.getAccessCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getAccessCode());
        }
        stmt.bindLong(10, entity.getSortingIndex());
        final int _tmp_4;
        _tmp_4 = entity.getAdherenceTracking() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.getPainLevelTracking() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = entity.getTemporary() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __dateTimeConverter.fromDateTime(entity.getDownloadedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        if (entity.getAdditionalComments() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getAdditionalComments());
        }
        final String _tmp_8;
        _tmp_8 = __uriConverter.fromUri(entity.getPracticeLogoUrl());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = entity.getHasSurveys() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.getSelfAssigned() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.getCanConverse() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
        stmt.bindLong(20, entity.getPatientId());
        if (entity.getProviderId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, entity.getProviderId());
        }
        if (entity.getFirebaseProviderId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, entity.getFirebaseProviderId());
        }
        if (entity.getServerEnv() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getServerEnv());
        }
        // Placeholder 24 is the WHERE id. It gets the same value as placeholder 1, so the updated
        // row keeps its key.
        stmt.bindLong(24, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of programs. Barriers and the exercise tables are left alone.
        final String _query = "DELETE FROM programs";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Object obj) {
    // The cast runs before the transaction begins, so a non-Program argument throws
    // ClassCastException without touching the database.
    final Program _programCasted = (Program)obj;
    // This is a blocking call, and Room throws here if a coroutine-based transaction is active on
    // this database.
    __db.assertNotSuspendingTransaction();
    // begin a transaction
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row; for an entity with id 0 this is
      // the newly assigned id.
      final long _result = __insertionAdapterOfProgram.insertAndReturnId(_programCasted);
      // Marking the transaction successful before endTransaction commits it. If the insert throws,
      // this line is skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addBarrier(final Barrier barrier) {
    // Same blocking-call guard as insert. The barrier insert then commits or rolls back on its
    // own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the query is OR REPLACE, a barrier with an existing key overwrites the stored one.
      __insertionAdapterOfBarrier.insert(barrier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Object obj) {
    // A non-Program argument throws ClassCastException before any transaction starts.
    final Program _programCasted = (Program)obj;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound UPDATE once. The affected-row count is not returned, so a missing id passes
      // silently.
      __updateAdapterOfProgram.handle(_programCasted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Integer> countUpdatedSince(final long programId, final DateTime date) {
    // The Flow counts the joined pairs of program_exercises and exercise_actions for programId
    // with pe.date at or before the given date. The LEFT JOIN with ea.id IS NOT NULL keeps only
    // exercises that have actions, and each action adds one. For example, two exercises with 3 and
    // 0 actions give 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "\n"
        + "        SELECT COUNT(*) FROM program_exercises pe\n"
        + "        LEFT JOIN exercise_actions ea ON pe.id = ea.program_exercise_id\n"
        + "        WHERE pe.program_id = ? AND ea.id IS NOT NULL AND pe.date <= ?\n"
        + "    ", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    _argIndex = 2;
    // The date is compared as the converter's text against pe.date. A null date binds NULL, and
    // pe.date <= NULL is never true, so the count is then 0.
    final String _tmp = __dateTimeConverter.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Both tables are watched, so a change to either one reruns the count. The bound statement is
    // kept for every rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"program_exercises","exercise_actions"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one non-null row, so the emitted value is the count.
          // The null branch covers only an empty cursor.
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

      // The statement is released only when this callable is garbage-collected, not after each
      // run, because every emission of the Flow reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> countDeletedSince(final long programId, final DateTime date) {
    // Counts program_exercises rows for programId with date at or before the given date, with no
    // join. Every matching exercise counts once, whether or not it has actions, so the 3-and-0
    // example gives 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "\n"
        + "       SELECT COUNT(*) FROM program_exercises pe\n"
        + "       WHERE pe.program_id = ? AND pe.date <= ? \n"
        + "    ", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    _argIndex = 2;
    // As in countUpdatedSince, a null date binds NULL and the count becomes 0.
    final String _tmp = __dateTimeConverter.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Only program_exercises is watched, so a change to exercise_actions alone does not emit a new
    // value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"program_exercises"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always gives one row, so an Integer is emitted on every run.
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
        _statement.release();
      }
    });
  }

  @Override
  public void clear() {
    // Blocking call, guarded the same way as the other synchronous writes.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released on both exit
    // paths, so the next clear can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable throwable) {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
      throw throwable;
    }
    // Success path: end the committed transaction first, then return the statement.
    __db.endTransaction();
    __preparedStmtOfClear.release(_stmt);
  }

  @Override
  public Object getProgram(final long id, final Continuation<? super Program> continuation) {
    // Runs once as a suspend call and resumes with the program whose id matches, or with null when
    // there is none. Because the query runs only once, the statement is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM programs WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The same signal goes to execute and to the query, so cancelling the coroutine can stop a
    // query that is still running.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Program>() {
      @Override
      public Program call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once before any row is read, so SELECT * works
          // whatever the column order is. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = CursorUtil.getColumnIndexOrThrow(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEnv");
          final Program _result;
          // With LIMIT 1 there is at most one row, and moveToFirst returns false on an empty
          // result, which gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpProgramId;
            // Each nullable column is checked with isNull first, so SQL NULL becomes a Java null
            // instead of whatever getLong or getString would return.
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
            // Date text goes back through the same converter that wrote it, and a null string is
            // passed to it unchanged.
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
            // sortingIndex, the boolean columns and patientId are read without a null check,
            // matching the primitive types the adapters always bind.
            _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
            final boolean _tmpAdherenceTracking;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAdherenceTracking);
            // Any nonzero value reads as true, so both 1 and 2 give true.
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
            // A null string goes to the Uri converter unchanged; what it makes of it is up to the
            // converter.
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
            // The arguments must follow the order of Program's constructor. A change on either
            // side has to be made in all four readers.
            _result = new Program(_tmpRowId,_tmpProgramId,_tmpTitle,_tmpUpdatedAt,_tmpStartDate,_tmpEndDate,_tmpEndedAt,_tmpTotalWeeks,_tmpAccessCode,_tmpSortingIndex,_tmpAdherenceTracking,_tmpPainLevelTracking,_tmpTemporary,_tmpDownloadedAt,_tmpAdditionalComments,_tmpPracticeLogoUrl,_tmpHasSurveys,_tmpSelfAssigned,_tmpCanConverse,_tmpPatientId,_tmpProviderId,_tmpFirebaseProviderId,_tmpServerEnv);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the Flow readers, which keep the statement
          // for reruns.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Program> observeProgram(final long id) {
    // Emits the program with this id, re-read after every change to programs, and emits null while
    // no such row exists. The query has no LIMIT, and only the first row of the result is mapped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM programs WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any write to programs, not only to this row, triggers a new query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"programs"}, new Callable<Program>() {
      @Override
      public Program call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup is repeated on each rerun because every run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = CursorUtil.getColumnIndexOrThrow(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEnv");
          final Program _result;
          // An empty result makes moveToFirst return false, so the Flow emits null, for example
          // after clear.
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
            // Same constructor mapping as getProgram; a new Program object is built on every
            // emission.
            _result = new Program(_tmpRowId,_tmpProgramId,_tmpTitle,_tmpUpdatedAt,_tmpStartDate,_tmpEndDate,_tmpEndedAt,_tmpTotalWeeks,_tmpAccessCode,_tmpSortingIndex,_tmpAdherenceTracking,_tmpPainLevelTracking,_tmpTemporary,_tmpDownloadedAt,_tmpAdditionalComments,_tmpPracticeLogoUrl,_tmpHasSurveys,_tmpSelfAssigned,_tmpCanConverse,_tmpPatientId,_tmpProviderId,_tmpFirebaseProviderId,_tmpServerEnv);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for the next rerun.
          _cursor.close();
        }
      }

      // The statement is released when this callable is garbage-collected, since every rerun of
      // the Flow reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllPrograms(final Continuation<? super List<Program>> continuation) {
    // Runs once as a suspend call and returns every program ordered by sortingIndex ascending.
    // Rows with equal sortingIndex come back in an order SQLite chooses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM programs ORDER BY sortingIndex", 0);
    // Cancelling the calling coroutine signals the running query to stop.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Program>>() {
      @Override
      public List<Program> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = CursorUtil.getColumnIndexOrThrow(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEnv");
          // The list is sized to the row count up front; an empty table gives an empty list, never
          // null.
          final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and none on
          // an empty result.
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
            // Rows are added in cursor order, which keeps the ORDER BY sortingIndex sequence.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, together with the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Program>> observeAllPrograms() {
    // Re-emits the whole ordered list after each change to programs. An empty table emits an empty
    // list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM programs ORDER BY sortingIndex", 0);
    // Only programs is watched; changes to other tables do not refresh the list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"programs"}, new Callable<List<Program>>() {
      @Override
      public List<Program> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
          final int _cursorIndexOfTotalWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeeks");
          final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCode");
          final int _cursorIndexOfSortingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingIndex");
          final int _cursorIndexOfAdherenceTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "adherenceTracking");
          final int _cursorIndexOfPainLevelTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "painLevelTracking");
          final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfAdditionalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalComments");
          final int _cursorIndexOfPracticeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceLogoUrl");
          final int _cursorIndexOfHasSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSurveys");
          final int _cursorIndexOfSelfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAssigned");
          final int _cursorIndexOfCanConverse = CursorUtil.getColumnIndexOrThrow(_cursor, "canConverse");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfFirebaseProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseProviderId");
          final int _cursorIndexOfServerEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEnv");
          // The list is rebuilt on every rerun, so each emission carries a new list.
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
            // Appended in cursor order, so the emitted list keeps the sortingIndex order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement lives as long as the callable, because the Flow reruns it on every change.
        _statement.release();
      }
    });
  }

  @Override
  public Barrier findBarrier(final String id, final String name) {
    // Blocks the caller and returns the barrier whose remoteId and entityName both match, or null
    // if none does. Matching uses =, so a null id or name binds NULL, never matches, and gives
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from barriers where remoteId = ? AND entityName = ? LIMIT 1", 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Blocking read, so it must not be called while a coroutine-based transaction is active on
    // this database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final Barrier _result;
      // LIMIT 1 allows at most one row. If several rows share the pair, which one comes back is up
      // to SQLite.
      if (_cursor.moveToFirst()) {
        final long _tmpLocalId;
        // localId is read without a null check because the barrier adapter always binds it.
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
        // Values are passed in the order localId, entityName, remoteId, matching the three columns
        // looked up above.
        _result = new Barrier(_tmpLocalId,_tmpEntityName,_tmpRemoteId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right away because this query runs only once.
      _statement.release();
    }
  }

  @Override
  public void saveProgram(final Program program, final String remoteId) {
    // Wraps the superclass's saveProgram in one transaction on this database, so the writes it
    // makes here commit together or roll back together if it throws.
    __db.beginTransaction();
    try {
      super.saveProgram(program, remoteId);
      // Reached only when the superclass returns normally. If this call is nested inside an outer
      // transaction, its writes become permanent only when that outer transaction commits.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
