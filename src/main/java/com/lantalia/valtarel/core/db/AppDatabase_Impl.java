/*
 * Implements the Room database that stores exercise programs, surveys, messages, educational
 * attachments and local media copies. createOpenHelper supplies the schema hooks: on a new file
 * they create fifteen tables and eight views, on a destructive migration they drop them, and on
 * every open they enable foreign keys. After creation or migration they also compare the live
 * schema with the expected one. createInvalidationTracker tells Room which tables each view reads,
 * so observers of a view are notified when those tables change. clearAllTables empties every table
 * in one transaction and then compacts the file, while the fourteen getters each lazily build one
 * DAO under a lock shared on this instance.
 */
package com.lantalia.valtarel.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.barrier.BarrierDao;
import app.barrier.BarrierDao_Impl;

import app.data.AttachmentDaoBase;
import app.data.BaseSurveyEntryDao;
import app.data.EducationalAttachmentSync;
import app.data.EducationalDaoImpl;
import app.data.ExerciseActionSync;
import app.data.ExerciseDaoBase;
import app.data.ExerciseSync;
import app.data.ExerciseActionDaoImpl;
import app.data.ExerciseDaoImpl;
import app.data.LocalAttachmentDao;
import app.data.LocalVideoDao;
import app.data.MessageDaoImpl;
import app.data.MessageSync;
import app.data.ProgramDaoImpl;
import app.data.ProgramExerciseDaoImpl;
import app.data.ProgramExerciseSync;
import app.data.ProgramSync;
import app.data.QuestionSync;
import app.data.SurveyAnswerDaoImpl;
import app.data.SurveyAnswerDaoImpl2;
import app.data.SurveyAnswerSync;
import app.data.SurveyDao;
import app.data.SurveyDaoImpl;
import app.data.SurveyEntryDao;
import app.data.SurveyQuestionDao;
import app.data.TimelineRepository;
import app.data.VideoDaoBase;

import app.util.SqlExecutor;

/**
 * AppDatabase declares the abstract DAO getters, and RoomDatabase drives the hooks overridden
 * here. Each schema fact appears in up to three places: the CREATE statements, the invalidation
 * tracker lists and the maps in onValidateSchema. A change to a table, column, index, foreign key
 * or view must be carried through every place that names it, or validation fails when the database
 * is opened after a create or migration.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled at most once by its getter. volatile makes the
     * assigned DAO visible to threads that read the field outside the lock, on the getter's fast
     * path.
     */
    public volatile MessageSync messageDao;

    /**
     * Declared as BaseSurveyEntryDao but filled with a SurveyAnswerDaoImpl2. getSurveyEntryDao
     * fills the separate surveyEntryDao field, so these two fields never hold the same instance.
     */
    public volatile BaseSurveyEntryDao surveyAnswerEntryDao;

    public volatile ProgramSync programDao;

    public volatile ProgramExerciseSync programExerciseDao;

    public volatile SurveyDao surveyDao;

    public volatile VideoDaoBase localVideoDao;

    public volatile QuestionSync surveyQuestionDao;

    public volatile SurveyAnswerSync surveyAnswerDao;

    public volatile ExerciseActionSync exerciseActionDao;

    public volatile BarrierDao barrierDao;

    public volatile EducationalAttachmentSync educationalAttachmentDao;

    /**
     * Typed as TimelineRepository, yet getSurveyEntryDao stores a SurveyEntryDao here. Callers see
     * only the TimelineRepository type.
     */
    public volatile TimelineRepository surveyEntryDao;

    public volatile AttachmentDaoBase localAttachmentDao;

    public volatile ExerciseSync exerciseDao;

    /**
     * Builds Room's InvalidationTracker, which watches the tables named in the final arguments and
     * notifies observers of any query that touches them. The view map lets Room resolve a query on
     * a view to the real tables behind it. For example, an observer of ProgramSummary is
     * invalidated when a row in program_exercises changes, because programsummary maps to that
     * table.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables exist in this schema, so the shadow-table map is empty and sized
        // zero.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        // Keys are view names in lower case, one for each CREATE VIEW in createAllTables, eight in
        // all. Room looks views up by lower-cased name, so ProgramSummary is stored as
        // programsummary.
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(8);
        HashSet<String> hashSet = new HashSet<String>(4);
        hashSet.add("program_exercises");
        hashSet.add("educational_attachments");
        hashSet.add("exercise_actions");
        hashSet.add("programs");
        // ProgramSummary reads programs directly, program_exercises and educational_attachments
        // through its EXISTS tests, and exercise_actions through the adherence subquery. Leaving
        // any of these out would keep an observed summary stale after a change to that table.
        viewTables.put("programsummary", hashSet);
        HashSet<String> hashSet2 = new HashSet<String>(4);
        hashSet2.add("program_exercises");
        hashSet2.add("exercises");
        hashSet2.add("exercise_actions");
        hashSet2.add("local_videos");
        // ProgramDayExercise joins program_exercises, exercises, exercise_actions and
        // local_videos. A new action or a newly stored local video therefore refreshes observed
        // day lists.
        viewTables.put("programdayexercise", hashSet2);
        HashSet<String> hashSet3 = new HashSet<String>(4);
        hashSet3.add("program_exercises");
        hashSet3.add("exercises");
        hashSet3.add("exercise_actions");
        hashSet3.add("local_videos");
        // ProgramExerciseDetail reads the same four tables as ProgramDayExercise, hence an
        // identical set.
        viewTables.put("programexercisedetail", hashSet3);
        HashSet<String> hashSet4 = new HashSet<String>(4);
        hashSet4.add("survey_questions");
        hashSet4.add("survey_answer_entries");
        hashSet4.add("surveys");
        hashSet4.add("survey_entries");
        // SurveyInfo reads survey_questions and survey_answer_entries only inside subqueries.
        // Listing survey_answer_entries is what lets a saved answer move an observed
        // firstUnanswered forward.
        viewTables.put("surveyinfo", hashSet4);
        HashSet<String> hashSet5 = new HashSet<String>(3);
        hashSet5.add("survey_questions");
        hashSet5.add("survey_entries");
        hashSet5.add("survey_answer_entries");
        // QuestionDetails joins three tables and never reads surveys itself, so surveys is not
        // listed for it.
        viewTables.put("questiondetails", hashSet5);
        HashSet<String> hashSet6 = new HashSet<String>(2);
        hashSet6.add("educational_attachments");
        hashSet6.add("local_attachments");
        // educational_content reads educational_attachments and local_attachments, so storing a
        // local copy of an attachment refreshes observers of the view.
        viewTables.put("educational_content", hashSet6);
        HashSet<String> hashSet7 = new HashSet<String>(3);
        hashSet7.add("messages");
        hashSet7.add("program_exercises");
        hashSet7.add("exercises");
        // MessageView pulls each message's exercise name and thumbnail through program_exercises.
        // Renaming an exercise therefore also invalidates observed message lists.
        viewTables.put("messageview", hashSet7);
        HashSet<String> hashSet8 = new HashSet<String>(2);
        hashSet8.add("surveys");
        hashSet8.add("survey_entries");
        // PendingSurvey is a plain join of surveys and survey_entries. survey_answer_entries is
        // not read, so saving an answer does not by itself invalidate this view.
        viewTables.put("pendingsurvey", hashSet8);
        // Fifteen observed tables, one for each CREATE TABLE statement in createAllTables.
        // room_master_table is left out because only Room's own open logic uses it. Every table
        // named in the view map appears in this list.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "programs","program_exercises","exercises","exercise_actions","educational_attachments","messages","surveys","survey_questions","survey_answers","survey_entries","survey_answer_entries","local_videos","local_attachments","barriers","int_vals");
    }

    /**
     * Returns the SQLite helper Room uses for its connections. The anonymous delegate holds the
     * schema hooks RoomOpenHelper calls. It calls createAllTables and onCreate on a new file, and
     * dropAllTables on a destructive migration. It calls onPreMigrate and onPostMigrate around
     * migrations, onValidateSchema after creation or migration, and onOpen each time a connection
     * opens.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 81 is the schema version. RoomOpenHelper compares it with the version stored in the file
        // to choose between creating, migrating or simply opening.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(81) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // programs are keyed by an AUTOINCREMENT local id, separate from the nullable
                // programId column. program_exercises point at programs and at exercises with ON
                // DELETE CASCADE, so deleting either parent removes its scheduled rows once
                // foreign keys are enabled. The reference to exercises, a table created in the
                // next batch, is allowed because SQLite resolves foreign-key parents when rows
                // change, not when a table is declared.
                SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` INTEGER, `title` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `endedAt` TEXT, `totalWeeks` INTEGER, `accessCode` TEXT NOT NULL, `sortingIndex` INTEGER NOT NULL, `adherenceTracking` INTEGER NOT NULL, `painLevelTracking` INTEGER NOT NULL, `temporary` INTEGER NOT NULL, `downloadedAt` TEXT, `additionalComments` TEXT, `practiceLogoUrl` TEXT, `hasSurveys` INTEGER NOT NULL, `selfAssigned` INTEGER NOT NULL, `canConverse` INTEGER NOT NULL, `patientId` INTEGER NOT NULL, `providerId` INTEGER, `firebaseProviderId` INTEGER, `serverEnv` TEXT NOT NULL)", "CREATE TABLE IF NOT EXISTS `program_exercises` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programExerciseId` INTEGER, `downloadedAt` TEXT, `date` TEXT NOT NULL, `number` INTEGER NOT NULL, `week` INTEGER NOT NULL, `additionalInstructions` TEXT, `reps` INTEGER NOT NULL, `sets` INTEGER NOT NULL, `weight` INTEGER, `hold` INTEGER, `duration` INTEGER, `rpe` INTEGER, `thr` INTEGER, `heartRate` INTEGER, `seen` INTEGER, `program_id` INTEGER NOT NULL, `exercise_id` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, FOREIGN KEY(`program_id`) REFERENCES `programs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`exercise_id`) REFERENCES `exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_program_exercises_exercise_id_date` ON `program_exercises` (`exercise_id`, `date`)", "CREATE INDEX IF NOT EXISTS `index_program_exercises_program_id` ON `program_exercises` (`program_id`)");
                // exercise_actions cascade from program_exercises. Deleting a program therefore
                // empties the whole chain below it: program_exercises, then their
                // exercise_actions. Each child key column has its own index so that these cascades
                // and the joins in the views can find children without scanning.
                SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `exercises` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `instructions` TEXT, `downloadedAt` TEXT, `equipment` TEXT, `thumbnailUrl` TEXT, `videoUrl` TEXT, `videoId` TEXT NOT NULL, `videoSize` INTEGER NOT NULL, `staticImageUrl` TEXT, `deleteFlag` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_exercises_exercise_id` ON `exercises` (`exercise_id`)", "CREATE TABLE IF NOT EXISTS `exercise_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exerciseActionId` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `downloadedAt` TEXT, `synced` INTEGER NOT NULL, `duration` INTEGER, `thr` INTEGER, `hold` INTEGER, `feedback` TEXT, `painLevel` INTEGER, `reps` INTEGER NOT NULL, `rpe` INTEGER, `sets` INTEGER NOT NULL, `weight` INTEGER, `percentage` INTEGER NOT NULL, `program_exercise_id` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, FOREIGN KEY(`program_exercise_id`) REFERENCES `program_exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_exercise_actions_program_exercise_id` ON `exercise_actions` (`program_exercise_id`)");
                // educational_attachments cascade with their program. messages instead use ON
                // DELETE SET NULL, so a message outlives the program exercise it refers to and
                // keeps a NULL program_exercise_id. This is why that column is nullable while the
                // other child keys are NOT NULL.
                SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `educational_attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `educationalAttachmentId` INTEGER NOT NULL, `displayAt` TEXT, `downloadedAt` TEXT, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `attachmentUrl` TEXT NOT NULL, `attachmentName` TEXT, `attachmentSize` INTEGER, `attachmentDuration` REAL, `synced` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, FOREIGN KEY(`program_id`) REFERENCES `programs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_educational_attachments_program_id` ON `educational_attachments` (`program_id`)", "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `content` TEXT, `createdAt` TEXT NOT NULL, `feedbackForDate` TEXT, `synced` INTEGER NOT NULL, `painAlert` INTEGER NOT NULL, `incoming` INTEGER NOT NULL, `downloadedAt` TEXT, `program_exercise_id` INTEGER, `senderId` TEXT, `senderName` TEXT, FOREIGN KEY(`program_exercise_id`) REFERENCES `program_exercises`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )", "CREATE INDEX IF NOT EXISTS `index_messages_program_exercise_id` ON `messages` (`program_exercise_id`)");
                // survey_answers reference survey_questions through the composite (survey_id,
                // number) rather than the question id. SQLite requires such a parent key to be a
                // primary key or to carry a unique index. index_survey_questions_survey_id_number,
                // created just before, provides that; without its uniqueness, writes to
                // survey_answers would fail with a foreign-key mismatch error.
                SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `surveys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `downloadedAt` TEXT, `accessCode` TEXT NOT NULL, `surveyId` INTEGER NOT NULL, `programId` INTEGER NOT NULL, `displayIndex` INTEGER NOT NULL, `closed` INTEGER NOT NULL, `surveyType` TEXT NOT NULL, `providerName` TEXT NOT NULL, `lastEntryDate` TEXT, `updatedAt` TEXT NOT NULL, `deleteFlag` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `survey_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadedAt` TEXT, `content` TEXT NOT NULL, `number` INTEGER NOT NULL, `survey_id` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, FOREIGN KEY(`survey_id`) REFERENCES `surveys`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE UNIQUE INDEX IF NOT EXISTS `index_survey_questions_survey_id_number` ON `survey_questions` (`survey_id`, `number`)", "CREATE TABLE IF NOT EXISTS `survey_answers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadedAt` TEXT, `content` TEXT NOT NULL, `number` INTEGER NOT NULL, `survey_id` INTEGER NOT NULL, `survey_question_number` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, FOREIGN KEY(`survey_id`, `survey_question_number`) REFERENCES `survey_questions`(`survey_id`, `number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The unique (planned_date, survey_id) index allows one entry per survey for each
                // planned date. A plain insert of a second entry for the same survey and date
                // raises a UNIQUE constraint error. The separate survey_id index serves lookups by
                // survey alone.
                SqlExecutor.execute(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_survey_answers_survey_id_survey_question_number_number` ON `survey_answers` (`survey_id`, `survey_question_number`, `number`)", "CREATE TABLE IF NOT EXISTS `survey_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadedAt` TEXT, `planned_date` TEXT NOT NULL, `completedAt` TEXT, `synced` INTEGER NOT NULL, `survey_id` INTEGER NOT NULL, `mandatory` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, FOREIGN KEY(`survey_id`) REFERENCES `surveys`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_survey_entries_survey_id` ON `survey_entries` (`survey_id`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_survey_entries_planned_date_survey_id` ON `survey_entries` (`planned_date`, `survey_id`)");
                // survey_answer_entries hold at most one answer per question per entry, enforced
                // by the unique (survey_entry_id, question_number) index, and they cascade away
                // with their entry. local_videos is keyed by remote_exercise_id alone, with no
                // AUTOINCREMENT, so there is at most one local copy per exercise id.
                SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `survey_answer_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `question_number` INTEGER NOT NULL, `answerNumber` INTEGER NOT NULL, `survey_entry_id` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, FOREIGN KEY(`survey_entry_id`) REFERENCES `survey_entries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE UNIQUE INDEX IF NOT EXISTS `index_survey_answer_entries_survey_entry_id_question_number` ON `survey_answer_entries` (`survey_entry_id`, `question_number`)", "CREATE TABLE IF NOT EXISTS `local_videos` (`remote_exercise_id` INTEGER NOT NULL, `downloadedAt` TEXT, `remotePath` TEXT, `localPath` TEXT NOT NULL, `remoteId` TEXT, `remoteThumbnailUri` TEXT, `localThumbnailUri` TEXT, `videoSize` INTEGER, `isHd` INTEGER NOT NULL, PRIMARY KEY(`remote_exercise_id`))", "CREATE INDEX IF NOT EXISTS `index_local_videos_remote_exercise_id` ON `local_videos` (`remote_exercise_id`)");
                // local_attachments likewise hold one row per remote_attachment_id. barriers has
                // no surrogate key: the whole (localId, entityName, remoteId) triple is the
                // primary key, so the same triple cannot be stored twice. int_vals is a single
                // INTEGER primary-key column, so its values are distinct.
                SqlExecutor.execute(_db, "CREATE TABLE IF NOT EXISTS `local_attachments` (`remote_attachment_id` INTEGER NOT NULL, `downloadedAt` TEXT, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `attachmentUrl` TEXT NOT NULL, `attachmentName` TEXT, `attachmentSize` INTEGER, `attachmentDuration` REAL, PRIMARY KEY(`remote_attachment_id`))", "CREATE INDEX IF NOT EXISTS `index_local_attachments_remote_attachment_id` ON `local_attachments` (`remote_attachment_id`)", "CREATE TABLE IF NOT EXISTS `barriers` (`localId` INTEGER NOT NULL, `entityName` TEXT NOT NULL, `remoteId` TEXT NOT NULL, PRIMARY KEY(`localId`, `entityName`, `remoteId`))", "CREATE TABLE IF NOT EXISTS `int_vals` (`i` INTEGER NOT NULL, PRIMARY KEY(`i`))");
                // Views are created only after every table exists. Each CREATE VIEW string here
                // must stay identical to the one in the matching ViewInfo in onValidateSchema,
                // including whitespace, tabs and line breaks, because validation compares the
                // stored SQL text. Several views use COALESCE to prefer a downloaded local path or
                // thumbnail and fall back to the remote URL when no local row exists.
                SqlExecutor.execute(_db, "CREATE VIEW `ProgramSummary` AS SELECT\n        accessCode as accessCode,\n        `temporary` as isTemporary,\n        EXISTS (SELECT 1 FROM program_exercises peb WHERE peb.program_id = p.id) as hasExercises,\n        EXISTS (SELECT 1 FROM educational_attachments eab WHERE eab.program_id = p.id) as hasEducationalContent,\n        canConverse,\n        adherenceTracking,\n        (SELECT (SELECT SUM(eaa.percentage) FROM exercise_actions eaa JOIN program_exercises pea ON eaa.program_exercise_id = pea.id WHERE pea.program_id = p.id)/(SELECT COUNT(*) FROM program_exercises pes WHERE pes.program_id = p.id)) as adherence,\n        p.startDate as start,\n        p.endDate as `end`,\n        downloadedAt,\n        hasSurveys,\n        updatedAt\n        FROM programs p", "CREATE VIEW `ProgramDayExercise` AS SELECT\n            program_exercises.id as id,\n            exercises.name as title,\n            program_exercises.sets as sets,\n            program_exercises.reps as reps,\n            program_exercises.hold as hold,\n            exercise_actions.percentage as percentage,\n            COALESCE(local_videos.localThumbnailUri, exercises.thumbnailUrl) as thumbnailUrl,\n            date as date,\n            exercise_actions.id as exerciseActionId,\n            program_exercises.downloadedAt as downloadedAt,\n            program_id as programId\n        FROM program_exercises\n\t\tINNER JOIN exercises ON program_exercises.exercise_id = exercises.id\n        LEFT JOIN exercise_actions ON exercise_actions.program_exercise_id = program_exercises.id\n        LEFT JOIN local_videos ON exercises.id = local_videos.remote_exercise_id\n        ORDER BY program_exercises.number", "CREATE VIEW `ProgramExerciseDetail` AS SELECT\n        pe.id as id,\n        pe.date as date,\n        e.name as title,\n        e.instructions as description,\n        pe.additionalInstructions as additionalInstructions,\n        pe.sets as sets,\n        pe.reps as reps,\n        pe.hold as hold,\n        pe.duration as duration,\n        pe.weight as weight,\n        pe.rpe as rpe,\n        pe.thr as thr,\n        ea.percentage as percentage,\n        ea.sets as completedSets,\n        ea.reps as completedReps,\n        ea.hold as completedHold,\n        ea.duration as completedDuration,\n        ea.weight as completedWeight,\n        ea.rpe as completedRpe,\n        ea.thr as completedThr,\n        ea.painLevel as painLevel,\n        e.equipment as equipment,\n        COALESCE(lv.localThumbnailUri, e.thumbnailUrl) as thumbnailUrl,\n        COALESCE(lv.localPath, e.videoUrl) as videoUrl,\n        ea.id as exerciseActionId,\n        pe.number as number,\n        pe.program_id as programId\n    FROM program_exercises pe\n    INNER JOIN exercises e ON pe.exercise_id = e.id\n    LEFT JOIN exercise_actions ea ON ea.program_exercise_id = pe.id\n    LEFT JOIN local_videos lv ON e.id = lv.remote_exercise_id", "CREATE VIEW `SurveyInfo` AS SELECT\n    survey.id as surveyId,\n    entry.id as entryId,\n    survey.providerName as providerName,\n    (SELECT number FROM survey_questions as q WHERE q.survey_id = survey.id ORDER BY number DESC LIMIT 1) as lastQuestionNumber,\n    (SELECT number FROM survey_questions as q WHERE q.survey_id = survey.id AND q.number NOT IN (SELECT question_number FROM survey_answer_entries as sae WHERE sae.survey_entry_id = entry.id) ORDER BY number ASC LIMIT 1) as firstUnanswered\n    FROM surveys as survey\n    JOIN survey_entries as entry ON entry.survey_id = survey.id");
                // The second view batch completes the eight views, in the same order in which
                // dropAllTables removes them.
                SqlExecutor.execute(_db, "CREATE VIEW `QuestionDetails` AS SELECT \n            sq.id as id,\n            sq.content as content,\n            sq.number as number,\n            sq.survey_id as surveyId,\n            se.id as entryId,\n            sae.answerNumber as answerNumber\n            FROM survey_questions sq\n            LEFT JOIN survey_entries se ON sq.survey_id = se.survey_id\n            LEFT JOIN survey_answer_entries sae ON sae.question_number = sq.number AND sae.survey_entry_id = se.id", "CREATE VIEW `educational_content` AS SELECT\n        ea.id as id,\n        ea.educationalAttachmentId as educational_attachment_id,\n        COALESCE(la.attachmentUrl, ea.attachmentUrl) as attachment_uri,\n        COALESCE(la.thumbnailUrl, ea.thumbnailUrl) as attachment_thumb,\n        ea.title as title,\n        ea.program_id as program_id,\n        ea.displayAt as display_at,\n        ea.seen as seen,\n        ea.type as type\n        FROM\n        educational_attachments as ea\n        LEFT JOIN local_attachments as la ON la.remote_attachment_id = ea.id", "CREATE VIEW `MessageView` AS SELECT\n        messages.id as id,\n        content,\n        painAlert,\n        incoming,\n        createdAt,\n        exercises.name as title,\n        exercises.thumbnailUrl as thumbnailUri,\n        messages.feedbackForDate as feedbackForDate,\n        messages.program_exercise_id as programExerciseId,\n        messages.senderName as senderName\n        FROM messages\n        LEFT JOIN program_exercises ON messages.program_exercise_id = program_exercises.id\n        LEFT JOIN exercises ON program_exercises.exercise_id = exercises.id\n        ORDER BY createdAt ASC", "CREATE VIEW `PendingSurvey` AS SELECT\n    entry.id as entryId,\n    survey.id as surveyId,\n    survey.title as title,\n    survey.programId as programId,\n    entry.planned_date as plannedDate,\n    entry.completedAt as completedAt,\n    entry.mandatory as mandatory\n    FROM surveys as survey\n    JOIN survey_entries as entry ON entry.survey_id = survey.id");
                // room_master_table holds the identity hash Room checks when a file is opened. It
                // is not part of the app schema, so it is absent from the tracker, from
                // dropAllTables and from clearAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 carries the identity hash. It must equal the first hash string passed to
                // RoomOpenHelper after this delegate, or opening the file fails Room's identity
                // check. INSERT OR REPLACE keeps a single row even if this statement runs twice.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fb91da2972ef601368666455f2ac0aa')");
            }

            // Drops every table and view, then notifies builder callbacks of the destructive
            // migration. After this, RoomOpenHelper recreates everything through createAllTables.
            // IF EXISTS on every statement means a missing object is skipped rather than raising
            // an error, so a partly built file can still be cleared.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `programs`", "DROP TABLE IF EXISTS `program_exercises`", "DROP TABLE IF EXISTS `exercises`", "DROP TABLE IF EXISTS `exercise_actions`");
                SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `educational_attachments`", "DROP TABLE IF EXISTS `messages`", "DROP TABLE IF EXISTS `surveys`", "DROP TABLE IF EXISTS `survey_questions`");
                SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `survey_answers`", "DROP TABLE IF EXISTS `survey_entries`", "DROP TABLE IF EXISTS `survey_answer_entries`", "DROP TABLE IF EXISTS `local_videos`");
                // The last three tables are dropped together with the first view. Views are
                // removed only after all tables are gone.
                SqlExecutor.execute(_db, "DROP TABLE IF EXISTS `local_attachments`", "DROP TABLE IF EXISTS `barriers`", "DROP TABLE IF EXISTS `int_vals`", "DROP VIEW IF EXISTS `ProgramSummary`");
                SqlExecutor.execute(_db, "DROP VIEW IF EXISTS `ProgramDayExercise`", "DROP VIEW IF EXISTS `ProgramExerciseDetail`", "DROP VIEW IF EXISTS `SurveyInfo`", "DROP VIEW IF EXISTS `QuestionDetails`");
                _db.execSQL("DROP VIEW IF EXISTS `educational_content`");
                _db.execSQL("DROP VIEW IF EXISTS `MessageView`");
                _db.execSQL("DROP VIEW IF EXISTS `PendingSurvey`");
                // mCallbacks is RoomDatabase's list of callbacks added on the builder. It is null
                // when none were added, hence the check. The size is read once before the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file and only forwards to the builder
            // callbacks, for example to seed initial rows.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time a connection opens, after any create or migrate step.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first, so RoomDatabase methods used by the tracker and by
                // callbacks already see this connection.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes any FTS synchronization triggers before migrations run. This schema declares
            // no FTS tables, so there is nothing to restore afterwards, which is why onPostMigrate
            // is empty.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the live schema with the expected one, table by table and then view by
            // view. It returns on the first difference, with a message showing both forms, so
            // later objects are not checked once one fails. RoomOpenHelper turns a false result
            // into an exception, so a migration that misses a column, index or foreign key stops
            // the database from opening.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // TableInfo.Column takes the name, the type affinity, the not-null flag, the
                // primary-key position (1 for id, 0 otherwise), the default value and the origin.
                // The map is sized to the 23 columns of programs. Nullability must mirror the
                // CREATE statement: programId has no NOT NULL there, so its flag is false here.
                final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(23);
                _columnsPrograms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("programId", new TableInfo.Column("programId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("endedAt", new TableInfo.Column("endedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("totalWeeks", new TableInfo.Column("totalWeeks", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("accessCode", new TableInfo.Column("accessCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("sortingIndex", new TableInfo.Column("sortingIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("adherenceTracking", new TableInfo.Column("adherenceTracking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("painLevelTracking", new TableInfo.Column("painLevelTracking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("temporary", new TableInfo.Column("temporary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("additionalComments", new TableInfo.Column("additionalComments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("practiceLogoUrl", new TableInfo.Column("practiceLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("hasSurveys", new TableInfo.Column("hasSurveys", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("selfAssigned", new TableInfo.Column("selfAssigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("canConverse", new TableInfo.Column("canConverse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("patientId", new TableInfo.Column("patientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("providerId", new TableInfo.Column("providerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("firebaseProviderId", new TableInfo.Column("firebaseProviderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrograms.put("serverEnv", new TableInfo.Column("serverEnv", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // programs has no foreign keys and no indices, so both sets are empty. If an index
                // were added to this table in the file, the comparison would fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
                // TableInfo.read loads the actual columns, foreign keys and indices of the table
                // from the open file.
                final TableInfo _existingPrograms = TableInfo.read(_db, "programs");
                // equals compares the name, columns and foreign keys, and compares indices when
                // both sides carry them. The failure message starts with the table name and its
                // entity class.
                if (!_infoPrograms.equals(_existingPrograms)) {
                    return new RoomOpenHelper.ValidationResult(false, "programs(com.lantalia.valtarel.core.db.entities.Program).\n"
                            + " Expected:\n" + _infoPrograms + "\n"
                            + " Found:\n" + _existingPrograms);
                }
                // The 19 columns of program_exercises. seen and heartRate are nullable INTEGERs,
                // while reps, sets, week and number are required, matching the NOT NULL markers in
                // the DDL.
                final HashMap<String, TableInfo.Column> _columnsProgramExercises = new HashMap<String, TableInfo.Column>(19);
                _columnsProgramExercises.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("programExerciseId", new TableInfo.Column("programExerciseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("additionalInstructions", new TableInfo.Column("additionalInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("reps", new TableInfo.Column("reps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("sets", new TableInfo.Column("sets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("hold", new TableInfo.Column("hold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("rpe", new TableInfo.Column("rpe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("thr", new TableInfo.Column("thr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("seen", new TableInfo.Column("seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("exercise_id", new TableInfo.Column("exercise_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProgramExercises.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The ForeignKey arguments are the parent table, the ON DELETE action, the ON
                // UPDATE action, the child columns and the parent columns. Both keys here expect
                // CASCADE on delete, as the DDL declares.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProgramExercises = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysProgramExercises.add(new TableInfo.ForeignKey("programs", "CASCADE", "NO ACTION", Arrays.asList("program_id"), Arrays.asList("id")));
                _foreignKeysProgramExercises.add(new TableInfo.ForeignKey("exercises", "CASCADE", "NO ACTION", Arrays.asList("exercise_id"), Arrays.asList("id")));
                // Both indexes are non-unique (false), so several program exercises may share one
                // exercise and date.
                final HashSet<TableInfo.Index> _indicesProgramExercises = new HashSet<TableInfo.Index>(2);
                _indicesProgramExercises.add(new TableInfo.Index("index_program_exercises_exercise_id_date", false, Arrays.asList("exercise_id", "date")));
                _indicesProgramExercises.add(new TableInfo.Index("index_program_exercises_program_id", false, Arrays.asList("program_id")));
                final TableInfo _infoProgramExercises = new TableInfo("program_exercises", _columnsProgramExercises, _foreignKeysProgramExercises, _indicesProgramExercises);
                final TableInfo _existingProgramExercises = TableInfo.read(_db, "program_exercises");
                if (!_infoProgramExercises.equals(_existingProgramExercises)) {
                    return new RoomOpenHelper.ValidationResult(false, "program_exercises(com.lantalia.valtarel.core.db.entities.ProgramExercise).\n"
                            + " Expected:\n" + _infoProgramExercises + "\n"
                            + " Found:\n" + _existingProgramExercises);
                }
                // exercises have a non-unique index on exercise_id and no foreign keys. Other
                // tables refer to them by their local id: program_exercises through exercise_id,
                // and local_videos through remote_exercise_id in the views' joins.
                final HashMap<String, TableInfo.Column> _columnsExercises = new HashMap<String, TableInfo.Column>(12);
                _columnsExercises.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("exercise_id", new TableInfo.Column("exercise_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("equipment", new TableInfo.Column("equipment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("staticImageUrl", new TableInfo.Column("staticImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExercises.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExercises = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExercises = new HashSet<TableInfo.Index>(1);
                _indicesExercises.add(new TableInfo.Index("index_exercises_exercise_id", false, Arrays.asList("exercise_id")));
                final TableInfo _infoExercises = new TableInfo("exercises", _columnsExercises, _foreignKeysExercises, _indicesExercises);
                final TableInfo _existingExercises = TableInfo.read(_db, "exercises");
                if (!_infoExercises.equals(_existingExercises)) {
                    return new RoomOpenHelper.ValidationResult(false, "exercises(com.lantalia.valtarel.core.db.entities.Exercise).\n"
                            + " Expected:\n" + _infoExercises + "\n"
                            + " Found:\n" + _existingExercises);
                }
                // The 17 columns of exercise_actions. percentage is required, and it feeds
                // ProgramSummary's adherence sum and the percentage columns of the day and detail
                // views.
                final HashMap<String, TableInfo.Column> _columnsExerciseActions = new HashMap<String, TableInfo.Column>(17);
                _columnsExerciseActions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("exerciseActionId", new TableInfo.Column("exerciseActionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("thr", new TableInfo.Column("thr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("hold", new TableInfo.Column("hold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("feedback", new TableInfo.Column("feedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("painLevel", new TableInfo.Column("painLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("reps", new TableInfo.Column("reps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("rpe", new TableInfo.Column("rpe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("sets", new TableInfo.Column("sets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("percentage", new TableInfo.Column("percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("program_exercise_id", new TableInfo.Column("program_exercise_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExerciseActions.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseActions = new HashSet<TableInfo.ForeignKey>(1);
                // Cascade from program_exercises: removing a scheduled exercise removes its
                // recorded actions.
                _foreignKeysExerciseActions.add(new TableInfo.ForeignKey("program_exercises", "CASCADE", "NO ACTION", Arrays.asList("program_exercise_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesExerciseActions = new HashSet<TableInfo.Index>(1);
                _indicesExerciseActions.add(new TableInfo.Index("index_exercise_actions_program_exercise_id", false, Arrays.asList("program_exercise_id")));
                final TableInfo _infoExerciseActions = new TableInfo("exercise_actions", _columnsExerciseActions, _foreignKeysExerciseActions, _indicesExerciseActions);
                final TableInfo _existingExerciseActions = TableInfo.read(_db, "exercise_actions");
                if (!_infoExerciseActions.equals(_existingExerciseActions)) {
                    return new RoomOpenHelper.ValidationResult(false, "exercise_actions(com.lantalia.valtarel.core.db.entities.ExerciseAction).\n"
                            + " Expected:\n" + _infoExerciseActions + "\n"
                            + " Found:\n" + _existingExerciseActions);
                }
                // educational_attachments require title, type, thumbnailUrl and attachmentUrl.
                // attachmentDuration is a REAL here and in local_attachments, so the affinity
                // string must stay REAL in both maps.
                final HashMap<String, TableInfo.Column> _columnsEducationalAttachments = new HashMap<String, TableInfo.Column>(15);
                _columnsEducationalAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("educationalAttachmentId", new TableInfo.Column("educationalAttachmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("displayAt", new TableInfo.Column("displayAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("attachmentName", new TableInfo.Column("attachmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("attachmentSize", new TableInfo.Column("attachmentSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("attachmentDuration", new TableInfo.Column("attachmentDuration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEducationalAttachments.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEducationalAttachments = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEducationalAttachments.add(new TableInfo.ForeignKey("programs", "CASCADE", "NO ACTION", Arrays.asList("program_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEducationalAttachments = new HashSet<TableInfo.Index>(1);
                _indicesEducationalAttachments.add(new TableInfo.Index("index_educational_attachments_program_id", false, Arrays.asList("program_id")));
                final TableInfo _infoEducationalAttachments = new TableInfo("educational_attachments", _columnsEducationalAttachments, _foreignKeysEducationalAttachments, _indicesEducationalAttachments);
                final TableInfo _existingEducationalAttachments = TableInfo.read(_db, "educational_attachments");
                if (!_infoEducationalAttachments.equals(_existingEducationalAttachments)) {
                    return new RoomOpenHelper.ValidationResult(false, "educational_attachments(com.lantalia.valtarel.core.db.entities.EducationalAttachment).\n"
                            + " Expected:\n" + _infoEducationalAttachments + "\n"
                            + " Found:\n" + _existingEducationalAttachments);
                }
                // program_exercise_id is the only nullable foreign-key column among these tables,
                // because its SET NULL action writes NULL into it.
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(12);
                _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("feedbackForDate", new TableInfo.Column("feedbackForDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("painAlert", new TableInfo.Column("painAlert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("incoming", new TableInfo.Column("incoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("program_exercise_id", new TableInfo.Column("program_exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(1);
                // The expected delete action is the exact string SET NULL. CASCADE here would no
                // longer match the DDL and would fail validation.
                _foreignKeysMessages.add(new TableInfo.ForeignKey("program_exercises", "SET NULL", "NO ACTION", Arrays.asList("program_exercise_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
                _indicesMessages.add(new TableInfo.Index("index_messages_program_exercise_id", false, Arrays.asList("program_exercise_id")));
                final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                final TableInfo _existingMessages = TableInfo.read(_db, "messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.lantalia.valtarel.core.db.entities.Message).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // surveys have no foreign keys and no indices. programId is a plain required
                // INTEGER, not a reference to programs, so deleting a program does not remove its
                // surveys.
                final HashMap<String, TableInfo.Column> _columnsSurveys = new HashMap<String, TableInfo.Column>(13);
                _columnsSurveys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("accessCode", new TableInfo.Column("accessCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("surveyId", new TableInfo.Column("surveyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("closed", new TableInfo.Column("closed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("surveyType", new TableInfo.Column("surveyType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("lastEntryDate", new TableInfo.Column("lastEntryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveys.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSurveys = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSurveys = new TableInfo("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
                final TableInfo _existingSurveys = TableInfo.read(_db, "surveys");
                if (!_infoSurveys.equals(_existingSurveys)) {
                    return new RoomOpenHelper.ValidationResult(false, "surveys(com.lantalia.valtarel.core.db.entities.Survey).\n"
                            + " Expected:\n" + _infoSurveys + "\n"
                            + " Found:\n" + _existingSurveys);
                }
                // The six columns of survey_questions. The unique index on (survey_id, number) is
                // the target of the composite key in survey_answers.
                final HashMap<String, TableInfo.Column> _columnsSurveyQuestions = new HashMap<String, TableInfo.Column>(6);
                _columnsSurveyQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyQuestions.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyQuestions.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyQuestions.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyQuestions.put("survey_id", new TableInfo.Column("survey_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyQuestions.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestions = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSurveyQuestions.add(new TableInfo.ForeignKey("surveys", "CASCADE", "NO ACTION", Arrays.asList("survey_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSurveyQuestions = new HashSet<TableInfo.Index>(1);
                // true marks the index as unique. A non-unique index on the same columns would
                // fail this comparison.
                _indicesSurveyQuestions.add(new TableInfo.Index("index_survey_questions_survey_id_number", true, Arrays.asList("survey_id", "number")));
                final TableInfo _infoSurveyQuestions = new TableInfo("survey_questions", _columnsSurveyQuestions, _foreignKeysSurveyQuestions, _indicesSurveyQuestions);
                final TableInfo _existingSurveyQuestions = TableInfo.read(_db, "survey_questions");
                if (!_infoSurveyQuestions.equals(_existingSurveyQuestions)) {
                    return new RoomOpenHelper.ValidationResult(false, "survey_questions(com.lantalia.valtarel.core.db.entities.SurveyQuestion).\n"
                            + " Expected:\n" + _infoSurveyQuestions + "\n"
                            + " Found:\n" + _existingSurveyQuestions);
                }
                // The seven columns of survey_answers. survey_question_number holds a question's
                // number, not its row id, as the composite key below requires.
                final HashMap<String, TableInfo.Column> _columnsSurveyAnswers = new HashMap<String, TableInfo.Column>(7);
                _columnsSurveyAnswers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswers.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswers.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswers.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswers.put("survey_id", new TableInfo.Column("survey_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswers.put("survey_question_number", new TableInfo.Column("survey_question_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswers.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyAnswers = new HashSet<TableInfo.ForeignKey>(1);
                // Composite key: the two column lists pair survey_id with survey_id and
                // survey_question_number with number, in order. Swapping the order in either list
                // would describe a different key.
                _foreignKeysSurveyAnswers.add(new TableInfo.ForeignKey("survey_questions", "CASCADE", "NO ACTION", Arrays.asList("survey_id", "survey_question_number"), Arrays.asList("survey_id", "number")));
                final HashSet<TableInfo.Index> _indicesSurveyAnswers = new HashSet<TableInfo.Index>(1);
                _indicesSurveyAnswers.add(new TableInfo.Index("index_survey_answers_survey_id_survey_question_number_number", true, Arrays.asList("survey_id", "survey_question_number", "number")));
                final TableInfo _infoSurveyAnswers = new TableInfo("survey_answers", _columnsSurveyAnswers, _foreignKeysSurveyAnswers, _indicesSurveyAnswers);
                final TableInfo _existingSurveyAnswers = TableInfo.read(_db, "survey_answers");
                if (!_infoSurveyAnswers.equals(_existingSurveyAnswers)) {
                    return new RoomOpenHelper.ValidationResult(false, "survey_answers(com.lantalia.valtarel.core.db.entities.SurveyAnswer).\n"
                            + " Expected:\n" + _infoSurveyAnswers + "\n"
                            + " Found:\n" + _existingSurveyAnswers);
                }
                // The eight columns of survey_entries. planned_date is required because the unique
                // index below includes it.
                final HashMap<String, TableInfo.Column> _columnsSurveyEntries = new HashMap<String, TableInfo.Column>(8);
                _columnsSurveyEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntries.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntries.put("planned_date", new TableInfo.Column("planned_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntries.put("completedAt", new TableInfo.Column("completedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntries.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntries.put("survey_id", new TableInfo.Column("survey_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntries.put("mandatory", new TableInfo.Column("mandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntries.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyEntries = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSurveyEntries.add(new TableInfo.ForeignKey("surveys", "CASCADE", "NO ACTION", Arrays.asList("survey_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSurveyEntries = new HashSet<TableInfo.Index>(2);
                _indicesSurveyEntries.add(new TableInfo.Index("index_survey_entries_survey_id", false, Arrays.asList("survey_id")));
                // The second index is unique, while the survey_id index is not, matching the DDL.
                _indicesSurveyEntries.add(new TableInfo.Index("index_survey_entries_planned_date_survey_id", true, Arrays.asList("planned_date", "survey_id")));
                final TableInfo _infoSurveyEntries = new TableInfo("survey_entries", _columnsSurveyEntries, _foreignKeysSurveyEntries, _indicesSurveyEntries);
                final TableInfo _existingSurveyEntries = TableInfo.read(_db, "survey_entries");
                if (!_infoSurveyEntries.equals(_existingSurveyEntries)) {
                    return new RoomOpenHelper.ValidationResult(false, "survey_entries(com.lantalia.valtarel.core.db.entities.SurveyEntry).\n"
                            + " Expected:\n" + _infoSurveyEntries + "\n"
                            + " Found:\n" + _existingSurveyEntries);
                }
                // The six columns of survey_answer_entries. question_number is matched to
                // survey_questions.number only by the views' joins, not by a foreign key. The only
                // foreign key here is survey_entry_id.
                final HashMap<String, TableInfo.Column> _columnsSurveyAnswerEntries = new HashMap<String, TableInfo.Column>(6);
                _columnsSurveyAnswerEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswerEntries.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswerEntries.put("question_number", new TableInfo.Column("question_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswerEntries.put("answerNumber", new TableInfo.Column("answerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswerEntries.put("survey_entry_id", new TableInfo.Column("survey_entry_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyAnswerEntries.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyAnswerEntries = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSurveyAnswerEntries.add(new TableInfo.ForeignKey("survey_entries", "CASCADE", "NO ACTION", Arrays.asList("survey_entry_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSurveyAnswerEntries = new HashSet<TableInfo.Index>(1);
                _indicesSurveyAnswerEntries.add(new TableInfo.Index("index_survey_answer_entries_survey_entry_id_question_number", true, Arrays.asList("survey_entry_id", "question_number")));
                final TableInfo _infoSurveyAnswerEntries = new TableInfo("survey_answer_entries", _columnsSurveyAnswerEntries, _foreignKeysSurveyAnswerEntries, _indicesSurveyAnswerEntries);
                final TableInfo _existingSurveyAnswerEntries = TableInfo.read(_db, "survey_answer_entries");
                if (!_infoSurveyAnswerEntries.equals(_existingSurveyAnswerEntries)) {
                    return new RoomOpenHelper.ValidationResult(false, "survey_answer_entries(com.lantalia.valtarel.core.db.entities.SurveyAnswerEntry).\n"
                            + " Expected:\n" + _infoSurveyAnswerEntries + "\n"
                            + " Found:\n" + _existingSurveyAnswerEntries);
                }
                // remote_exercise_id carries primary-key position 1, as its PRIMARY KEY clause
                // declares. There is no id column. isHd is the only required flag.
                final HashMap<String, TableInfo.Column> _columnsLocalVideos = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalVideos.put("remote_exercise_id", new TableInfo.Column("remote_exercise_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("remotePath", new TableInfo.Column("remotePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("remoteId", new TableInfo.Column("remoteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("remoteThumbnailUri", new TableInfo.Column("remoteThumbnailUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("localThumbnailUri", new TableInfo.Column("localThumbnailUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalVideos.put("isHd", new TableInfo.Column("isHd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideos = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalVideos = new HashSet<TableInfo.Index>(1);
                _indicesLocalVideos.add(new TableInfo.Index("index_local_videos_remote_exercise_id", false, Arrays.asList("remote_exercise_id")));
                final TableInfo _infoLocalVideos = new TableInfo("local_videos", _columnsLocalVideos, _foreignKeysLocalVideos, _indicesLocalVideos);
                final TableInfo _existingLocalVideos = TableInfo.read(_db, "local_videos");
                if (!_infoLocalVideos.equals(_existingLocalVideos)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_videos(com.lantalia.valtarel.core.db.entities.LocalVideo).\n"
                            + " Expected:\n" + _infoLocalVideos + "\n"
                            + " Found:\n" + _existingLocalVideos);
                }
                // local_attachments mirror the attachment columns of educational_attachments,
                // keyed by remote_attachment_id, with no foreign keys.
                final HashMap<String, TableInfo.Column> _columnsLocalAttachments = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalAttachments.put("remote_attachment_id", new TableInfo.Column("remote_attachment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("attachmentName", new TableInfo.Column("attachmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("attachmentSize", new TableInfo.Column("attachmentSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachments.put("attachmentDuration", new TableInfo.Column("attachmentDuration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAttachments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalAttachments = new HashSet<TableInfo.Index>(1);
                _indicesLocalAttachments.add(new TableInfo.Index("index_local_attachments_remote_attachment_id", false, Arrays.asList("remote_attachment_id")));
                final TableInfo _infoLocalAttachments = new TableInfo("local_attachments", _columnsLocalAttachments, _foreignKeysLocalAttachments, _indicesLocalAttachments);
                final TableInfo _existingLocalAttachments = TableInfo.read(_db, "local_attachments");
                if (!_infoLocalAttachments.equals(_existingLocalAttachments)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_attachments(com.lantalia.valtarel.core.db.entities.LocalAttachment).\n"
                            + " Expected:\n" + _infoLocalAttachments + "\n"
                            + " Found:\n" + _existingLocalAttachments);
                }
                // Positions 1, 2 and 3 record the order of the composite key, matching PRIMARY
                // KEY(localId, entityName, remoteId) in the DDL.
                final HashMap<String, TableInfo.Column> _columnsBarriers = new HashMap<String, TableInfo.Column>(3);
                _columnsBarriers.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarriers.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarriers.put("remoteId", new TableInfo.Column("remoteId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBarriers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBarriers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBarriers = new TableInfo("barriers", _columnsBarriers, _foreignKeysBarriers, _indicesBarriers);
                final TableInfo _existingBarriers = TableInfo.read(_db, "barriers");
                if (!_infoBarriers.equals(_existingBarriers)) {
                    return new RoomOpenHelper.ValidationResult(false, "barriers(com.lantalia.valtarel.core.db.entities.barrier.Barrier).\n"
                            + " Expected:\n" + _infoBarriers + "\n"
                            + " Found:\n" + _existingBarriers);
                }
                // int_vals holds one required INTEGER column, i, which is also its primary key.
                final HashMap<String, TableInfo.Column> _columnsIntVals = new HashMap<String, TableInfo.Column>(1);
                _columnsIntVals.put("i", new TableInfo.Column("i", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIntVals = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIntVals = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIntVals = new TableInfo("int_vals", _columnsIntVals, _foreignKeysIntVals, _indicesIntVals);
                final TableInfo _existingIntVals = TableInfo.read(_db, "int_vals");
                if (!_infoIntVals.equals(_existingIntVals)) {
                    return new RoomOpenHelper.ValidationResult(false, "int_vals(com.lantalia.valtarel.core.db.helper.IntVal).\n"
                            + " Expected:\n" + _infoIntVals + "\n"
                            + " Found:\n" + _existingIntVals);
                }
                // ViewInfo.read fetches the stored CREATE VIEW text, and equality is by name and
                // SQL. The EXISTS columns are 0 or 1. Adherence is an integer division of the
                // summed action percentages by the program's count of program exercises. With
                // actions of 100 and 50 and four program exercises, it is 150/4 = 37. With no
                // program exercises the division by zero yields NULL in SQLite; with no actions
                // the SUM is NULL, so adherence is also NULL.
                final ViewInfo _infoProgramSummaryView = new ViewInfo("ProgramSummary", "CREATE VIEW `ProgramSummary` AS SELECT\n        accessCode as accessCode,\n        `temporary` as isTemporary,\n        EXISTS (SELECT 1 FROM program_exercises peb WHERE peb.program_id = p.id) as hasExercises,\n        EXISTS (SELECT 1 FROM educational_attachments eab WHERE eab.program_id = p.id) as hasEducationalContent,\n        canConverse,\n        adherenceTracking,\n        (SELECT (SELECT SUM(eaa.percentage) FROM exercise_actions eaa JOIN program_exercises pea ON eaa.program_exercise_id = pea.id WHERE pea.program_id = p.id)/(SELECT COUNT(*) FROM program_exercises pes WHERE pes.program_id = p.id)) as adherence,\n        p.startDate as start,\n        p.endDate as `end`,\n        downloadedAt,\n        hasSurveys,\n        updatedAt\n        FROM programs p");
                final ViewInfo _existingProgramSummaryView = ViewInfo.read(_db, "ProgramSummary");
                if (!_infoProgramSummaryView.equals(_existingProgramSummaryView)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProgramSummary(com.lantalia.valtarel.core.db.queryobjects.ProgramSummary).\n"
                            + " Expected:\n" + _infoProgramSummaryView + "\n"
                            + " Found:\n" + _existingProgramSummaryView);
                }
                // Day view: the INNER JOIN drops a program exercise whose exercise row is missing.
                // The LEFT JOINs keep one without actions or a local video, leaving percentage and
                // exerciseActionId NULL and taking the thumbnail from exercises. A program
                // exercise with two actions appears twice. The unqualified date and program_id
                // columns resolve to program_exercises, the only joined table that has them. Rows
                // are ordered by number.
                final ViewInfo _infoProgramDayExerciseView = new ViewInfo("ProgramDayExercise", "CREATE VIEW `ProgramDayExercise` AS SELECT\n            program_exercises.id as id,\n            exercises.name as title,\n            program_exercises.sets as sets,\n            program_exercises.reps as reps,\n            program_exercises.hold as hold,\n            exercise_actions.percentage as percentage,\n            COALESCE(local_videos.localThumbnailUri, exercises.thumbnailUrl) as thumbnailUrl,\n            date as date,\n            exercise_actions.id as exerciseActionId,\n            program_exercises.downloadedAt as downloadedAt,\n            program_id as programId\n        FROM program_exercises\n\t\tINNER JOIN exercises ON program_exercises.exercise_id = exercises.id\n        LEFT JOIN exercise_actions ON exercise_actions.program_exercise_id = program_exercises.id\n        LEFT JOIN local_videos ON exercises.id = local_videos.remote_exercise_id\n        ORDER BY program_exercises.number");
                final ViewInfo _existingProgramDayExerciseView = ViewInfo.read(_db, "ProgramDayExercise");
                if (!_infoProgramDayExerciseView.equals(_existingProgramDayExerciseView)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProgramDayExercise(com.lantalia.valtarel.core.db.queryobjects.ProgramDayExercise).\n"
                            + " Expected:\n" + _infoProgramDayExerciseView + "\n"
                            + " Found:\n" + _existingProgramDayExerciseView);
                }
                // Detail view: pairs planned values from program_exercises with recorded ones from
                // the action, renamed completedSets, completedReps and so on, plus painLevel. With
                // no action all of those are NULL. videoUrl is the local file path when a
                // local_videos row matches the exercise's local id, and otherwise the remote
                // videoUrl. It has no ORDER BY and exposes number instead.
                final ViewInfo _infoProgramExerciseDetailView = new ViewInfo("ProgramExerciseDetail", "CREATE VIEW `ProgramExerciseDetail` AS SELECT\n        pe.id as id,\n        pe.date as date,\n        e.name as title,\n        e.instructions as description,\n        pe.additionalInstructions as additionalInstructions,\n        pe.sets as sets,\n        pe.reps as reps,\n        pe.hold as hold,\n        pe.duration as duration,\n        pe.weight as weight,\n        pe.rpe as rpe,\n        pe.thr as thr,\n        ea.percentage as percentage,\n        ea.sets as completedSets,\n        ea.reps as completedReps,\n        ea.hold as completedHold,\n        ea.duration as completedDuration,\n        ea.weight as completedWeight,\n        ea.rpe as completedRpe,\n        ea.thr as completedThr,\n        ea.painLevel as painLevel,\n        e.equipment as equipment,\n        COALESCE(lv.localThumbnailUri, e.thumbnailUrl) as thumbnailUrl,\n        COALESCE(lv.localPath, e.videoUrl) as videoUrl,\n        ea.id as exerciseActionId,\n        pe.number as number,\n        pe.program_id as programId\n    FROM program_exercises pe\n    INNER JOIN exercises e ON pe.exercise_id = e.id\n    LEFT JOIN exercise_actions ea ON ea.program_exercise_id = pe.id\n    LEFT JOIN local_videos lv ON e.id = lv.remote_exercise_id");
                final ViewInfo _existingProgramExerciseDetailView = ViewInfo.read(_db, "ProgramExerciseDetail");
                if (!_infoProgramExerciseDetailView.equals(_existingProgramExerciseDetailView)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProgramExerciseDetail(com.lantalia.valtarel.core.db.queryobjects.ProgramExerciseDetail).\n"
                            + " Expected:\n" + _infoProgramExerciseDetailView + "\n"
                            + " Found:\n" + _existingProgramExerciseDetailView);
                }
                // One row per survey entry. lastQuestionNumber is the survey's highest question
                // number, and firstUnanswered is the lowest number with no stored answer for this
                // entry. With questions 1, 2 and 3 and answers to 1 and 3, they are 3 and 2. Once
                // all three are answered, firstUnanswered is NULL, and a survey without questions
                // gives NULL for both.
                final ViewInfo _infoSurveyInfoView = new ViewInfo("SurveyInfo", "CREATE VIEW `SurveyInfo` AS SELECT\n    survey.id as surveyId,\n    entry.id as entryId,\n    survey.providerName as providerName,\n    (SELECT number FROM survey_questions as q WHERE q.survey_id = survey.id ORDER BY number DESC LIMIT 1) as lastQuestionNumber,\n    (SELECT number FROM survey_questions as q WHERE q.survey_id = survey.id AND q.number NOT IN (SELECT question_number FROM survey_answer_entries as sae WHERE sae.survey_entry_id = entry.id) ORDER BY number ASC LIMIT 1) as firstUnanswered\n    FROM surveys as survey\n    JOIN survey_entries as entry ON entry.survey_id = survey.id");
                final ViewInfo _existingSurveyInfoView = ViewInfo.read(_db, "SurveyInfo");
                if (!_infoSurveyInfoView.equals(_existingSurveyInfoView)) {
                    return new RoomOpenHelper.ValidationResult(false, "SurveyInfo(com.lantalia.valtarel.core.db.queryobjects.SurveyInfo).\n"
                            + " Expected:\n" + _infoSurveyInfoView + "\n"
                            + " Found:\n" + _existingSurveyInfoView);
                }
                // Pairs every question with every entry of its survey: three questions and two
                // entries give six rows, with answerNumber NULL wherever no answer is stored. A
                // survey with no entries still yields one row per question, with entryId NULL.
                final ViewInfo _infoQuestionDetailsView = new ViewInfo("QuestionDetails", "CREATE VIEW `QuestionDetails` AS SELECT \n            sq.id as id,\n            sq.content as content,\n            sq.number as number,\n            sq.survey_id as surveyId,\n            se.id as entryId,\n            sae.answerNumber as answerNumber\n            FROM survey_questions sq\n            LEFT JOIN survey_entries se ON sq.survey_id = se.survey_id\n            LEFT JOIN survey_answer_entries sae ON sae.question_number = sq.number AND sae.survey_entry_id = se.id");
                final ViewInfo _existingQuestionDetailsView = ViewInfo.read(_db, "QuestionDetails");
                if (!_infoQuestionDetailsView.equals(_existingQuestionDetailsView)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuestionDetails(com.lantalia.valtarel.core.db.queryobjects.QuestionDetails).\n"
                            + " Expected:\n" + _infoQuestionDetailsView + "\n"
                            + " Found:\n" + _existingQuestionDetailsView);
                }
                // The attachment URL and thumbnail come from local_attachments when a row's
                // remote_attachment_id equals the attachment's local id, and otherwise from
                // educational_attachments. Columns are exposed in snake case, such as
                // attachment_uri and display_at, which query objects must use.
                final ViewInfo _infoEducationalContentView = new ViewInfo("educational_content", "CREATE VIEW `educational_content` AS SELECT\n        ea.id as id,\n        ea.educationalAttachmentId as educational_attachment_id,\n        COALESCE(la.attachmentUrl, ea.attachmentUrl) as attachment_uri,\n        COALESCE(la.thumbnailUrl, ea.thumbnailUrl) as attachment_thumb,\n        ea.title as title,\n        ea.program_id as program_id,\n        ea.displayAt as display_at,\n        ea.seen as seen,\n        ea.type as type\n        FROM\n        educational_attachments as ea\n        LEFT JOIN local_attachments as la ON la.remote_attachment_id = ea.id");
                final ViewInfo _existingEducationalContentView = ViewInfo.read(_db, "educational_content");
                if (!_infoEducationalContentView.equals(_existingEducationalContentView)) {
                    return new RoomOpenHelper.ValidationResult(false, "educational_content(com.lantalia.valtarel.core.db.queryobjects.EducationalContent).\n"
                            + " Expected:\n" + _infoEducationalContentView + "\n"
                            + " Found:\n" + _existingEducationalContentView);
                }
                // The LEFT JOINs keep messages that have no program exercise, with title and
                // thumbnailUri NULL. Rows are ordered by createdAt, a TEXT column, so the order is
                // by string comparison.
                final ViewInfo _infoMessageViewView = new ViewInfo("MessageView", "CREATE VIEW `MessageView` AS SELECT\n        messages.id as id,\n        content,\n        painAlert,\n        incoming,\n        createdAt,\n        exercises.name as title,\n        exercises.thumbnailUrl as thumbnailUri,\n        messages.feedbackForDate as feedbackForDate,\n        messages.program_exercise_id as programExerciseId,\n        messages.senderName as senderName\n        FROM messages\n        LEFT JOIN program_exercises ON messages.program_exercise_id = program_exercises.id\n        LEFT JOIN exercises ON program_exercises.exercise_id = exercises.id\n        ORDER BY createdAt ASC");
                final ViewInfo _existingMessageViewView = ViewInfo.read(_db, "MessageView");
                if (!_infoMessageViewView.equals(_existingMessageViewView)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageView(com.lantalia.valtarel.core.db.queryobjects.MessageView).\n"
                            + " Expected:\n" + _infoMessageViewView + "\n"
                            + " Found:\n" + _existingMessageViewView);
                }
                // One row per survey entry, completed or not, because the view does not filter on
                // completedAt. Surveys without entries do not appear, because this is an inner
                // join.
                final ViewInfo _infoPendingSurveyView = new ViewInfo("PendingSurvey", "CREATE VIEW `PendingSurvey` AS SELECT\n    entry.id as entryId,\n    survey.id as surveyId,\n    survey.title as title,\n    survey.programId as programId,\n    entry.planned_date as plannedDate,\n    entry.completedAt as completedAt,\n    entry.mandatory as mandatory\n    FROM surveys as survey\n    JOIN survey_entries as entry ON entry.survey_id = survey.id");
                final ViewInfo _existingPendingSurveyView = ViewInfo.read(_db, "PendingSurvey");
                if (!_infoPendingSurveyView.equals(_existingPendingSurveyView)) {
                    return new RoomOpenHelper.ValidationResult(false, "PendingSurvey(com.lantalia.valtarel.core.db.queryobjects.PendingSurvey).\n"
                            + " Expected:\n" + _infoPendingSurveyView + "\n"
                            + " Found:\n" + _existingPendingSurveyView);
                }
                // Reached only when every table and every view matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0fb91da2972ef601368666455f2ac0aa", "c58b501d8132bf64a4f1191b37c0d352");
        // The SQLite configuration uses the builder's context and database name, and it registers
        // RoomOpenHelper as the callback, so the delegate's create, migrate and open handling runs
        // on this file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory from the builder's configuration chooses the SQLite implementation. The
        // helper it returns is the one getOpenHelper later hands out, as clearAllTables uses it.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row of every table in one transaction, foreign keys deferred to its end.
     */
    @Override
    public void clearAllTables() {
        // Room forbids this call on the main thread, and assertNotMainThread throws there unless
        // main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so other readers see either the old contents or
            // fully empty tables.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // With foreign keys on, deleting programs also cascades into program_exercises and
            // educational_attachments. The explicit deletes that follow clear whatever the
            // cascades leave, including tables without foreign keys.
            _db.execSQL("DELETE FROM `programs`");
            _db.execSQL("DELETE FROM `program_exercises`");
            _db.execSQL("DELETE FROM `exercises`");
            _db.execSQL("DELETE FROM `exercise_actions`");
            _db.execSQL("DELETE FROM `educational_attachments`");
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `surveys`");
            _db.execSQL("DELETE FROM `survey_questions`");
            _db.execSQL("DELETE FROM `survey_answers`");
            _db.execSQL("DELETE FROM `survey_entries`");
            _db.execSQL("DELETE FROM `survey_answer_entries`");
            _db.execSQL("DELETE FROM `local_videos`");
            _db.execSQL("DELETE FROM `local_attachments`");
            _db.execSQL("DELETE FROM `barriers`");
            _db.execSQL("DELETE FROM `int_vals`");
            // Marked successful only after all fifteen deletes. If any delete throws, this line is
            // skipped and endTransaction rolls everything back.
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends on both the success and the failure path.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead-log pages into the main file. The returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open, such as when clearAllTables was called from inside one. Otherwise it
            // rebuilds the file and releases the space freed by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps DAO types to the type converter classes each one needs. Every list is empty, so no
     * converter is required. Each getter's declared return type appears as a key, plus
     * ExerciseDaoBase, fifteen keys in all.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProgramSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExerciseSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProgramExerciseSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExerciseActionSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BarrierDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SurveyDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(QuestionSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SurveyAnswerSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TimelineRepository.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BaseSurveyEntryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EducationalAttachmentSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageSync.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExerciseDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(VideoDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AttachmentDaoBase.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. The unsynchronized read serves every call after the first.
     * Only while the field is still null does the method lock, check again and construct
     * MessageDaoImpl. The second check stops two threads that both saw null from creating two
     * instances.
     */
    @Override
    public MessageSync getMessageDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            // Every getter locks this same database instance. Creating one DAO therefore briefly
            // blocks the creation of any other, but it does not block getter calls whose field is
            // already set, since those return before the lock.
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MessageDaoImpl(this);
                }
                // The field is read inside the lock, so the caller receives the instance just
                // stored by this thread or by whichever thread got there first.
                return messageDao;
            }
        }
    }

    /**
     * Same lazy single instance pattern as getProgramDao, here with SurveyAnswerDaoImpl2.
     */
    @Override
    public BaseSurveyEntryDao getSurveyAnswerEntryDao() {
        if (surveyAnswerEntryDao != null) {
            return surveyAnswerEntryDao;
        } else {
            synchronized(this) {
                if(surveyAnswerEntryDao == null) {
                    surveyAnswerEntryDao = new SurveyAnswerDaoImpl2(this);
                }
                return surveyAnswerEntryDao;
            }
        }
    }

    /**
     * Builds one ProgramDaoImpl per database, passing this database, and the other getters follow
     * the same lazy pattern.
     */
    @Override
    public ProgramSync getProgramDao() {
        if (programDao != null) {
            return programDao;
        } else {
            synchronized(this) {
                if(programDao == null) {
                    programDao = new ProgramDaoImpl(this);
                }
                return programDao;
            }
        }
    }

    /**
     * One ProgramExerciseDaoImpl per database, created on first use under the shared lock.
     */
    @Override
    public ProgramExerciseSync getProgramExerciseDao() {
        if (programExerciseDao != null) {
            return programExerciseDao;
        } else {
            synchronized(this) {
                if(programExerciseDao == null) {
                    programExerciseDao = new ProgramExerciseDaoImpl(this);
                }
                return programExerciseDao;
            }
        }
    }

    /**
     * SurveyDao is both the declared type and the map key, while the instance is a SurveyDaoImpl.
     */
    @Override
    public SurveyDao getSurveyDao() {
        if (surveyDao != null) {
            return surveyDao;
        } else {
            synchronized(this) {
                if(surveyDao == null) {
                    surveyDao = new SurveyDaoImpl(this);
                }
                return surveyDao;
            }
        }
    }

    /**
     * Returns the single LocalVideoDao, exposed through its VideoDaoBase type.
     */
    @Override
    public VideoDaoBase getLocalVideoDao() {
        if (localVideoDao != null) {
            return localVideoDao;
        } else {
            synchronized(this) {
                if(localVideoDao == null) {
                    localVideoDao = new LocalVideoDao(this);
                }
                return localVideoDao;
            }
        }
    }

    /**
     * Returns the single SurveyQuestionDao, exposed as QuestionSync.
     */
    @Override
    public QuestionSync getSurveyQuestionDao() {
        if (surveyQuestionDao != null) {
            return surveyQuestionDao;
        } else {
            synchronized(this) {
                if(surveyQuestionDao == null) {
                    surveyQuestionDao = new SurveyQuestionDao(this);
                }
                return surveyQuestionDao;
            }
        }
    }

    /**
     * Returns the single SurveyAnswerDaoImpl as SurveyAnswerSync. It is separate from the
     * SurveyAnswerDaoImpl2 held in surveyAnswerEntryDao.
     */
    @Override
    public SurveyAnswerSync getSurveyAnswerDao() {
        if (surveyAnswerDao != null) {
            return surveyAnswerDao;
        } else {
            synchronized(this) {
                if(surveyAnswerDao == null) {
                    surveyAnswerDao = new SurveyAnswerDaoImpl(this);
                }
                return surveyAnswerDao;
            }
        }
    }

    /**
     * Same lazy single instance pattern, creating ExerciseActionDaoImpl once.
     */
    @Override
    public ExerciseActionSync getExerciseActionDao() {
        if (exerciseActionDao != null) {
            return exerciseActionDao;
        } else {
            synchronized(this) {
                if(exerciseActionDao == null) {
                    exerciseActionDao = new ExerciseActionDaoImpl(this);
                }
                return exerciseActionDao;
            }
        }
    }

    /**
     * Returns the single BarrierDao_Impl, the only DAO here built from the app.barrier package.
     */
    @Override
    public BarrierDao getBarrierDao() {
        if (barrierDao != null) {
            return barrierDao;
        } else {
            synchronized(this) {
                if(barrierDao == null) {
                    barrierDao = new BarrierDao_Impl(this);
                }
                return barrierDao;
            }
        }
    }

    /**
     * Returns the single EducationalDaoImpl, exposed as EducationalAttachmentSync.
     */
    @Override
    public EducationalAttachmentSync getEducationalAttachmentDao() {
        if (educationalAttachmentDao != null) {
            return educationalAttachmentDao;
        } else {
            synchronized(this) {
                if(educationalAttachmentDao == null) {
                    educationalAttachmentDao = new EducationalDaoImpl(this);
                }
                return educationalAttachmentDao;
            }
        }
    }

    /**
     * Returns the single SurveyEntryDao, exposed through the TimelineRepository type.
     */
    @Override
    public TimelineRepository getSurveyEntryDao() {
        if (surveyEntryDao != null) {
            return surveyEntryDao;
        } else {
            synchronized(this) {
                if(surveyEntryDao == null) {
                    surveyEntryDao = new SurveyEntryDao(this);
                }
                return surveyEntryDao;
            }
        }
    }

    /**
     * Returns the single LocalAttachmentDao, exposed through its AttachmentDaoBase type.
     */
    @Override
    public AttachmentDaoBase getLocalAttachmentDao() {
        if (localAttachmentDao != null) {
            return localAttachmentDao;
        } else {
            synchronized(this) {
                if(localAttachmentDao == null) {
                    localAttachmentDao = new LocalAttachmentDao(this);
                }
                return localAttachmentDao;
            }
        }
    }

    /**
     * Same lazy single instance pattern, creating ExerciseDaoImpl once.
     */
    @Override
    public ExerciseSync getExerciseDao() {
        if (exerciseDao != null) {
            return exerciseDao;
        } else {
            synchronized(this) {
                if(exerciseDao == null) {
                    exerciseDao = new ExerciseDaoImpl(this);
                }
                return exerciseDao;
            }
        }
    }
}
