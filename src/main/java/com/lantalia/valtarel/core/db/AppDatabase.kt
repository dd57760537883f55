package com.lantalia.valtarel.core.db

import androidx.room.RoomDatabase
import app.barrier.BarrierDao
import app.data.AttachmentDaoBase
import app.data.BaseSurveyEntryDao
import app.data.EducationalAttachmentSync
import app.data.ExerciseActionSync
import app.data.ExerciseSync
import app.data.MessageSync
import app.data.ProgramExerciseSync
import app.data.ProgramSync
import app.data.QuestionSync
import app.data.SurveyAnswerSync
import app.data.SurveyDao
import app.data.TimelineRepository
import app.data.VideoDaoBase

/**
 * Room generates the concrete subclass at build time. Each abstract property returns the DAO of
 * its declared type, so a caller finds a DAO by the property that carries that type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val syncDao: TimelineRepository
    abstract val tokenDao: BaseSurveyEntryDao
    abstract val noteDao: SurveyDao
    abstract val patientDao: SurveyAnswerSync
    abstract val deviceDao: ProgramExerciseSync
    abstract val profileDao: ProgramSync
    abstract val attachmentDao: MessageSync
    abstract val settingsDao: VideoDaoBase
    abstract val videoCallDao: AttachmentDaoBase
    abstract val surveyDao: ExerciseSync
    abstract val exerciseDao: ExerciseActionSync
    abstract val programDao: EducationalAttachmentSync
    abstract val messageDao: BarrierDao
    abstract val accountDao: QuestionSync
}
