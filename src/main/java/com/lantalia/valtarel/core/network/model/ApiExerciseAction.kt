/*
 * Records one exercise action linked to a program exercise through programExerciseId; only
 * feedback is nullable, and every measured quantity is an Int.
 */
package com.lantalia.valtarel.core.network.model

data class ApiExerciseAction(
    val duration: Int,
    val feedback: String?,
    val hold: Int,
    val id: String,
    val painLevel: Int,
    val percentage: Int,
    val programExerciseId: String,
    val reps: Int,
    val rpe: Int,
    val sets: Int,
    val thr: Int,
    val updatedAt: String,
    val weight: Int,
)
