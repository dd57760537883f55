package com.valtarel.ui.exercise_complete

import app.content.Program
import jf.d_2
import jf.e_2
import app.valtarel.model.ProgramExerciseDetail

class PainLevelFlatMapper(
    private val viewModel: ExerciseCompleteViewModel
) : suspend (d_2<Program?>, ProgramExerciseDetail) -> Unit {
    override suspend fun invoke(
        collector: d_2<Program?>,
        exercise: ProgramExerciseDetail
    ) {
        // The program is observed by the exercise's programId, not by the exercise id.
        e_2.g(
            collector, viewModel.programRepository.observeProgram(exercise.programId)
        )
    }
}
