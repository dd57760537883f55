package app.today

import app.valtarel.model.EducationalContent
import app.valtarel.model.MessageView
import app.valtarel.model.PendingSurvey
import app.valtarel.model.ProgramDayExercise
import app.valtarel.model.TimelineStats
import app.valtarel.model.TodayProgramInfo

/**
 * One snapshot of the today screen: six lists and six flags. Data class equality compares every
 * field, lists by content.
 */
data class TodayData(
    val summary: List<TodayProgramInfo>,
    val exercisePreview: List<ProgramDayExercise>,
    val educationalContent: List<EducationalContent>,
    val pendingSurveys: List<PendingSurvey>,
    val timeline: List<TimelineStats>,
    val hasExercises: Boolean,
    val hasEduContent: Boolean,
    val hasNewExercises: Boolean,
    val surveysCompleted: Boolean,
    val exercisesCompleted: Boolean,
    val eduContentSeen: Boolean,
    val unreadMessages: List<MessageView> = emptyList()
)
