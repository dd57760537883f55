/*
 * Maps SurveyQuestion rows in the survey_questions table to and from SQLite through Room, and
 * overrides the QuestionSync operations with concrete queries. The constructor builds the insert
 * and update adapters, which share the dateConverter for the downloadedAt column, so it must run
 * before insert or update is called. Writes run on the calling thread inside a transaction, and
 * findQuestion also reads on the calling thread. countAnswers runs its lookup through the
 * coroutine Continuation, and observeQuestion returns a Flow that queries again whenever Room
 * reports a change to questiondetails.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import app.content.SurveyQuestion;
import app.converters.DateTimeConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import app.valtarel.model.QuestionDetails;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class SurveyQuestionDao extends QuestionSync {
    /**
     * Turns the Joda DateTime in downloadedAt into a string for binding and back when reading
     * rows. A null string from it is bound as SQL NULL.
     */
    public final DateTimeConverter dateConverter = new DateTimeConverter();

    public SurveyQuestionDao(@NonNull RoomDatabase database) {
        this.database = database;
        insertionAdapter =
                new EntityInsertionAdapter<SurveyQuestion>(database) {
                    @Override
                    public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SurveyQuestion sq) {
                        // Parameter indexes follow the column order in createQuery, so adding or
                        // reordering a column means changing both together.
                        statement.bindLong(1, sq.getId());
                        final String downloadedAtTmp = dateConverter.fromDateTime(sq.getDownloadedAt());
                        if (downloadedAtTmp == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, downloadedAtTmp);
                        }
                        if (sq.getContent() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, sq.getContent());
                        }
                        statement.bindLong(4, sq.getNumber());
                        statement.bindLong(5, sq.getSurveyId());
                        // SQLite has no boolean type, so the flag is stored as 1 or 0;
                        // findQuestion reads any nonzero value back as true.
                        final int tmp = sq.getDeleteFlag() ? 1 : 0;
                        statement.bindLong(6, tmp);
                    }

                    @NonNull
                    @Override
                    public String createQuery() {
                        // nullif turns an id of 0 into NULL, so an unsaved question reaches SQLite
                        // with no id instead of the literal 0. OR REPLACE makes a row with an
                        // existing id overwrite the stored row rather than fail.
                        return "INSERT OR REPLACE INTO `survey_questions` (`id`,`downloadedAt`,`content`,`number`,`survey_id`,`deleteFlag`) VALUES (nullif(?, 0),?,?,?,?,?)";
                    }
                };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        updateAdapter =
                new EntityDeletionOrUpdateAdapter<SurveyQuestion>(database) {
                    @Override
                    public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SurveyQuestion sq) {
                        // Indexes 1 to 6 fill the SET list in the order of createQuery below.
                        statement.bindLong(1, sq.getId());
                        final String downloadedAtTmp = dateConverter.fromDateTime(sq.getDownloadedAt());
                        if (downloadedAtTmp == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, downloadedAtTmp);
                        }
                        if (sq.getContent() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, sq.getContent());
                        }
                        statement.bindLong(4, sq.getNumber());
                        statement.bindLong(5, sq.getSurveyId());
                        final int tmp = sq.getDeleteFlag() ? 1 : 0;
                        statement.bindLong(6, tmp);
                        // The seventh parameter feeds the WHERE clause. It is the same id bound at
                        // index 1, so the row keeps its key and only the other columns change.
                        statement.bindLong(7, sq.getId());
                    }

                    @NonNull
                    @Override
                    public String createQuery() {
                        // OR REPLACE means a constraint conflict caused by the new values deletes
                        // the conflicting row instead of aborting the update.
                        return "UPDATE OR REPLACE `survey_questions` SET `id` = ?,`downloadedAt` = ?,`content` = ?,`number` = ?,`survey_id` = ?,`deleteFlag` = ? WHERE `id` = ?";
                    }
                };
    }

    public final EntityInsertionAdapter<SurveyQuestion> insertionAdapter;

    @NonNull
    public final RoomDatabase database;

    public final EntityDeletionOrUpdateAdapter<SurveyQuestion> updateAdapter;

    @Override
    public long insert(final Object obj) {
        // Blocks a call from inside a suspending Room transaction, where this blocking write could
        // deadlock.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id that SQLite assigned or replaced. setTransactionSuccessful is
            // reached only if the insert does not throw, so a failure rolls back in
            // endTransaction.
            final long _result = insertionAdapter.insertAndReturnId((SurveyQuestion) obj);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final Object obj) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle applies the UPDATE to the one entity; nothing is committed unless the next
            // line runs.
            updateAdapter.handle((SurveyQuestion) obj);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long saveQuestion(SurveyQuestion question) {
        // Wraps the inherited saveQuestion so that every write it makes through this DAO commits
        // or rolls back together. If it throws, the transaction ends without being marked
        // successful and all of its changes are discarded.
        database.beginTransaction();
        try {
            final long _result = super.saveQuestion(question);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object countAnswers(long entryId, int number, @NonNull final Continuation<? super Integer> $completion) {
        // The subquery finds the survey of the given entry, and the outer query returns the
        // smallest question number above the given one. For example, with questions numbered 1, 2
        // and 5 and number 2, the result is 5. With number 5 there is no row.
        final String _sql = "\n" +
                "        SELECT number\n" +
                "        FROM survey_questions \n" +
                "        WHERE survey_id = (SELECT survey_id FROM survey_entries WHERE id = ?) AND number > ?\n" +
                "        ORDER BY number ASC\n" +
                "        LIMIT 1\n" +
                "    ";
        final int _argCount = 2;
        // The statement is acquired once and released in the finally block of the callable,
        // because this query runs exactly once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, entryId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, number);


        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument runs the query outside a transaction. The cancellation signal lets
        // Room abort the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(
                database,
                false,
                _cancellationSignal,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            final Integer _result;
                            // An empty result, including an entry id with no row in
                            // survey_entries, makes the subquery NULL so no number matches, and
                            // the method yields null.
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
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public SurveyQuestion findQuestion(final long surveyId, final int number) {
        // LIMIT 1 returns one row even if several questions share a survey and number, and which
        // one is returned is not defined by the query.
        final String _sql = "SELECT * FROM survey_questions WHERE survey_id = ? AND number = ? LIMIT 1";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, surveyId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, number);
        // This is a blocking read, so it is refused inside a suspending transaction just like the
        // writes.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name, so the mapping does not depend on the column order of
            // SELECT *; a missing column throws instead of reading the wrong value.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
            final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
            final SurveyQuestion _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpDownloadedAt;
                if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
                    _tmpDownloadedAt = null;
                } else {
                    _tmpDownloadedAt = _cursor.getString(_cursorIndexOfDownloadedAt);
                }
                final org.joda.time.DateTime _tmpDownloadedAt_;
                // A NULL downloadedAt column is passed to the converter as null, and its result
                // goes straight into the entity.
                _tmpDownloadedAt_ = dateConverter.toDateTime(_tmpDownloadedAt);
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
                final boolean _tmpDeleteFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleteFlag);
                _tmpDeleteFlag = _tmp != 0;
                _result = new SurveyQuestion(_tmpId, _tmpDownloadedAt_, _tmpContent, _tmpNumber, _tmpSurveyId, _tmpDeleteFlag);
            } else {
                // When no question matches, the caller gets null rather than an exception, as the
                // Nullable annotation declares.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public Flow<QuestionDetails> observeQuestion(long entryId, int number) {
        // Reads from questiondetails rather than survey_questions, matching by entry and question
        // number, so it joins no tables itself.
        final String _sql = "\n                SELECT * FROM questiondetails WHERE entryId = ? AND number = ? LIMIT 1\n            ";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, entryId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, number);

        // createFlow runs the callable once at collection and again after each reported change to
        // the questiondetails name listed here, emitting each result.
        return CoroutinesRoom.createFlow(database, false, new String[]{"questiondetails"}, new Callable<QuestionDetails>() {
            @Override
            public QuestionDetails call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
                    final int _cursorIndexOfAnswerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNumber");

                    final QuestionDetails _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
                        final long _tmpEntryId;
                        _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
                        final Integer _tmpAnswerNumber;
                        // answerNumber may be NULL and is kept as a boxed Integer. A question with
                        // no recorded answer therefore shows null here rather than 0.
                        if (_cursor.isNull(_cursorIndexOfAnswerNumber)) {
                            _tmpAnswerNumber = null;
                        } else {
                            _tmpAnswerNumber = _cursor.getInt(_cursorIndexOfAnswerNumber);
                        }
                        _result = new QuestionDetails(_tmpId, _tmpContent, _tmpNumber, _tmpSurveyId, _tmpEntryId, _tmpAnswerNumber);
                    } else {
                        // A missing row emits null, so collectors must handle a null value as well
                        // as real details.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The statement stays bound for
                    // later runs of the Flow.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The shared statement is released only when the callable object is finalized,
                // because every emission of the Flow reuses it.
                _statement.release();
            }
        });
    }
}
