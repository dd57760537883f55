/*
 * Pairs a date interval with its Stats entries and one average adherence figure.
 */
package app.valtarel.model

import org.joda.time.Interval

data class ProgramStats(
    val interval: Interval,
    val stats: List<Stats>,
    val averageAdherence: Int
)
