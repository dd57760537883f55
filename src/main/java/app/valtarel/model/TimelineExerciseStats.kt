/*
 * Counts total and completed exercises for one date-time.
 */
package app.valtarel.model

import org.joda.time.DateTime

data class TimelineExerciseStats(val total: Int, val completed: Int, val date: DateTime)
