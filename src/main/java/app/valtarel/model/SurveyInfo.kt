/*
 * Identifies a survey entry with its provider name, last question number and first unanswered
 * question.
 */
package app.valtarel.model

data class SurveyInfo(val surveyId: Long, val entryId: Long, val providerName: String, val lastQuestionNumber: Int, val firstUnanswered: Int)
