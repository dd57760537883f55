/*
 * Data class tying a survey entry to its date and answer list.
 */
package app.valtarel.model

import org.joda.time.DateTime
import app.content.SurveyAnswerEntry

data class CompletedSurvey(
        val entryId: Long,
        val surveyId: Long,
        val date: DateTime,
        val answers: List<SurveyAnswerEntry>)
