/*
 * Declares the storage contract for exercise actions and turns API actions into local rows. Each
 * API action is converted by ModelConverter and then saved through the barrier helpers inherited
 * from ExerciseActionQueue. That save maps the action's remote id to a local row, and the program
 * exercise's remote id to a local foreign key. An unmapped action is inserted and a barrier is
 * recorded for it, while a mapped one is updated in place.
 */
package app.data

import app.content.ExerciseAction
import app.content.ProgramExercise
import app.valtarel.model.Stats
import com.lantalia.valtarel.core.network.model.ApiExerciseAction
import com.lantalia.valtarel.core.network.model.ModelConverter
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import app.barrier.Barrier

abstract class ExerciseActionSync : ExerciseActionQueue() {
    abstract fun observeActions(
        date: DateTime,
        programId: Long,
    ): Flow<List<Stats>>

    abstract fun clear()

    abstract suspend fun getAllExerciseActions(): List<ExerciseAction>

    abstract suspend fun saveExerciseAction(exerciseAction: ExerciseAction): Long

    abstract fun findBarrierByLocalIdAndEntityName(localId: Long, entityName: String): Barrier?

    abstract suspend fun insertExerciseActions(exerciseAction: List<@JvmWildcard ExerciseAction>): List<Long>

    /**
     * Actions are converted and saved one at a time in list order, and an empty list saves
     * nothing.
     */
    open fun saveExerciseActions(exerciseActions: List<ApiExerciseAction>) {
        exerciseActions.forEach { action ->
            val actionLocal = ModelConverter.convertExerciseAction(action)
            saveExerciseAction(
                actionLocal,
                action.id,
                action.programExerciseId,
            )
        }
    }

    /**
     * This three-argument overload is the one called above, not the abstract single-argument
     * suspend saveExerciseAction.
     */
    open fun saveExerciseAction(
        dbExerciseAction: ExerciseAction,
        remoteId: String,
        programExerciseRemoteId: String,
    ) {
        val barrier = findBarrier(remoteId, ExerciseAction::class.qualifiedName!!)
        // A program exercise with no barrier leaves programExerciseId as 0 rather than failing the
        // save.
        val programExerciseBarrier = findBarrier(programExerciseRemoteId, ProgramExercise::class.qualifiedName!!)
        val exerciseAction =
            dbExerciseAction.copy(
                id = barrier?.localId ?: 0,
                programExerciseId = programExerciseBarrier?.localId ?: 0,
            )
        // The barrier written after insert is what routes later saves of this remote id to update.
        if (barrier == null) {
            val localId = insert(exerciseAction)
            addBarrier(Barrier(localId, ExerciseAction::class.qualifiedName!!, remoteId))
        } else {
            update(exerciseAction)
        }
    }
}
