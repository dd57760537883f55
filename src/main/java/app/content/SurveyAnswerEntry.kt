/*
 * Immutable record pairing questionNumber and answerNumber with a surveyEntryId, and deleteFlag
 * defaults to false.
 */
package app.content

import org.joda.time.DateTime

data class SurveyAnswerEntry(
        val id: Long,
        val date: DateTime,
        val questionNumber: Int,
        val answerNumber: Int,
        val surveyEntryId: Long,
        val deleteFlag: Boolean = false
)
