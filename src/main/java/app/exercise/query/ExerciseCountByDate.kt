/*
 * Counts, as a suspending Room query, view rows on the given date that have no exercise action and
 * whose program has not ended by that date.
 */
package app.exercise.query

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.ExerciseDao
import app.dao.ExerciseQueryCallable
import java.time.LocalDate

internal suspend fun ExerciseDao.ExerciseCountByDate(date: LocalDate) =
    RoomSQLiteQuery.acquire(
        "SELECT COUNT(*) FROM DbExerciseView WHERE date = ? AND exerciseActionId IS NULL AND ? <= programEndDate",
        2
    ).let { query ->
        dateConverter.toDbString(date).let { resolved ->
            if (resolved == null) query.bindNull(1) else query.bindString(1, resolved)
        }
        // The date is bound a second time because the second placeholder checks it is on or before
        // programEndDate.
        dateConverter.toDbString(date).let { resolved ->
            if (resolved == null) query.bindNull(2) else query.bindString(2, resolved)
        }
        CoroutinesRoom.execute(database, false, CancellationSignal(), ExerciseQueryCallable(this, query, 13))
    }
