/*
 * Carries one survey: numbered questions with their answers, past scored entries, and date fields
 * kept as raw strings; only lastEntryDate may be null.
 */
package com.lantalia.valtarel.core.network.model

data class ApiSurvey(
    val closed: Boolean,
    val createdAt: String,
    val displayIndex: Int,
    val entryDates: List<String>,
    val entryNeeded: Boolean,
    val id: String,
    val lastEntryDate: String?,
    val maxScore: Int,
    val programId: String,
    val providerName: String,
    val questions: List<ApiSurveyQuestion>,
    val surveyEntries: List<ApiSurveyEntry>,
    val surveyType: String,
    val title: String,
    val updatedAt: String
)
