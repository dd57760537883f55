package program

import android.net.Uri
import app.valtarel.model.DaySectionContainer
import org.joda.time.LocalDate

/**
 * One page of the day plan: the programmes running on the day with their content, whether the
 * provider is online, the practice logo, and the last day of any programme.
 */
data class DayState(
    val programsForDate: List<DaySectionContainer>,
    val isActiveDueToTriggers: Boolean,
    val brandLogoUrl: Uri?,
    val lastProgramDate: LocalDate,
    val isOnLastProgramDate: Boolean
)
