/*
 * Holds an attachment entity plus table and column names, and on invocation passes all three to
 * the repository's updateBarrier.
 */
package app.dao

import app.entity.EducationalAttachmentEntity

class UpdateBarrierAction(
    private val repository: BarrierRepository,
    private val program: EducationalAttachmentEntity,
    private val tableName: String,
    private val columnName: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.updateBarrier(program, tableName, columnName)
    }
}
