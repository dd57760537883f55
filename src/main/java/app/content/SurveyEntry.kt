/*
 * Immutable entry record with a calendar plannedDate and an optional completedAt timestamp.
 */
package app.content

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * An omitted completedAt becomes null, and an omitted synced, mandatory or deleteFlag becomes
 * false; skipping completedAt or synced means surveyId must be passed by name.
 */
data class SurveyEntry(
        val id: Long,
        val downloadedAt: DateTime?,
        val plannedDate: LocalDate,
        val completedAt: DateTime? = null,
        val synced: Boolean = false,
        val surveyId: Long,
        val mandatory: Boolean = false,
        val deleteFlag: Boolean = false
)
