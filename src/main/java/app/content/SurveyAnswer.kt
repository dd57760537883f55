/*
 * Immutable answer record carrying surveyId and surveyQuestionNumber, where downloadedAt is the
 * only nullable field.
 */
package app.content

import org.joda.time.DateTime

data class SurveyAnswer(
        val id: Long,
        val downloadedAt: DateTime?,
        val content: String,
        val number: Int,
        val surveyId: Long,
        val surveyQuestionNumber: Int,
        val deleteFlag: Boolean
)
