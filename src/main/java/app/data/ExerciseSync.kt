/*
 * Declares the storage contract for exercises and saves them against barriers that map remote ids
 * to local rows. A new exercise is inserted and a barrier is recorded for it, and a known exercise
 * is rebuilt with its existing local id and updated.
 */
package app.data

import app.content.Exercise
import app.barrier.Barrier

abstract class ExerciseSync : ExerciseActionQueue() {
    abstract fun clear()
    abstract fun getAllExercises(): List<Exercise>
    open fun saveExercise(
        dbExercise: Exercise,
        remoteId: String,
    ) {
        val barrier = findBarrier(remoteId, Exercise::class.qualifiedName!!)
        // Every field is copied from dbExercise, and only id is replaced: it is the barrier's
        // localId, or 0 for a first insert.
        val exercise =
            Exercise(
                id = barrier?.localId ?: 0,
                exerciseId = dbExercise.exerciseId,
                name = dbExercise.name,
                instructions = dbExercise.instructions,
                downloadedAt = dbExercise.downloadedAt,
                equipment = dbExercise.equipment,
                thumbnailUrl = dbExercise.thumbnailUrl,
                videoUrl = dbExercise.videoUrl,
                videoId = dbExercise.videoId,
                videoSize = dbExercise.videoSize,
                staticImageUrl = dbExercise.staticImageUrl,
                deleteFlag = dbExercise.deleteFlag,
            )
        if (barrier == null) {
            val localId = insert(exercise)
            addBarrier(Barrier(localId, Exercise::class.qualifiedName!!, remoteId))
        } else {
            update(exercise)
        }
    }
}
