/*
 * Merges an auto-proceed flag into a completion state, keeping its type and next exercise id and
 * replacing only autoProceed.
 */
package com.valtarel.ui.exercise_complete

class AutoProceedCombiner :
    suspend (ExerciseCompleteViewModel.State,
            Boolean) -> ExerciseCompleteViewModel.State {
    override suspend fun invoke(
        state: ExerciseCompleteViewModel.State,
        autoProceed: Boolean
    ): ExerciseCompleteViewModel.State {
        return ExerciseCompleteViewModel.State(state.type, state.nextId, autoProceed)
    }
}
