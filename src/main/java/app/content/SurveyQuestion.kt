/*
 * Immutable question record in which downloadedAt is the only nullable field and no field has a
 * default.
 */
package app.content

import org.joda.time.DateTime

data class SurveyQuestion(
        val id: Long,
        val downloadedAt: DateTime?,
        val content: String,
        val number: Int,
        val surveyId: Long,
        val deleteFlag: Boolean
)
