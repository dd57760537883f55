/*
 * Keeps one evaluated survey entry per survey, date and score. ensureEvaluatedEntry reads a
 * matching row outside a transaction, then writes the entry inside a transaction, reusing the
 * stored id when a row was found.
 */
package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.converter.DateTimeConverter
import app.entity.SurveyEntryEvaluated

class SurveyEntryDao(
    __db: RoomDatabase
) : ExerciseQueries {
    val converters = DateTimeConverter()
    val db: RoomDatabase = __db
    val insertAdapter = InsertProgramAdapter(__db, this, 13)
    private val deleteAdapter = ListItem(__db, 20)
    val updateAdapter = UpsertBarrierAdapter(__db, this, 12)

    // Inserts the entry, or updates the stored one with the same survey, date and score.
    suspend fun ensureEvaluatedEntry(entry: SurveyEntryEvaluated) {
        val st = RoomSQLiteQuery.acquire(
            "SELECT * FROM survey_entry_evaluated WHERE survey_id = ? AND date = ? AND score = ? LIMIT 1",
            3
        )
        st.bindLong(1, entry.surveyId)
        val dateS = converters.toStringValue(entry.date)
        // A null date binds NULL, and date = NULL never matches in SQL, so such entries always
        // take the insert path.
        if (dateS == null) st.bindNull(2) else st.bindString(2, dateS)
        // Score is matched by exact double equality: 0.1 + 0.2 gives 0.30000000000000004, which
        // will not match a query for 0.3.
        st.bindDouble(3, entry.score)
        val signal = CancellationSignal()
        val existing = CoroutinesRoom.execute(
            db, false, signal, SurveyEntryQueryCallable(this, st, 1)
        ) as SurveyEntryEvaluated?

        if (existing == null) {
            CoroutinesRoom.execute(db, true, SurveyEntryWriteCallable(this, entry, 0))
            return
        }
        val updated = entry.copy(id = existing.id)
        CoroutinesRoom.execute(db, true, SurveyEntryWriteCallable(this, updated, 1))
    }
}
