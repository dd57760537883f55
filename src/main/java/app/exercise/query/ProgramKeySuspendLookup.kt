/*
 * Suspending extension that looks up an exercise by the given key.
 */
package app.exercise.query

import app.dao.ExerciseDao

internal suspend fun ExerciseDao.ProgramKeySuspendLookup(programKey: Long) =
    getExerciseById(programKey)
