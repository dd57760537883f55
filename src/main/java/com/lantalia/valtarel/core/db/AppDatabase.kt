/*
 * Gathers the app's local data-access objects behind one abstract RoomDatabase subclass; callers
 * get each store through a property instead of building it, and a concrete subclass has to supply
 * every one of them.
 */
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

abstract class AppDatabase : RoomDatabase() {
    /**
     * Property names and their types do not pair up by name (surveyEntryDao returns a
     * TimelineRepository, surveyAnswerEntryDao a BaseSurveyEntryDao), so match stores by type when
     * adding or renaming properties.
     */
    abstract val surveyEntryDao: TimelineRepository
    abstract val surveyAnswerEntryDao: BaseSurveyEntryDao
    abstract val surveyDao: SurveyDao
    abstract val surveyAnswerDao: SurveyAnswerSync
    abstract val programExerciseDao: ProgramExerciseSync
    abstract val programDao: ProgramSync
    abstract val messageDao: MessageSync
    abstract val localVideoDao: VideoDaoBase
    abstract val localAttachmentDao: AttachmentDaoBase
    abstract val exerciseDao: ExerciseSync
    abstract val exerciseActionDao: ExerciseActionSync
    abstract val educationalAttachmentDao: EducationalAttachmentSync
    abstract val barrierDao: BarrierDao
    abstract val surveyQuestionDao: QuestionSync
}
