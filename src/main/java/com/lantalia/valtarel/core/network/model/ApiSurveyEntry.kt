/*
 * Holds one submitted survey entry: its score, answers and date.
 */
package com.lantalia.valtarel.core.network.model

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class ApiSurveyEntry(
    val date: String,
    val entryAnswers: List<ApiSurveyEntryAnswer>,
    val score: Double
) {
    /**
     * Parses date anew on each call and returns it in UTC; a string not matching the pattern
     * throws.
     */
    fun dateTime(): DateTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZoneUTC().parseDateTime(date)
}
