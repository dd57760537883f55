/*
 * Carries one exercise entry of a program from the network, placed by week, number and date;
 * nullable fields may be absent.
 */
package com.lantalia.valtarel.core.network.model

data class ApiProgramExercise(
    val additionalInstructions: String?,
    val date: String,
    val duration: Int?,
    val exerciseAction: ApiExerciseAction?,
    val exerciseId: String,
    val hold: Int?,
    val id: String,
    val number: Int,
    val reps: Int,
    val rpe: Int?,
    val sets: Int,
    val thr: Int?,
    val week: Int,
    val weight: Int?
)
