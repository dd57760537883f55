/*
 * Declares the storage contract for program exercises, which link a program to an exercise, with
 * many date-range queries left to subclasses. Saving resolves three remote ids through barriers:
 * the program exercise itself, its program and its exercise. Their local ids are put into a copy
 * of the row, which is then inserted with a new barrier or used to update the existing row. A
 * batch save converts API items with ModelConverter and saves each under one shared program remote
 * id. A constraint failure during a save is logged and swallowed, so a batch carries on with the
 * next item.
 */
package app.data

import android.database.sqlite.SQLiteConstraintException
import app.content.Exercise
import app.content.Program
import app.content.ProgramExercise
import app.valtarel.model.ProgramDayExercise
import app.valtarel.model.ProgramExerciseDetail
import app.valtarel.model.TimelineExerciseStats
import com.lantalia.valtarel.core.network.model.ApiProgramExercise
import com.lantalia.valtarel.core.network.model.ModelConverter
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import app.barrier.Barrier
import logging.Logger2

abstract class ProgramExerciseSync : ExerciseActionQueue() {
    abstract fun observeExercises(
        start: DateTime,
        end: DateTime,
    ): Flow<List<ProgramDayExercise>>

    abstract fun getCount(): Int
    abstract fun observeProgramExercises(
        start: DateTime,
        end: DateTime,
    ): Flow<List<ProgramExerciseDetail>>

    abstract suspend fun getProgramExercise(id: Long): ProgramExerciseDetail?
    abstract fun observeProgramExercise(id: Long): Flow<ProgramExerciseDetail?>
    abstract fun observeExerciseList(
        start: DateTime,
        end: DateTime,
    ): Flow<List<ProgramDayExercise>>

    abstract fun observeLinks(
        start: DateTime,
        end: DateTime,
    ): Flow<List<TimelineExerciseStats>>

    abstract fun observeCount(): Flow<Int>
    abstract fun clear()

    abstract suspend fun getProgramExerciseInRange(
        id: Long,
        start: DateTime,
        end: DateTime,
    ): ProgramExerciseDetail?

    abstract suspend fun getProgramExercisesInRange(
        start: DateTime,
        end: DateTime,
    ): List<ProgramExerciseDetail>

    abstract fun observeProgramExercisesInRange(
        start: DateTime,
        end: DateTime,
    ): Flow<List<ProgramExerciseDetail>>

    abstract fun deleteById(id: Long)

    /** Deletes the rows [deleteById] flagged. */
    abstract fun deleteFlagged()

    /**
     * Callers pass the remote ids separately because the row's programId and exerciseId are
     * replaced with local ids here.
     */
    open fun saveProgramExercise(
        programExercise: ProgramExercise,
        remoteId: String,
        remoteExerciseId: String,
        remoteProgramId: String,
    ) {
        // Only SQLiteConstraintException is caught, so any other exception from the lookups or
        // writes propagates to the caller and stops a batch.
        try {
            val barrier = findBarrier(remoteId, ProgramExercise::class.qualifiedName!!)
            val programBarrier = findBarrier(remoteProgramId, Program::class.qualifiedName!!)
            // A program or exercise with no barrier gives a foreign key of 0, and this is a case
            // the constraint catch below may meet.
            val exerciseBarrier = findBarrier(remoteExerciseId, Exercise::class.qualifiedName!!)
            val copy =
                programExercise.copy(
                    id = barrier?.localId ?: 0,
                    programId = programBarrier?.localId ?: 0,
                    exerciseId = exerciseBarrier?.localId ?: 0,
                )
            // The barrier is added only after insert succeeds, so a failed insert leaves no
            // barrier for remoteId.
            if (barrier == null) {
                val localId = insert(copy)
                addBarrier(Barrier(localId, ProgramExercise::class.qualifiedName!!, remoteId))
            } else {
                update(copy)
            }
        } catch (e: SQLiteConstraintException) {
            // The fixed text is logged first, and the exception follows through Logger2.log.
            Logger2.error("error")
            Logger2.log(e)
        }
    }

    /**
     * Each item supplies its own remote id and exercise id, while remoteProgramId is the same for
     * the whole list.
     */
    open fun saveProgramExercises(
        programExercises: List<ApiProgramExercise>,
        remoteProgramId: String,
    ) {
        for (item in programExercises) {
            saveProgramExercise(
                ModelConverter.convertProgramExercise(item),
                item.id,
                item.exerciseId,
                remoteProgramId,
            )
        }
    }
}
