/*
 * Holds sets, reps, percentage and optional measures such as weight, rpe and painLevel for one
 * program exercise.
 */
package app.content

import org.joda.time.DateTime

/**
 * synced and deleteFlag default to false, so callers may omit them; updatedAt is required while
 * downloadedAt may be null.
 */
data class ExerciseAction(
    val id: Long,
    val exerciseActionId: Long,
    val updatedAt: DateTime,
    val downloadedAt: DateTime?,
    val synced: Boolean = false,
    val duration: Int?,
    val thr: Int?,
    val hold: Int?,
    val feedback: String?,
    val painLevel: Int?,
    val reps: Int,
    val rpe: Int?,
    val sets: Int,
    val weight: Int?,
    val percentage: Int,
    val programExerciseId: Long,
    val deleteFlag: Boolean = false,
)
