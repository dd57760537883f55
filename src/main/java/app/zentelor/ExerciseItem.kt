/*
 * Pairs a program exercise detail with a flag and nullable, mutable training values; label is
 * accepted but not stored.
 */
package app.zentelor

import app.valtarel.model.ProgramExerciseDetail

class ExerciseItem(
	val exerciseDetail: ProgramExerciseDetail,
	val flagged: Boolean = false,
	var sets: Int? = null,
	var reps: Int? = null,
	var weight: Int? = null,
	var restSeconds: Int? = null,
	var minReps: Int? = null,
	var maxReps: Int? = null,
	var rpe: Int? = null,
	var notes: Int? = null,
	label: String? = null
)
