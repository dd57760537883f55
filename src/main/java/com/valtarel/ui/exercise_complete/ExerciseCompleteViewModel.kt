/*
 * Saves the result of one completed exercise and publishes the outcome as State. saveKtx fills an
 * action from the user's inputs, keeping optional metrics only where the exercise prescribes them.
 * It scores the action against the prescription, saves it, and then looks up the next exercise for
 * exerciseId. Observers read state, which starts as IDLE.
 */
package com.valtarel.ui.exercise_complete

import androidx.lifecycle.SavedStateHandle
import app.content.ExerciseAction
import exercise.ExerciseRepository
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.valtarel.model.ProgramExerciseDetail
import org.joda.time.DateTime
import app.repository.DataRepository

@HiltViewModel
class ExerciseCompleteViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: ExerciseRepository,
    private val flowPreferences: FlowSharedPreferences,
    val programRepository: DataRepository
) : BaseViewModel() {

    data class State(
        val type: Type,
        val nextId: Long? = null,
        val autoProceed: Boolean? = null
    ) {
        enum class Type {
            IDLE, SAVING, SAVED
        }
    }

    /**
     * The !! throws when the "ID" key is absent from the saved state.
     */
    val exerciseId = savedStateHandle.get<Long>("ID")!!

    var state: MutableStateFlow<State> = MutableStateFlow(State(State.Type.IDLE))

    suspend fun saveKtx(
        exercise: ProgramExerciseDetail,
        reps: Boolean,
        sets: Int,
        painLevel: Int,
        duration: Int?,
        hold: Int?,
        repCount: Int?,
        weight: Int?,
        threshold: Int?,
        rpe: Int?,
        feedback: String?
    ) {

        // Each optional input is kept only when the exercise prescribes that metric; otherwise it
        // is stored as null.
        var action = ExerciseAction(
            exercise.exerciseActionId ?: 0L,
            0L,
            DateTime(),
            null,
            false,
            if (exercise.duration != null) duration else null,
            if (exercise.thr != null) threshold else null,
            if (exercise.hold != null) hold else null,
            feedback,
            painLevel,
            (if (reps) {
                // Entered reps are used only when reps is true; when reps is false or repCount is
                // null, the prescribed reps are used instead.
                repCount
            } else {
                null
            }) ?: exercise.reps,
            if (exercise.rpe != null) rpe else null,
            sets,
            if (exercise.weight != null) weight else null,
            0,
            exercise.id
        )

        // completion rate is the average ratio of performed to prescribed values
        val componentList = mutableListOf<Float>()
        // Sets and reps are always added, so the list never has fewer than two entries for reduce.
        action.sets.toFloat().div(exercise.sets).let { componentList.add(it) }
        action.reps.toFloat().div(exercise.reps).let { componentList.add(it) }
        // Optional metrics add a ratio only when the exercise prescribes them.
        exercise.hold?.let { action.hold!!.toFloat().div(it) }
            ?.let { componentList.add(it) }
        exercise.duration?.let {
            action.duration!!.toFloat().div(it)
        }?.let { componentList.add(it) }
        exercise.weight?.let {
            action.weight!!.toFloat().div(it)
        }?.let { componentList.add(it) }
        exercise.thr?.let { action.thr!!.toFloat().div(it) }
            ?.let { componentList.add(it) }
        exercise.rpe?.let { action.rpe!!.toFloat().div(it) }
            ?.let { componentList.add(it) }

        val sum = componentList.reduce { acc, fl -> acc.plus(fl) }
        // Example: sets 3 of 3 gives 1.0, reps 8 of 10 gives 0.8, and hold 20 of 30 gives about
        // 0.667. The mean is about 0.822, so the rate is about 82.2, and toInt stores 82.
        val completeRate = sum / componentList.size * 100

        action = action.copy(percentage = completeRate.toInt())
        try {
            repository.saveExerciseResultsKtx(action)
        } catch (e: Exception) {
            // A failed save reverts to IDLE and skips the next-exercise lookup.
            state.value = State(State.Type.IDLE)
            return
        }
        try {
            val nextExercise =
                repository.getNextExerciseToCompleteKtx(exerciseId)
            // nextId is null when the lookup returns null, and autoProceed stays null here.
            state.value = State(
                type = State.Type.SAVED,
                nextId = nextExercise?.id
            )
        } catch (e: Exception) {
            // The result is already saved, so a failed lookup still reports SAVED, only without a
            // next id.
            state.value = State(State.Type.SAVED)
            return
        }
    }

}
