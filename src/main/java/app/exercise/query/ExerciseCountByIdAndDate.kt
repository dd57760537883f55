/*
 * Counts view rows in the given exercise's program that fall on the given date, have no exercise
 * action, and whose program is still running then. The count runs as a suspending Room query.
 */
package app.exercise.query

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.ExerciseDao
import app.dao.ExerciseQueryCallable
import java.time.LocalDate

internal suspend fun ExerciseDao.ExerciseCountByIdAndDate(exerciseId: Long, date: LocalDate) =
    RoomSQLiteQuery.acquire(
        "\n        SELECT COUNT(*) FROM DbExerciseView \n        WHERE programId = (SELECT programId FROM DbExerciseView WHERE id = ? )\n        AND exerciseActionId IS NULL\n        AND date = ? AND ? <= programEndDate\n        ",
        3
    ).let { query ->
        query.bindLong(1, exerciseId)
        // A date that converts to null binds SQL NULL, so the date comparisons never hold and the
        // count comes out zero.
        dateConverter.toDbString(date).let { resolved ->
            if (resolved == null) query.bindNull(2) else query.bindString(2, resolved)
        }
        dateConverter.toDbString(date).let { resolved ->
            if (resolved == null) query.bindNull(3) else query.bindString(3, resolved)
        }
        CoroutinesRoom.execute(database, false, CancellationSignal(), ExerciseQueryCallable(this, query, 12))
    }
