/*
 * Defers, until invoked, the exercise DAO's deleted-exercises query for the given program ids.
 */
package app.dao

class PurgeIdsAction(
    private val repository: ExerciseDao,
    private val programIds: Set<Long>
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.getDeletedExercisesForPrograms(programIds)
    }
}
