package app.valtarel.model

import org.joda.time.LocalDate

/** Survey entries planned on one date, and how many of them are completed. */
data class SurveyCount(val total: Int, val completed: Int, val date: LocalDate?)
