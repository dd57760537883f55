/*
 * Data class for a survey entry planned on a date, with optional completion time and mandatory
 * flag.
 */
package app.valtarel.model

import org.joda.time.DateTime
import org.joda.time.LocalDate

data class PendingSurvey(
        val entryId: Long,
        val surveyId: Long,
        val programId: Long,
        val title: String,
        val plannedDate: LocalDate,
        val completedAt: DateTime?,
        val mandatory: Boolean)
