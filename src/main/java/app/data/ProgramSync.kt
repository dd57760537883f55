/*
 * Declares the storage contract for programs, including counts of changes since a given time, and
 * saves programs against barriers. Saving looks up the barrier for the program's remote id. A
 * known program is rebuilt with the barrier's local id and updated. An unknown program is inserted
 * as given and a barrier records its new local id.
 */
package app.data

import app.content.Program
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import app.barrier.Barrier

abstract class ProgramSync : ExerciseActionQueue() {
    abstract fun countUpdatedSince(
        programId: Long,
        startTime: DateTime,
    ): Flow<Int>

    abstract fun countDeletedSince(
        programId: Long,
        startTime: DateTime,
    ): Flow<Int>

    abstract fun clear()
    abstract suspend fun getProgram(rowId: Long): Program?
    abstract fun observeProgram(rowId: Long): Flow<Program?>

    abstract fun observeAllPrograms(): Flow<List<Program>>
    abstract suspend fun getAllPrograms(): List<Program>

    /**
     * Inserts the program, or updates the local row already mapped to [remoteId].
     */
    open fun saveProgram(
        dbProgram: Program,
        remoteId: String,
    ) {
        // The var lets the parameter be replaced by a copy that carries the mapped local id.
        var program = dbProgram
        val barrier = findBarrier(remoteId, Program::class.qualifiedName!!)
        // Without a barrier the incoming id is kept as it is, unlike the other syncs, which force
        // 0. With a barrier every field is copied and only id is swapped. Example: a barrier with
        // localId 7 and an incoming id of 0 makes update target row 7.
        program =
            if (barrier == null) {
                program
            } else {
                Program(
                    id = barrier.localId,
                    programId = program.programId,
                    title = program.title,
                    updatedAt = program.updatedAt,
                    startDate = program.startDate,
                    endDate = program.endDate,
                    endedAt = program.endedAt,
                    totalWeeks = program.totalWeeks,
                    accessCode = program.accessCode,
                    sortingIndex = program.sortingIndex,
                    adherenceTracking = program.adherenceTracking,
                    painLevelTracking = program.painLevelTracking,
                    temporary = program.temporary,
                    downloadedAt = program.downloadedAt,
                    additionalComments = program.additionalComments,
                    practiceLogoUrl = program.practiceLogoUrl,
                    hasSurveys = program.hasSurveys,
                    selfAssigned = program.selfAssigned,
                    canConverse = program.canConverse,
                    patientId = program.patientId,
                    providerId = program.providerId,
                    firebaseProviderId = program.firebaseProviderId,
                    serverEnv = program.serverEnv,
                )
            }
        // This repeats the null test above, with the insert branch recording the barrier and the
        // update branch relying on the id set above.
        if (barrier == null) {
            val localId = insert(program)
            addBarrier(Barrier(localId, Program::class.qualifiedName!!, remoteId))
        } else {
            update(program)
        }
    }
}
