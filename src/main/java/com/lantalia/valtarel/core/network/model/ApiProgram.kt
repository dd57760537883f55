/*
 * Holds one program's data as immutable values: exercises and attachments as lists, tracking and
 * permission flags, patient and provider ids, and dates kept as unparsed strings.
 */
package com.lantalia.valtarel.core.network.model

/**
 * Equality, copy and toString come from every listed field; surveyId is typed Any?, so it accepts
 * any value or null.
 */
data class ApiProgram(
    val title: String,
    val accessCode: String,
    val additionalComments: String?,
    val adherenceTracking: Boolean,
    val canConverse: Boolean,
    val educationalAttachments: List<ApiEducationalAttachment>,
    val endDate: String,
    val endedAt: String?,
    val exercises: List<ApiExercise>,
    val hasSurveys: Boolean,
    val id: String,
    val painLevelTracking: Boolean,
    val practiceLogoUrl: String?,
    val programExercises: List<ApiProgramExercise>,
    val providerName: String,
    val selfAssigned: Boolean,
    val startDate: String,
    val surveyId: Any?,
    val temporary: Boolean,
    val totalWeeks: Int,
    val updatedAt: String,
    val weightUnit: String,
    val patientId: Long,
    val providerId: Long?,
    val firebaseProviderId: Long?,
    val serverEnv: String,
    val apaCosent: ApiAPAConsent,
    val sortingIndex: Int
)
