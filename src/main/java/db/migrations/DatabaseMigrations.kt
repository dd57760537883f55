/*
 * Holds the chain of Room schema migrations from version 72 to 81, each an anonymous Migration
 * whose migrate method runs raw SQL against the open database. Most steps rebuild one or more
 * views by dropping and recreating them, since SQLite cannot alter a view in place. The other
 * steps add columns, empty tables or rewrite stored class names. Each step's start version equals
 * the previous step's end version, so a database at 72 can walk through every step in order. The
 * step from 76 jumps straight to 79, so this array offers no step that starts at 77 or 78.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.content.EducationalAttachment
import app.content.Exercise
import app.content.ExerciseAction
import app.content.Message
import app.content.Program
import app.content.ProgramExercise
import app.content.Survey
import app.util.SqlExecutor

object DatabaseMigrations {
    @JvmField
    val MIGRATIONS = arrayOf(
            object : Migration(72, 73) {
                // Replaces ProgramExerciseDetail with a view giving one row per program exercise
                // joined to its exercise, plus any matching action and local video.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The drop must come first because CREATE VIEW fails when a view of that name
                    // already exists, and IF EXISTS keeps the drop harmless on a database that has
                    // none.
                    database.execSQL("""
            DROP VIEW IF EXISTS `ProgramExerciseDetail`
            """)
                    // INNER JOIN leaves out program exercises whose exercise_id has no exercises
                    // row, while the LEFT JOINs keep rows with no action or local video, leaving
                    // completed* and painLevel NULL. COALESCE prefers local media: with
                    // lv.localPath NULL the view returns e.videoUrl, and with localPath set it
                    // returns that path instead. A program exercise with two matching action rows
                    // appears twice.
                    database.execSQL("CREATE VIEW `ProgramExerciseDetail` AS SELECT\n" +
                            "        pe.id as id,\n" +
                            "        pe.date as date,\n" +
                            "        e.name as title,\n" +
                            "        e.instructions as description,\n" +
                            "        pe.additionalInstructions as additionalInstructions,\n" +
                            "        pe.sets as sets,\n" +
                            "        pe.reps as reps,\n" +
                            "        pe.hold as hold,\n" +
                            "        pe.duration as duration,\n" +
                            "        pe.weight as weight,\n" +
                            "        pe.rpe as rpe,\n" +
                            "        pe.thr as thr,\n" +
                            "        ea.percentage as percentage,\n" +
                            "        ea.sets as completedSets,\n" +
                            "        ea.reps as completedReps,\n" +
                            "        ea.hold as completedHold,\n" +
                            "        ea.duration as completedDuration,\n" +
                            "        ea.weight as completedWeight,\n" +
                            "        ea.rpe as completedRpe,\n" +
                            "        ea.thr as completedThr,\n" +
                            "        ea.painLevel as painLevel,\n" +
                            "        e.equipment as equipment,\n" +
                            "        COALESCE(lv.localThumbnailUri, e.thumbnailUrl) as thumbnailUrl,\n" +
                            "        COALESCE(lv.localPath, e.videoUrl) as videoUrl,\n" +
                            "        ea.id as exerciseActionId\n" +
                            "    FROM program_exercises pe\n" +
                            "    INNER JOIN exercises e ON pe.exercise_id = e.id\n" +
                            "    LEFT JOIN exercise_actions ea ON ea.program_exercise_id = pe.id\n" +
                            "    LEFT JOIN local_videos lv ON e.exercise_id = lv.remote_exercise_id")
                }
            },
            object : Migration(73, 74) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Adds a nullable column with no default, so every existing programs row reads
                    // NULL for it.
                    database.execSQL("ALTER TABLE programs ADD COLUMN firebaseProviderId INTEGER;")
                }

            },
            object : Migration(74, 75) {
                // Recreates the same view as the 72→73 step with pe.number appended; the column
                // list and joins are otherwise unchanged.
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("DROP VIEW IF EXISTS `ProgramExerciseDetail`")
                    database.execSQL("CREATE VIEW `ProgramExerciseDetail` AS SELECT\n" +
                            "        pe.id as id,\n" +
                            "        pe.date as date,\n" +
                            "        e.name as title,\n" +
                            "        e.instructions as description,\n" +
                            "        pe.additionalInstructions as additionalInstructions,\n" +
                            "        pe.sets as sets,\n" +
                            "        pe.reps as reps,\n" +
                            "        pe.hold as hold,\n" +
                            "        pe.duration as duration,\n" +
                            "        pe.weight as weight,\n" +
                            "        pe.rpe as rpe,\n" +
                            "        pe.thr as thr,\n" +
                            "        ea.percentage as percentage,\n" +
                            "        ea.sets as completedSets,\n" +
                            "        ea.reps as completedReps,\n" +
                            "        ea.hold as completedHold,\n" +
                            "        ea.duration as completedDuration,\n" +
                            "        ea.weight as completedWeight,\n" +
                            "        ea.rpe as completedRpe,\n" +
                            "        ea.thr as completedThr,\n" +
                            "        ea.painLevel as painLevel,\n" +
                            "        e.equipment as equipment,\n" +
                            "        COALESCE(lv.localThumbnailUri, e.thumbnailUrl) as thumbnailUrl,\n" +
                            "        COALESCE(lv.localPath, e.videoUrl) as videoUrl,\n" +
                            "        ea.id as exerciseActionId,\n" +
                            "        pe.number as number\n" +
                            "    FROM program_exercises pe\n" +
                            "    INNER JOIN exercises e ON pe.exercise_id = e.id\n" +
                            "    LEFT JOIN exercise_actions ea ON ea.program_exercise_id = pe.id\n" +
                            "    LEFT JOIN local_videos lv ON e.exercise_id = lv.remote_exercise_id")
                }

            },
            object : Migration(75, 76) {
                // Gives surveys a title and adds the PendingSurvey view that reads it, so the
                // column must exist before the view is created.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // SQLite rejects adding a NOT NULL column without a non-null default; the ''
                    // default fills every existing row.
                    database.execSQL("ALTER TABLE 'surveys' ADD COLUMN title TEXT DEFAULT '' NOT NULL;")
                    // The plain JOIN keeps only surveys that have entries and yields one row per
                    // survey_entries row, so a survey with three entries gives three rows sharing
                    // surveyId and title.
                    database.execSQL("CREATE VIEW `PendingSurvey` AS SELECT\n" +
                            "    entry.id as entryId,\n" +
                            "    survey.id as surveyId,\n" +
                            "    survey.title as title,\n" +
                            "    entry.planned_date as plannedDate,\n" +
                            "    entry.completedAt as completedAt,\n" +
                            "    entry.mandatory as mandatory\n" +
                            "    FROM surveys as survey\n" +
                            "    JOIN survey_entries as entry ON entry.survey_id = survey.id")
                }

            },
            object : Migration(76, 79) {
                // Covers versions 76 to 79 in one step: new columns on programs, messages and
                // surveys, rewritten entityName values in barriers, and rebuilt
                // ProgramDayExercise, ProgramExerciseDetail, PendingSurvey and MessageView.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // sortingIndex and title get defaults because they are NOT NULL; the two
                    // messages columns stay nullable and start as NULL.
                    database.execSQL("ALTER TABLE programs ADD COLUMN sortingIndex INTEGER DEFAULT 0 NOT NULL")
                    database.execSQL("ALTER TABLE programs ADD COLUMN title TEXT DEFAULT '' NOT NULL")
                    database.execSQL("ALTER TABLE messages ADD COLUMN senderName TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE messages ADD COLUMN senderId TEXT DEFAULT NULL")
                    // Every survey row is removed before programId is added, so the 0 default
                    // never applies to an existing survey. survey_entries is left as it is, and
                    // because PendingSurvey joins surveys, that view returns no rows until surveys
                    // is filled again.
                    database.execSQL("DELETE FROM surveys")
                    database.execSQL("ALTER TABLE surveys ADD COLUMN programId INTEGER DEFAULT 0 NOT NULL")

                    // Each of these seven strings is an UPDATE that sets barriers.entityName to
                    // the current qualifiedName of one entity class, but only on rows holding the
                    // exact literal in its WHERE clause; rows with any other value are untouched.
                    // The new value is computed when the migration runs. The strings are only
                    // built here and are handed to SqlExecutor further down.
                    val educationalAttachmentUpdate = "UPDATE barriers SET entityName = '" +
                            EducationalAttachment::class.qualifiedName +
                            "' WHERE entityName='com.valtarel.db.entities.EducationalAttachment' "

                    val exerciseUpdate = "UPDATE barriers SET entityName = '" +
                            Exercise::class.qualifiedName +
                            "' WHERE entityName='com.valtarel.db.entities.Exercise' "

                    val exerciseActionUpdate = "UPDATE barriers SET entityName = '" +
                            ExerciseAction::class.qualifiedName +
                            "' WHERE entityName='com.valtarel.db.entities.ExerciseAction' "

                    val messageUpdate = "UPDATE barriers SET entityName = '" +
                            Message::class.qualifiedName +
                            "' WHERE entityName='com.valtarel.db.entities.Message' "

                    val programUpdate = "UPDATE barriers SET entityName = '" +
                            Program::class.qualifiedName +
                            "' WHERE entityName='com.valtarel.db.entities.Program' "

                    val programExerciseUpdate = "UPDATE barriers SET entityName = '" +
                            ProgramExercise::class.qualifiedName +
                            "' WHERE entityName='com.valtarel.db.entities.ProgramExercise' "

                    val surveyUpdate = "UPDATE barriers SET entityName = '" +
                            Survey::class.qualifiedName +
                            "' WHERE entityName='com.valtarel.db.entities.Survey' "

                    // ProgramDayExercise is dropped here, and its CREATE is the first statement
                    // handed to SqlExecutor. The arguments are listed in dependency order: each
                    // DROP comes before the CREATE of the same view, and the PendingSurvey drop
                    // ending this call precedes its create in the next call.
                    database.execSQL("DROP VIEW IF EXISTS `ProgramDayExercise`")
                    // ProgramDayExercise gives one list row per program exercise, ordered by
                    // program_exercises.number so the view itself fixes the order. The
                    // ProgramExerciseDetail text matches the 74→75 shape with pe.program_id added
                    // as programId.
                    SqlExecutor.execute(
                            database,
                            """CREATE VIEW `ProgramDayExercise` AS SELECT
            program_exercises.id as id,
            exercises.name as title,
            program_exercises.sets as sets,
            program_exercises.reps as reps,
            program_exercises.hold as hold,
            exercise_actions.percentage as percentage,
            COALESCE(local_videos.localThumbnailUri, exercises.thumbnailUrl) as thumbnailUrl,
            date as date,
            exercise_actions.id as exerciseActionId,
            program_exercises.downloadedAt as downloadedAt,
            program_id as programId
        FROM program_exercises
		INNER JOIN exercises ON program_exercises.exercise_id = exercises.id
        LEFT JOIN exercise_actions ON exercise_actions.program_exercise_id = program_exercises.id
        LEFT JOIN local_videos ON exercises.exercise_id = local_videos.remote_exercise_id
        ORDER BY program_exercises.number""",
                            "DROP VIEW IF EXISTS `ProgramExerciseDetail`",
                            "CREATE VIEW `ProgramExerciseDetail` AS SELECT\n" +
                            "        pe.id as id,\n" +
                            "        pe.date as date,\n" +
                            "        e.name as title,\n" +
                            "        e.instructions as description,\n" +
                            "        pe.additionalInstructions as additionalInstructions,\n" +
                            "        pe.sets as sets,\n" +
                            "        pe.reps as reps,\n" +
                            "        pe.hold as hold,\n" +
                            "        pe.duration as duration,\n" +
                            "        pe.weight as weight,\n" +
                            "        pe.rpe as rpe,\n" +
                            "        pe.thr as thr,\n" +
                            "        ea.percentage as percentage,\n" +
                            "        ea.sets as completedSets,\n" +
                            "        ea.reps as completedReps,\n" +
                            "        ea.hold as completedHold,\n" +
                            "        ea.duration as completedDuration,\n" +
                            "        ea.weight as completedWeight,\n" +
                            "        ea.rpe as completedRpe,\n" +
                            "        ea.thr as completedThr,\n" +
                            "        ea.painLevel as painLevel,\n" +
                            "        e.equipment as equipment,\n" +
                            "        COALESCE(lv.localThumbnailUri, e.thumbnailUrl) as thumbnailUrl,\n" +
                            "        COALESCE(lv.localPath, e.videoUrl) as videoUrl,\n" +
                            "        ea.id as exerciseActionId,\n" +
                            "        pe.number as number,\n" +
                            "        pe.program_id as programId\n" +
                            "    FROM program_exercises pe\n" +
                            "    INNER JOIN exercises e ON pe.exercise_id = e.id\n" +
                            "    LEFT JOIN exercise_actions ea ON ea.program_exercise_id = pe.id\n" +
                            "    LEFT JOIN local_videos lv ON e.exercise_id = lv.remote_exercise_id",
                            "DROP VIEW IF EXISTS `PendingSurvey`"
                    )

                    // PendingSurvey now also exposes survey.programId, which exists only after the
                    // ALTER earlier in this step; the first three barrier updates are passed in
                    // the same call.
                    SqlExecutor.execute(
                            database,
                            "CREATE VIEW `PendingSurvey` AS SELECT\n" +
                            "    entry.id as entryId,\n" +
                            "    survey.id as surveyId,\n" +
                            "    survey.title as title,\n" +
                            "    survey.programId as programId,\n" +
                            "    entry.planned_date as plannedDate,\n" +
                            "    entry.completedAt as completedAt,\n" +
                            "    entry.mandatory as mandatory\n" +
                            "    FROM surveys as survey\n" +
                            "    JOIN survey_entries as entry ON entry.survey_id = survey.id",
                            educationalAttachmentUpdate,
                            exerciseUpdate,
                            exerciseActionUpdate
                    )

                    // Passes the remaining four barrier updates, so together with the previous
                    // call each of the seven entity classes gets exactly one update.
                    SqlExecutor.execute(
                            database,
                            messageUpdate,
                            programUpdate,
                            programExerciseUpdate,
                            surveyUpdate
                    )

                    // MessageView is rebuilt so it can expose messages.senderName, which was added
                    // earlier in this step.
                    database.execSQL("DROP VIEW IF EXISTS `MessageView`")
                    // The LEFT JOINs keep messages with no program exercise, giving them NULL
                    // title and thumbnailUri. thumbnailUri reads exercises.thumbnailUrl directly,
                    // with no local_videos override, and rows come oldest first by createdAt.
                    database.execSQL("CREATE VIEW `MessageView` AS SELECT\n" +
                            "        messages.id as id,\n" +
                            "        content,\n" +
                            "        painAlert,\n" +
                            "        incoming,\n" +
                            "        createdAt,\n" +
                            "        exercises.name as title,\n" +
                            "        exercises.thumbnailUrl as thumbnailUri,\n" +
                            "        messages.feedbackForDate as feedbackForDate,\n" +
                            "        messages.program_exercise_id as programExerciseId,\n" +
                            "        messages.senderName as senderName\n" +
                            "        FROM messages\n" +
                            "        LEFT JOIN program_exercises ON messages.program_exercise_id = program_exercises.id\n" +
                            "        LEFT JOIN exercises ON program_exercises.exercise_id = exercises.id\n" +
                            "        ORDER BY createdAt ASC")
                }

            },
            object : Migration(79, 80) {
                // Changes barriers.remoteId to TEXT. SQLite cannot change a column type with ALTER
                // TABLE, and CREATE TABLE AS copies data without keys or NOT NULL constraints, so
                // the data is copied out, the table is recreated with its full schema and then
                // refilled.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Create a new table barriers_temp with all the data, but with remoteId as String
                    database.execSQL("CREATE TABLE barriers_temp as select localId, entityName, CAST(remoteId as TEXT) AS remoteId from barriers;")
                    // Dropping the old table frees the name barriers for the new schema; until the
                    // INSERT below, the data exists only in barriers_temp.
                    database.execSQL("DROP TABLE barriers;")
                    // Recreate barriers table with new schema
                    database.execSQL("CREATE TABLE IF NOT EXISTS `barriers` (`localId` INTEGER NOT NULL, `entityName` TEXT NOT NULL, `remoteId` TEXT NOT NULL, PRIMARY KEY(`localId`, `entityName`, `remoteId`));")
                    // Move barriers_temp data back into the new barriers table
                    database.execSQL("INSERT INTO barriers SELECT * FROM barriers_temp;")
                    // The INSERT … SELECT * above relies on barriers_temp producing its columns as
                    // localId, entityName, remoteId, the same order as in the new table. A numeric
                    // remoteId of 42 arrives as '42'. A NULL in any of the three columns, or two
                    // rows sharing all three values, is rejected by the NOT NULL and primary key
                    // constraints.
                    database.execSQL("DROP TABLE barriers_temp;")
                }
            },
            object : Migration(80, 81) {
                // Rebuilds three views so that local media join on the parent row's primary key,
                // then empties both local media tables.
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("DROP VIEW IF EXISTS `ProgramExerciseDetail`")
                    // Same shape as the 76→79 version, except local_videos now matches
                    // lv.remote_exercise_id against e.id instead of e.exercise_id.
                    database.execSQL("CREATE VIEW `ProgramExerciseDetail` AS SELECT\n" +
                            "        pe.id as id,\n" +
                            "        pe.date as date,\n" +
                            "        e.name as title,\n" +
                            "        e.instructions as description,\n" +
                            "        pe.additionalInstructions as additionalInstructions,\n" +
                            "        pe.sets as sets,\n" +
                            "        pe.reps as reps,\n" +
                            "        pe.hold as hold,\n" +
                            "        pe.duration as duration,\n" +
                            "        pe.weight as weight,\n" +
                            "        pe.rpe as rpe,\n" +
                            "        pe.thr as thr,\n" +
                            "        ea.percentage as percentage,\n" +
                            "        ea.sets as completedSets,\n" +
                            "        ea.reps as completedReps,\n" +
                            "        ea.hold as completedHold,\n" +
                            "        ea.duration as completedDuration,\n" +
                            "        ea.weight as completedWeight,\n" +
                            "        ea.rpe as completedRpe,\n" +
                            "        ea.thr as completedThr,\n" +
                            "        ea.painLevel as painLevel,\n" +
                            "        e.equipment as equipment,\n" +
                            "        COALESCE(lv.localThumbnailUri, e.thumbnailUrl) as thumbnailUrl,\n" +
                            "        COALESCE(lv.localPath, e.videoUrl) as videoUrl,\n" +
                            "        ea.id as exerciseActionId,\n" +
                            "        pe.number as number,\n" +
                            "        pe.program_id as programId\n" +
                            "    FROM program_exercises pe\n" +
                            "    INNER JOIN exercises e ON pe.exercise_id = e.id\n" +
                            "    LEFT JOIN exercise_actions ea ON ea.program_exercise_id = pe.id\n" +
                            "    LEFT JOIN local_videos lv ON e.id = lv.remote_exercise_id")

                    database.execSQL("DROP VIEW IF EXISTS `educational_content`")
                    // educational_content prefers local copies: when a local_attachments row
                    // exists with a non-null attachmentUrl, attachment_uri takes that value, and
                    // otherwise ea.attachmentUrl. Thumbnails follow the same rule on their own.
                    // The LEFT JOIN keeps attachments that have no local copy.
                    database.execSQL("CREATE VIEW `educational_content` AS SELECT\n" +
                            "        ea.id as id,\n" +
                            "        ea.educationalAttachmentId as educational_attachment_id,\n" +
                            "        COALESCE(la.attachmentUrl, ea.attachmentUrl) as attachment_uri,\n" +
                            "        COALESCE(la.thumbnailUrl, ea.thumbnailUrl) as attachment_thumb,\n" +
                            "        ea.title as title,\n" +
                            "        ea.program_id as program_id,\n" +
                            "        ea.displayAt as display_at,\n" +
                            "        ea.seen as seen,\n" +
                            "        ea.type as type\n" +
                            "        FROM\n" +
                            "        educational_attachments as ea\n" +
                            "        LEFT JOIN local_attachments as la ON la.remote_attachment_id = ea.id")
                    database.execSQL("DROP VIEW IF EXISTS `ProgramDayExercise`")
                    // Same ProgramDayExercise as in the 76→79 step, except local_videos is joined
                    // on exercises.id.
                    database.execSQL("CREATE VIEW `ProgramDayExercise` AS SELECT\n" +
                            "            program_exercises.id as id,\n" +
                            "            exercises.name as title,\n" +
                            "            program_exercises.sets as sets,\n" +
                            "            program_exercises.reps as reps,\n" +
                            "            program_exercises.hold as hold,\n" +
                            "            exercise_actions.percentage as percentage,\n" +
                            "            COALESCE(local_videos.localThumbnailUri, exercises.thumbnailUrl) as thumbnailUrl,\n" +
                            "            date as date,\n" +
                            "            exercise_actions.id as exerciseActionId,\n" +
                            "            program_exercises.downloadedAt as downloadedAt,\n" +
                            "            program_id as programId\n" +
                            "        FROM program_exercises\n" +
                            "\t\tINNER JOIN exercises ON program_exercises.exercise_id = exercises.id\n" +
                            "        LEFT JOIN exercise_actions ON exercise_actions.program_exercise_id = program_exercises.id\n" +
                            "        LEFT JOIN local_videos ON exercises.id = local_videos.remote_exercise_id\n" +
                            "        ORDER BY program_exercises.number")
                    // Both local tables are emptied after the views are rebuilt. With no local
                    // rows, every COALESCE in these views falls back to the remote URL columns
                    // until local rows are written again.
                    database.execSQL("DELETE FROM local_attachments")
                    database.execSQL("DELETE FROM local_videos")
                }
            }

    )
}
