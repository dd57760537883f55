/*
 * Tells DiffUtil whether two list entries are the same item and whether that item's contents
 * changed, for several unrelated lists chosen by mode. Mode 0 handles MessageView, mode 1 handles
 * day plan entries, mode 2 handles survey answers and questions, and any other value handles home
 * tiles. Modes 1 to 3 type-check or safe-cast, so a class they don't list answers false, while
 * mode 0 casts directly and throws on anything that is not a message. DiffUtil asks about contents
 * only for pairs it already accepted as the same item.
 */
package app.messages

import androidx.recyclerview.widget.DiffUtil
import app.dayplan.AdditionalInfoAdapter
import app.dayplan.NoDataAdapter
import app.dayplan.ProgramHeaderDelegate
import app.dayplan.ProgramLogoDelegate
import app.dayplan.RecyclerSeparatorDelegate
import app.home.tiles.AdherenceAdapter
import app.home.tiles.AiCardAdapter
import app.home.tiles.ContactUsCardAdapter
import app.home.tiles.CustomTileAdapter
import app.home.tiles.DaySummaryAdapter
import app.home.tiles.EducationCardAdapter
import app.home.tiles.EducationCardAdapter2
import app.home.tiles.ExpandedEducationCardAdapter
import app.home.tiles.HeaderAdapter
import app.home.tiles.ProgramCardAdapter
import app.home.tiles.ProgramCardAdapter2
import app.home.tiles.ProgramCardExpandedAdapter
import app.home.tiles.ProgressAdapter
import app.home.tiles.SpacerAdapter
import app.home.tiles.TileFooterAdapter
import app.home.tiles.TopHeaderAdapter
import app.valtarel.model.EducationalContent
import app.valtarel.model.MessageView
import app.valtarel.model.PendingSurvey
import app.valtarel.model.ProgramDayExercise
import app.valtarel.model.QuestionDetails
import app.valtarel.model.TimelineStats
import app.survey.SurveyAnswerDelegate

class MessageDiffCallback<T : Any>(val mode: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (mode) {
        // Two messages are the same item when their ids match.
        0 -> (oldItem as MessageView).id == (newItem as MessageView).id

        // Identity is keyed on newItem's type, and the tests run as an else-if chain, so the first
        // type that matches decides the result.
        1 -> {
            // An old item of another type is a different content.
            if (newItem is ProgramLogoDelegate.PracticeLogoItem) {
                // A non-logo oldItem gives null on the right, which matches only a new logo whose
                // url is also null.
                newItem.url == (oldItem as? ProgramLogoDelegate.PracticeLogoItem)?.url
            } else if (newItem is RecyclerSeparatorDelegate.SeparatorItem || newItem is AdditionalInfoAdapter.AdditionalInfoItem) {
                // Separators and additional info match any old item, whatever that item's type.
                true
            } else if (newItem is ProgramDayExercise && oldItem is ProgramDayExercise &&
                newItem.exerciseActionId == oldItem.exerciseActionId &&
                newItem.downloadedAt == oldItem.downloadedAt) {
                // For example, an entry with the same exerciseActionId but a newer downloadedAt is
                // a different item, so DiffUtil removes the old row and inserts a new one instead
                // of rebinding.
                true
            } else if (newItem is EducationalContent &&
                newItem.seen == (oldItem as? EducationalContent)?.seen) {
                // Only the seen flag is compared, so any two contents with equal seen flags pair
                // up, and one that turns from unseen to seen is treated as a removal plus an
                // insertion.
                true
            } else if (newItem is NoDataAdapter.NoData && newItem.isOnline == (oldItem as? NoDataAdapter.NoData)?.isOnline) {
                true
            } else if (newItem is ProgramHeaderDelegate.ProgramHeaderItem &&
                newItem.completion == (oldItem as? ProgramHeaderDelegate.ProgramHeaderItem)?.completion) {
                true
            } else if (newItem is PendingSurvey && newItem == oldItem as? PendingSurvey) {
                true
            } else {
                false
            }

        }

        // Both items must share a class. Answers pair up by selected state and answer content, and
        // any two QuestionDetails pair up.
        2 -> {
            if (oldItem::class == newItem::class) {
                if (oldItem is SurveyAnswerDelegate.AnswerItem) {
                    newItem as SurveyAnswerDelegate.AnswerItem
                    oldItem.selected == newItem.selected && oldItem.answer.content == newItem.answer.content
                } else if (oldItem is QuestionDetails) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        else -> (oldItem as? TopHeaderAdapter.TopHeaderItem)?.let {
            it == newItem as? TopHeaderAdapter.TopHeaderItem
        }
            ?: (oldItem as? DaySummaryAdapter.DaySummaryItem)?.let { it == newItem as? DaySummaryAdapter.DaySummaryItem }
            ?: (oldItem as? ProgressAdapter.ProgressItem)?.let { it == newItem as? ProgressAdapter.ProgressItem }
            ?: (oldItem as? ProgramCardAdapter2.ProgramCardItem)?.let { it == newItem as? ProgramCardAdapter2.ProgramCardItem }
            ?: (oldItem as? ProgramCardExpandedAdapter.ExpandedCardItem)?.let { it == newItem as? ProgramCardExpandedAdapter.ExpandedCardItem }
            ?: (oldItem as? EducationCardAdapter.EducationItem)?.let { it == newItem as? EducationCardAdapter.EducationItem }
            ?: (oldItem as? ExpandedEducationCardAdapter.ExpandedEducationItem)?.let { it == newItem }
            ?: (oldItem as? SpacerAdapter.SpacerItem)?.let { true }
            ?: (oldItem as? ProgramCardAdapter.ProgramCardItem)?.let { it == newItem }
            ?: (oldItem as? EducationCardAdapter2.EducationCardItem)?.let { it == newItem as? EducationCardAdapter2.EducationCardItem }
            ?: (oldItem as? HeaderAdapter.HeaderItem)?.let { true }
            ?: (oldItem as? AdherenceAdapter.AdherenceItem)?.let { it == newItem as? AdherenceAdapter.AdherenceItem }
            ?: (oldItem as? ContactUsCardAdapter.ContactUsItem)?.let { it == newItem as? ContactUsCardAdapter.ContactUsItem }
            ?: (oldItem as? AiCardAdapter.AiCardItem)?.let { it == newItem as? AiCardAdapter.AiCardItem }
            ?: (oldItem as? TileFooterAdapter.TileFooterItem)?.let { true }
            ?: (oldItem as? TimelineStats)?.let { it == newItem as? TimelineStats }
            ?: (oldItem as? CustomTileAdapter.CustomTileItem)?.let { true }
            ?: false
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (mode) {
        // Contents are unchanged only when every field matches.
        0 -> oldItem as MessageView == newItem

        // The classes must match. Logo, separator and info rows count as unchanged, while
        // exercises, educational content, program headers and pending surveys compare ids. For
        // example, two ProgramDayExercise entries with the same exerciseActionId and downloadedAt
        // but different ids pass the item test and fail here, so the row is rebound.
        1 -> {
            if (newItem::class == oldItem::class) {
                if (newItem is ProgramLogoDelegate.PracticeLogoItem ||
                    newItem is RecyclerSeparatorDelegate.SeparatorItem ||
                    newItem is AdditionalInfoAdapter.AdditionalInfoItem) {
                    true
                } else if (newItem is ProgramDayExercise &&
                        newItem.id == (oldItem as ProgramDayExercise).id) {
                    true
                } else if (newItem is EducationalContent &&
                    newItem.id == (oldItem as EducationalContent).id) {
                    true
                } else if (newItem is ProgramHeaderDelegate.ProgramHeaderItem &&
                    (oldItem as ProgramHeaderDelegate.ProgramHeaderItem).program.id == newItem.program.id) {
                    true
                } else if ((newItem is NoDataAdapter.NoData)) {
                    // Any two NoData entries count as unchanged, since a difference in isOnline
                    // was already handled by the item test.
                    true
                } else if (newItem is PendingSurvey &&
                    newItem.entryId == (oldItem as PendingSurvey).entryId) {
                    true
                } else false
            } else {
                false
            }
        }

        2 -> {
            if (oldItem::class == newItem::class) {
                // Answers compare by answer id here, while their identity used selected state and
                // content, so both checks must pass for a row to stay untouched.
                if (oldItem is SurveyAnswerDelegate.AnswerItem &&
                        oldItem.answer.id == (newItem as SurveyAnswerDelegate.AnswerItem).answer.id) {
                    true
                } else if (oldItem is QuestionDetails) {
                    true
                } else false
            } else {
                false
            }
        }

        else -> {
            // The classes must match first, which guarantees the casts below succeed. The listed
            // tile types count as unchanged because most were already compared by full equality as
            // items. Spacer, header and footer were not compared that way, so their contents
            // always count as unchanged.
            oldItem::class == newItem::class && when (oldItem) {
                is TopHeaderAdapter.TopHeaderItem,
                is DaySummaryAdapter.DaySummaryItem,
                is ProgressAdapter.ProgressItem,
                is ProgramCardAdapter2.ProgramCardItem,
                is ProgramCardExpandedAdapter.ExpandedCardItem,
                is EducationCardAdapter.EducationItem,
                is ExpandedEducationCardAdapter.ExpandedEducationItem,
                is SpacerAdapter.SpacerItem,
                is ProgramCardAdapter.ProgramCardItem,
                is EducationCardAdapter2.EducationCardItem,
                is HeaderAdapter.HeaderItem,
                is AdherenceAdapter.AdherenceItem,
                is ContactUsCardAdapter.ContactUsItem,
                is AiCardAdapter.AiCardItem,
                is TileFooterAdapter.TileFooterItem
                    -> true

                is CustomTileAdapter.CustomTileItem -> {
                    oldItem as CustomTileAdapter.CustomTileItem
                    newItem as CustomTileAdapter.CustomTileItem
                    // A custom tile counts as unchanged when its action url and config match. Its
                    // item test always returned true, so this is the only comparison it gets.
                    oldItem.action.url == newItem.action.url &&
                            oldItem.config == newItem.config
                }

                is TimelineStats -> {
                    oldItem as TimelineStats
                    newItem as TimelineStats
                    // Timeline stats compare only the date here, after the item test already
                    // required full equality.
                    oldItem.date == newItem.date
                }
                else -> false
            }
        }
    }

}
