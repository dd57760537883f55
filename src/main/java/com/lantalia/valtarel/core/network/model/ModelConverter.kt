/*
 * Turns API response objects for programs, surveys, survey questions and answers, attachments,
 * exercises, program exercises, messages and exercise actions into app.content models. There is
 * one stateless function per type. Each one copies fields, parses timestamp strings with the two
 * shared Joda formatters and wraps URL strings in Uri. Each stamps downloadedAt with the given
 * sync time or the current time. Local ids and parent links come out as 0 or null, since the API
 * objects do not carry them; only convertSurveyAnswer takes its links from the caller.
 */
package com.lantalia.valtarel.core.network.model

import android.net.Uri
import app.content.EducationalAttachment
import app.content.Exercise
import app.content.ExerciseAction
import app.content.Message
import app.content.Program
import app.content.ProgramExercise
import app.content.Survey
import app.content.SurveyAnswer
import app.content.SurveyQuestion
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Keeps no mutable state, and Joda formatters are immutable, so concurrent calls can share dtf and
 * dtfUTC. dtf returns the parsed instant in the default zone. dtfUTC returns it in UTC, so a time
 * of 10:00 with offset +0200 comes back as 08:00.
 */
object ModelConverter {
    // Server timestamps with zone offset
    val dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    // Same pattern, read in UTC
    val dtfUTC = dtf.withZoneUTC()

    /**
     * updatedAt, startDate and endDate must be present and match the pattern, or parseDateTime
     * throws IllegalArgumentException. endedAt and practiceLogoUrl are parsed only when not null.
     * The syncDate default is created anew on each call, so a batch converted without one can get
     * slightly different downloadedAt values.
     */
    fun convertProgram(program: ApiProgram, syncDate: DateTime = DateTime()): Program {
        return Program(
            id = 0,
            programId = null,
            title = program.title,
            updatedAt = dtfUTC.parseDateTime(program.updatedAt),
            startDate = dtfUTC.parseDateTime(program.startDate),
            endDate = dtfUTC.parseDateTime(program.endDate),
            endedAt = if (program.endedAt == null) null else dtfUTC.parseDateTime(program.endedAt),
            totalWeeks = program.totalWeeks,
            accessCode = program.accessCode,
            sortingIndex = program.sortingIndex,
            adherenceTracking = program.adherenceTracking,
            painLevelTracking = program.painLevelTracking,
            temporary = program.temporary,
            downloadedAt = syncDate,
            additionalComments = program.additionalComments,
            practiceLogoUrl = if (program.practiceLogoUrl == null) null else Uri.parse(program.practiceLogoUrl),
            hasSurveys = program.hasSurveys,
            selfAssigned = program.selfAssigned,
            canConverse = program.canConverse,
            patientId = program.patientId,
            providerId = program.providerId,
            firebaseProviderId = program.firebaseProviderId,
            serverEnv = program.serverEnv,
        )
    }

    /**
     * lastEntryDate is the only optional date. id, surveyId and programId are 0 and accessCode is
     * an empty string regardless of the API survey.
     */
    fun convertSurvey(survey: ApiSurvey, syncDate: DateTime = DateTime()): Survey {
        return Survey(
            id = 0,
            title = survey.title,
            downloadedAt = syncDate,
            accessCode = "",
            surveyId = 0,
            programId = 0,
            displayIndex = survey.displayIndex,
            closed = survey.closed,
            surveyType = survey.surveyType,
            providerName = survey.providerName,
            lastEntryDate = if (survey.lastEntryDate == null) null else dtfUTC.parseDateTime(survey.lastEntryDate),
            updatedAt = dtfUTC.parseDateTime(survey.updatedAt),
            deleteFlag = false,
        )
    }

    /**
     * Copies only the question text and number. surveyId is 0, so this alone does not tie the
     * question to its survey.
     */
    fun convertSurveyQuestion(
        question: ApiSurveyQuestion,
        syncDate: DateTime = DateTime()
    ): SurveyQuestion {
        return SurveyQuestion(
            id = 0,
            downloadedAt = syncDate,
            content = question.question,
            number = question.number,
            surveyId = 0,
            deleteFlag = false,
        )
    }

    /**
     * The parent link comes from the caller: surveyId and surveyQuestionNumber are stored as
     * given, tying the answer to its question by survey and question number.
     */
    fun convertSurveyAnswer(
        surveyId: Long,
        surveyQuestionNumber: Int,
        surveyAnswer: ApiSurveyAnswer,
        syncDate: DateTime = DateTime()
    ): SurveyAnswer {
        return SurveyAnswer(
            id = 0,
            downloadedAt = syncDate,
            content = surveyAnswer.answer,
            number = surveyAnswer.number,
            surveyId = surveyId,
            surveyQuestionNumber = surveyQuestionNumber,
            deleteFlag = false,
        )
    }

    /**
     * displayAt is parsed only when present, but both URLs go to Uri.parse with no null check. The
     * record is marked synced, takes seen from the server and has program and attachment ids of 0.
     */
    fun convertEducationalAttachment(
        educationalAtachment: ApiEducationalAttachment,
        syncDate: DateTime = DateTime()
    ): EducationalAttachment {
        return EducationalAttachment(
            id = 0,
            educationalAttachmentId = 0,
            displayAt = if (educationalAtachment.displayAt == null) null else dtfUTC.parseDateTime(
                educationalAtachment.displayAt
            ),
            downloadedAt = syncDate,
            title = educationalAtachment.title,
            type = educationalAtachment.type,
            thumbnailUrl = Uri.parse(educationalAtachment.thumbnailUrl),
            attachmentUrl = Uri.parse(educationalAtachment.attachmentUrl),
            attachmentName = educationalAtachment.attachmentName,
            attachmentSize = educationalAtachment.attachmentSize,
            attachmentDuration = educationalAtachment.attachmentDuration,
            synced = true,
            seen = educationalAtachment.seen,
            programId = 0,
            deleteFlag = false,
        )
    }

    /**
     * The three URLs stay null when absent. A missing videoSize becomes 0, so 0 stands for both an
     * unknown and a zero size.
     */
    fun convertExercise(exercise: ApiExercise, syncDate: DateTime = DateTime()): Exercise {
        return Exercise(
            id = 0,
            exerciseId = 0,
            name = exercise.name,
            instructions = exercise.instructions,
            downloadedAt = syncDate,
            equipment = exercise.equipment,
            thumbnailUrl = if (exercise.thumbnailUrl == null) null else Uri.parse(exercise.thumbnailUrl),
            videoUrl = if (exercise.videoUrl == null) null else Uri.parse(exercise.videoUrl),
            videoId = exercise.videoId,
            videoSize = exercise.videoSize ?: 0,
            staticImageUrl = if (exercise.staticImageUrl == null) null else Uri.parse(exercise.staticImageUrl),
            deleteFlag = false,
        )
    }

    /**
     * date is required and read as UTC. heartRate and seen start null and both links are 0, while
     * reps, sets, weight, hold, duration, rpe and thr are copied unchanged.
     */
    fun convertProgramExercise(
        programExercise: ApiProgramExercise,
        syncDate: DateTime = DateTime()
    ): ProgramExercise {
        return ProgramExercise(
            id = 0,
            programExerciseId = null,
            downloadedAt = syncDate,
            date = dtfUTC.parseDateTime(programExercise.date),
            number = programExercise.number,
            week = programExercise.week,
            additionalInstructions = programExercise.additionalInstructions,
            reps = programExercise.reps,
            sets = programExercise.sets,
            weight = programExercise.weight,
            hold = programExercise.hold,
            duration = programExercise.duration,
            rpe = programExercise.rpe,
            thr = programExercise.thr,
            heartRate = null,
            seen = null,
            programId = 0,
            exerciseId = 0,
            deleteFlag = false,
        )
    }

    /**
     * createdAt goes through dtf, not dtfUTC as every other date here does; feedbackForDate may be
     * null. Each message is stored as synced.
     */
    fun convertMessage(
        message: ApiMessage,
        syncDate: DateTime = DateTime()
    ): Message {
        // Because createdAt lands in the default zone and feedbackForDate in UTC, comparing their
        // hour or day fields directly mixes zones. programExerciseId is null.
        return Message(
            id = 0,
            messageId = 0,
            content = message.content,
            createdAt = dtf.parseDateTime(message.createdAt),
            feedbackForDate = if (message.feedbackForDate == null) null else dtfUTC.parseDateTime(
                message.feedbackForDate
            ),
            synced = true,
            painAlert = message.painAlert,
            incoming = message.incoming,
            downloadedAt = syncDate,
            programExerciseId = null,
            senderId = message.senderId,
            senderName = message.senderName,
        )
    }

    /**
     * Every action built here is stored as synced; the program-exercise
     * link starts at 0.
     */
    fun convertExerciseAction(
        exerciseAction: ApiExerciseAction,
        syncDate: DateTime = DateTime()
    ): ExerciseAction {
        // updatedAt is required. The measures, including painLevel, feedback and percentage, are
        // copied unchanged.
        return ExerciseAction(
            id = 0,
            exerciseActionId = 0,
            updatedAt = dtfUTC.parseDateTime(exerciseAction.updatedAt),
            downloadedAt = syncDate,
            synced = true,
            duration = exerciseAction.duration,
            thr = exerciseAction.thr,
            hold = exerciseAction.hold,
            feedback = exerciseAction.feedback,
            painLevel = exerciseAction.painLevel,
            reps = exerciseAction.reps,
            rpe = exerciseAction.rpe,
            sets = exerciseAction.sets,
            weight = exerciseAction.weight,
            percentage = exerciseAction.percentage,
            programExerciseId = 0,
        )
    }
}
