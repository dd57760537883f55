/*
 * Writes programs received from the API into the local database. persist saves a full program with
 * its exercises, its program exercises with their actions, and its educational attachments. The
 * stub methods save only the program row. The full path runs its steps in a fixed order inside
 * persistProgram.
 */
package com.lantalia.valtarel.core.repository.persistence

import androidx.annotation.Keep
import app.content.Program
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.model.ApiProgram
import com.lantalia.valtarel.core.network.model.ApiProgramExercise
import com.lantalia.valtarel.core.network.model.ApiExerciseAction
import com.lantalia.valtarel.core.network.model.ModelConverter
import util.counter.CounterStore

@Keep
class ProgramPersister(
    private val db: AppDatabase,
    private val fetchStatus: CounterStore
) {
    fun persist(item: ApiProgram) {
        persistProgram(item)
    }

    fun persistStubPrograms(programs: List<ApiProgram>) {
        programs.forEach {
            saveProgram(it)
        }
    }

    fun persistStubProgram(program: ApiProgram) {
        saveProgram(program)
    }

    private fun fixBarrierIntegrity() {
        db.barrierDao.fixBarriers()
    }

    private fun persistProgram(item: ApiProgram) {
        // Barrier repair runs first, and the program row is saved before saveProgramExercises and
        // saveEducationalAttachments. Those two steps look up the program's barrier by remote id
        // and throw a NullPointerException through !! when none is found.
        fixBarrierIntegrity()
        saveProgram(item)
        saveExercises(item)
        saveProgramExercises(item.programExercises, item.id)
        saveEducationalAttachments(item)
    }

    private fun saveExercises(item: ApiProgram) {
        item.exercises.forEach {
            val exercise = ModelConverter.convertExercise(it)
            db.exerciseDao.saveExercise(exercise, it.id)
        }
    }

    private fun saveEducationalAttachments(item: ApiProgram) {
        val barrier = db.programDao.findBarrier(item.id, Program::class.qualifiedName!!)!!

        db.educationalAttachmentDao.deleteById(barrier.localId)

        item.educationalAttachments.forEach {
            val attachment = ModelConverter.convertEducationalAttachment(it)
            db.educationalAttachmentDao.saveAttachment(attachment, remoteId = it.id, programId = item.id)
        }

        db.educationalAttachmentDao.clear()
    }

    private fun saveProgram(item: ApiProgram) {
        val program = ModelConverter.convertProgram(item)
        db.programDao.saveProgram(program, item.id)
    }

    private fun saveProgramExercises(programExercises: List<ApiProgramExercise>, remoteProgramId: String) {
        val barrier = db.programDao.findBarrier(remoteProgramId, Program::class.qualifiedName!!)!!
        // This is called with the barrier's local id before anything is saved, and deleteFlagged
        // runs only after every chunk has been saved.
        db.programExerciseDao.deleteById(barrier.localId)
        // Program exercises are saved in chunks of 100, each followed by its exercise actions. For
        // example, 250 entries give chunks of 100, 100 and 50. Entries with a null exerciseAction
        // add no action.
        programExercises.chunked(100).forEach { chunk ->
            db.programExerciseDao.saveProgramExercises(chunk, remoteProgramId = remoteProgramId)
            saveExerciseActions(chunk.mapNotNull { it.exerciseAction })
        }
        db.programExerciseDao.deleteFlagged()
    }

    private fun saveExerciseActions(exerciseActions: List<ApiExerciseAction>) {
        db.exerciseActionDao.saveExerciseActions(exerciseActions)
    }
}
