/*
 * Turns exercise items into exercise actions, saves them in one repository call, and reports the
 * result on the view model's status.
 */
package com.valtarel.ui.zentelor

import app.zentelor.ExerciseItem
import app.content.ExerciseAction
import org.joda.time.DateTime

/**
 * All items go to one saveExerciseActions call. Any exception, including a null sets or reps, posts ERROR
 * instead of SAVED.
 */
suspend fun BulkCompleteViewModel.completeKtx(list: List<ExerciseItem>) {
    try {
        repository.saveExerciseActions(list.map {
            // Each action is stamped with the current time. A missing exerciseActionId becomes 0L.
            // Notes are kept only when flagged is true, so null or false drops them.
            ExerciseAction(
                    it.exerciseDetail.exerciseActionId ?: 0L,
                    0L,
                    DateTime(),
                    null,
                    false,
                    it.restSeconds,
                    it.maxReps,
                    it.weight,
                    null,
                    if (it.flagged == true) it.notes else null,
                    it.reps!!,
                    it.rpe,
                    it.sets!!,
                    it.minReps,
                    0,
                    it.exerciseDetail.id
            )
        })
        // postValue lets this run off the main thread.
        status.postValue(BulkCompleteViewModel.Status.SAVED)
    } catch (e: Exception) {
        status.postValue(BulkCompleteViewModel.Status.ERROR)
    }
}
