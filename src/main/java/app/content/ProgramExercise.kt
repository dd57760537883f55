/*
 * Immutable value record for one program exercise, linked by id to a program and an exercise.
 */
package app.content

import org.joda.time.DateTime

/**
 * programId and exerciseId are required, while seen is a nullable Boolean and so may be unset.
 */
data class ProgramExercise(
  val id: Long,
  val programExerciseId: Long?,
  val downloadedAt: DateTime?,
  val date: DateTime,
  val number: Int,
  val week: Int,
  val additionalInstructions: String?,
  val reps: Int,
  val sets: Int,
  val weight: Int?,
  val hold: Int?,
  val duration: Int?,
  val rpe: Int?,
  val thr: Int?,
  val heartRate: Int?,
  val seen: Boolean?,
  val programId: Long,
  val exerciseId: Long,
  val deleteFlag: Boolean
)
