/*
 * Counts scheduled and completed exercises and surveys for one calendar day.
 */
package app.valtarel.model

import org.joda.time.LocalDate

data class TimelineStats(val scheduledExercises: Int, val completedExercises: Int, val scheduledSurveys: Int, val completedSurveys: Int, val date: LocalDate)
