package com.lantalia.valtarel.core.network.model

import android.net.Uri
import app.content.EducationalAttachment
import app.content.Exercise
import app.content.ExerciseAction
import app.content.Message2
import app.content.Program
import app.content.ProgramExercise
import app.content.Survey
import app.content.SurveyAnswer
import app.content.SurveyQuestion
import og.a_2
import org.joda.time.DateTime

/**
 * Maps API models to local entities. Server and local ids, and parent ids such as programServerId,
 * are always 0 here, so linking rows is left to the caller.
 */
object ModelConverter {
    // Server timestamps with zone offset
    val dtf = a_2.c("yyyy-MM-dd'T'HH:mm:ssZ")
    // Same pattern, read in UTC
    val dtfUTC = dtf.l()

    /**
     * Each converter defaults syncDate to the current time; pass one value for a whole batch so
     * every row shares the same stamp. Here endedAt and practiceLogoUrl may be null and stay null,
     * while the other dates are always parsed.
     */
    fun convertProgram(program: ApiProgram, syncDate: DateTime = DateTime()): Program {
        return Program(
            serverId = 0,
            title = program.title,
            accessCode = program.accessCode,
            additionalComments = program.additionalComments,
            adherenceTracking = program.adherenceTracking,
            canConverse = program.canConverse,
            endDate = dtfUTC.b(program.endDate),
            startAt = dtfUTC.b(program.startDate),
            endAt = if (program.endedAt == null) null else dtfUTC.b(program.endedAt),
            painLevelTracking = program.painLevelTracking,
            logoUri = if (program.practiceLogoUrl == null) null else Uri.parse(program.practiceLogoUrl),
            selfAssigned = program.selfAssigned,
            temporary = program.temporary,
            weeks = program.totalWeeks,
            patientId = program.patientId,
            providerId = program.providerId,
            firebaseProviderId = program.firebaseProviderId,
            updatedAt = dtfUTC.b(program.updatedAt),
            serverEnv = program.serverEnv,
            sortingIndex = program.sortingIndex,
            syncDate = syncDate,
            localId = 0,
            isDeleted = false,
        )
    }

    /**
     * intro is always empty; lastEntryDate may be null and stays null, while updatedAt is always
     * parsed.
     */
    fun convertSurvey(survey: ApiSurvey, syncDate: DateTime = DateTime()): Survey {
        return Survey(
            serverId = 0,
            title = survey.title,
            intro = "",
            closed = survey.closed,
            displayIndex = survey.displayIndex,
            lastEntryDate = if (survey.lastEntryDate == null) null else dtfUTC.b(survey.lastEntryDate),
            providerName = survey.providerName,
            surveyType = survey.surveyType,
            updatedAt = dtfUTC.b(survey.updatedAt),
            localId = 0,
            programServerId = 0,
            isDeleted = false,
            syncDate = syncDate
        )
    }

    fun convertSurveyQuestion(
        question: ApiSurveyQuestion,
        syncDate: DateTime = DateTime()
    ): SurveyQuestion {
        return SurveyQuestion(
            serverId = 0,
            isDeleted = false,
            syncDate = syncDate,
            question = question.question,
            number = question.number,
            surveyServerId = 0
        )
    }

    /**
     * The survey link comes from the arguments, not the answer: surveyId becomes surveyServerId
     * and surveyQuestionNumber is kept as given.
     */
    fun convertSurveyAnswer(
        surveyId: Long,
        surveyQuestionNumber: Int,
        surveyAnswer: ApiSurveyAnswer,
        syncDate: DateTime = DateTime()
    ): SurveyAnswer {
        return SurveyAnswer(
            serverId = 0,
            isDeleted = false,
            syncDate = syncDate,
            answer = surveyAnswer.answer,
            number = surveyAnswer.number,
            surveyServerId = surveyId,
            surveyQuestionNumber = surveyQuestionNumber
        )
    }

    fun convertEducationalAttachment(
        educationalAtachment: ApiEducationalAttachment,
        syncDate: DateTime = DateTime()
    ): EducationalAttachment {
        return EducationalAttachment(
            serverId = 0,
            localId = 0,
            isDeleted = false,
            syncDate = syncDate,
            displayedAt = if (educationalAtachment.displayAt == null) null else dtfUTC.b(
                educationalAtachment.displayAt
            ),
            type = educationalAtachment.type,
            duration = educationalAtachment.attachmentDuration.toDouble(),
            name = educationalAtachment.attachmentName,
            size = educationalAtachment.attachmentSize,
            showing = true,
            seen = educationalAtachment.seen,
            uri = Uri.parse(educationalAtachment.attachmentUrl),
            thumbnail = Uri.parse(educationalAtachment.thumbnailUrl),
            title = educationalAtachment.title,
            programServerId = 0,
        )
    }

    /**
     * videoSize falls back to 0 when missing, while absent thumbnail, video and static image URLs
     * stay null instead of being parsed.
     */
    fun convertExercise(exercise: ApiExercise, syncDate: DateTime = DateTime()): Exercise {
        return Exercise(
            serverId = 0,
            localId = 0,
            isDeleted = false,
            name = exercise.name,
            instructions = exercise.instructions,
            syncDate = syncDate,
            equipment = exercise.equipment,
            pic = if (exercise.thumbnailUrl == null) null else Uri.parse(exercise.thumbnailUrl),
            videoUrl = if (exercise.videoUrl == null) null else Uri.parse(exercise.videoUrl),
            videoId = exercise.videoId,
            videoSize = exercise.videoSize ?: 0,
            staticPic = if (exercise.staticImageUrl == null) null else Uri.parse(exercise.staticImageUrl),
        )
    }

    /**
     * date is always parsed; programServerId and exerciseServerId start at 0 and restServerId at
     * null.
     */
    fun convertProgramExercise(
        programExercise: ApiProgramExercise,
        syncDate: DateTime = DateTime()
    ): ProgramExercise {
        return ProgramExercise(
            serverId = 0,
            localId = 0,
            isDeleted = false,
            syncDate = syncDate,
            additionalInstructions = programExercise.additionalInstructions,
            date = dtfUTC.b(programExercise.date),
            duration = programExercise.duration,
            hold = programExercise.hold,
            number = programExercise.number,
            week = programExercise.week,
            reps = programExercise.reps,
            rpe = programExercise.rpe,
            thr = programExercise.thr,
            thrTarget = programExercise.thr,
            sets = programExercise.sets,
            weight = programExercise.weight,
            programServerId = 0,
            exerciseServerId = 0,
            restServerId = null,
        )
    }

    /**
     * createdAt goes through dtf, not dtfUTC as every other date here does; feedbackForDate may be
     * null. Each message starts with showing = true.
     */
    fun convertMessage(
        message: ApiMessage,
        syncDate: DateTime = DateTime()
    ): Message2 {
        return Message2(
            serverId = 0,
            localId = 0,
            syncDate = syncDate,
            senderId = message.senderId,
            senderName = message.senderName,
            createdAt = dtf.b(message.createdAt),
            content = message.content,
            feedbackForDate = if (message.feedbackForDate == null) null else dtfUTC.b(
                message.feedbackForDate
            ),
            incoming = message.incoming,
            painAlert = message.painAlert,
            programServerId = 0,
            showing = true,
        )
    }

    /**
     * Every action built here has done = true, whatever the API data holds; the program-exercise
     * link starts at 0.
     */
    fun convertExerciseAction(
        exerciseAction: ApiExerciseAction,
        syncDate: DateTime = DateTime()
    ): ExerciseAction {
        return ExerciseAction(
            serverId = 0,
            localId = 0,
            syncDate = syncDate,
            createdAt = dtfUTC.b(exerciseAction.updatedAt),
            done = true,
            duration = exerciseAction.duration,
            feedback = exerciseAction.feedback,
            hold = exerciseAction.hold,
            painLevel = exerciseAction.painLevel,
            percentage = exerciseAction.percentage,
            programExerciseServerId = 0,
            reps = exerciseAction.reps,
            rpe = exerciseAction.rpe,
            sets = exerciseAction.sets,
            thr = exerciseAction.thr,
            weight = exerciseAction.weight,
        )
    }
}
