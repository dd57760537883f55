/*
 * Suspending extension that hands an action entity to the reader's read call.
 */
package app.exercise.query

import app.dao.ExerciseActionReader
import app.entity.ExerciseActionEntity

internal suspend fun ExerciseActionReader.ActionRunner(source: ExerciseActionEntity) =
    read(source)
