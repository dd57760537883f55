/*
 * Upserts survey questions keyed by survey id and question number. resolveQuestionId queries for a
 * match without a transaction, then inserts or updates inside one, and returns the question's id
 * either way.
 */
package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.converter.DateTimeConverter
import app.entity.SurveyQuestion

class SurveyQuestionDao (
    __db: RoomDatabase
) : ExerciseQueries {
    val converters = DateTimeConverter()
    val db: RoomDatabase = __db
    val insertAdapter =
        InsertProgramAdapter(__db, this, 14)
    private val deleteAdapter =
        ListItem(__db, 21)
    val updateAdapter =
        UpsertBarrierAdapter(__db, this, 13)

    // Returns the id of the new question, or of the stored one with the same survey and number after updating it.
    suspend fun resolveQuestionId(
        question: SurveyQuestion
    ): Long {
        val st = RoomSQLiteQuery.acquire(
            "SELECT * FROM survey_questions WHERE survey_id = ? AND number = ? LIMIT 1",
            2
        )
        st.bindLong(1, question.surveyId)
        // The number is widened to Long because the statement binds integers only through
        // bindLong.
        st.bindLong(2, question.number.toLong())
        val signal = CancellationSignal()
        val existing = CoroutinesRoom.execute(
            db, false, signal, SurveyQuestionQueryCallable(this, st, 0)
        ) as SurveyQuestion?

        if (existing == null) {
            return CoroutinesRoom.execute(db, true, SurveyQuestionWriteCallable(this, question, 0)) as Long
        }
        val updated = question.copy(id = existing.id)
        CoroutinesRoom.execute(db, true, SurveyQuestionWriteCallable(this, updated, 1))
        // The update's result is ignored; the returned id comes from the stored row, and the
        // copied question carries the same id.
        return existing.id
    }
}
