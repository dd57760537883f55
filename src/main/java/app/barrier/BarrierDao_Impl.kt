/*
 * Deletes barriers whose local row no longer exists. For each class in TABLES, it removes rows
 * tagged with that class's qualified name whose localId is absent from that class's table, all in
 * one transaction so that a failure leaves every table's barriers untouched.
 */
package app.barrier

import androidx.room.RoomDatabase
import app.content.EducationalAttachment
import app.content.Exercise
import app.content.ExerciseAction
import app.content.Message
import app.content.Program
import app.content.ProgramExercise
import app.content.Survey

class BarrierDao_Impl(private val db: RoomDatabase) : BarrierDao() {
    override fun fixBarriers() {
        db.assertNotSuspendingTransaction()
        db.runInTransaction {
            val sqlite = db.openHelper.writableDatabase
            // A barrier is matched only if its entityName equals the class's qualifiedName, and
            // classes missing from TABLES keep their stale barriers.
            TABLES.forEach { (entity, table) ->
                sqlite.execSQL(
                    "DELETE FROM barriers WHERE entityName = ? AND localId NOT IN (SELECT id FROM `$table`)",
                    arrayOf(entity.qualifiedName),
                )
            }
        }
    }

    private companion object {
        /** The table holding the local rows of each entity class that barriers name. */
        val TABLES = listOf(
            Program::class to "programs",
            ProgramExercise::class to "program_exercises",
            Exercise::class to "exercises",
            ExerciseAction::class to "exercise_actions",
            EducationalAttachment::class to "educational_attachments",
            Message::class to "messages",
            Survey::class to "surveys",
        )
    }
}
