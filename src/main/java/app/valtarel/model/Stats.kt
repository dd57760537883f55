/*
 * Records one day's adherence and pain averages and exercise count, each of which may be null.
 */
package app.valtarel.model

import org.joda.time.format.DateTimeFormat
import org.joda.time.LocalDate

data class Stats(
    val adherenceAvg: Int?,
    val painAvg: Int?,
    val exerciseCount: Int?,
    val date: LocalDate
) {
    companion object {
        private val DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd")
    }
}
