/*
 * Wraps deleting the given program ids in a suspend call made on the repository.
 */
package app.dao

class DeleteProgramsAction(
    private val repository: BarrierRepository,
    private val programIds: Set<Long>
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.deletePrograms(programIds)
    }
}
