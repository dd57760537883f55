/*
 * Defers, until invoked, a getDeletedExercisesForProgram call on the exercise DAO with the stored
 * millisecond value.
 */
package app.dao

class PurgeTimestampAction(
    private val repository: ExerciseDao,
    private val beforeMs: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.getDeletedExercisesForProgram(beforeMs)
    }
}
