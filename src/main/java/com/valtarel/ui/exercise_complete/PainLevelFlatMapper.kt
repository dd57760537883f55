/*
 * For each exercise detail, emits everything from the program flow looked up by the detail's
 * programId. Its shape lets it serve as a transform block that receives a collector and a value.
 */
package com.valtarel.ui.exercise_complete

import app.content.Program
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.valtarel.model.ProgramExerciseDetail

class PainLevelFlatMapper(
    private val viewModel: ExerciseCompleteViewModel
) : suspend (FlowCollector<Program?>, ProgramExerciseDetail) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Program?>,
        exercise: ProgramExerciseDetail
    ) {
        collector.emitAll(viewModel.programRepository.getById(exercise.programId))
    }
}
