/*
 * Builds the day plan list from a DayState and routes taps on it. Setting content rebuilds one
 * flat list and hands it to the async differ. The list starts with the logo, then adds either the
 * program-ended item or, for each assignment, a header, surveys, a no-data notice, a fetching
 * placeholder or exercises, and then education content and the info button. Delegates that take a
 * relay all share clickRelay, so a receiver gets only a position and looks the item up through
 * itemAt. Exercise taps also reach dayPlanListener. date must be set before content, because the
 * setter reads it.
 */
package app.dayplan

import app.education.PdfAttachmentDelegate
import app.education.VideoAttachmentDelegate
import app.messages.MessageDiffCallback
import app.valtarel.model.ProgramDayExercise
import app.events.EventChannelFactory
import program.DayState
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import fragmentbase.ItemSource
import org.joda.time.LocalDate

/**
 * Flattens DayState into one mixed-type list. Each item type is drawn by the delegate
 * registered in init.
 */
class DayPlanAdapter : AsyncListDifferDelegationAdapter<Any>(
        MessageDiffCallback(1)
), ItemSource {

    var content: DayState? = null
        set(value) {
            field = value

            val items = mutableListOf<Any>()

            // The logo goes first whenever a URL exists, also above the program-ended item.
            content?.brandLogoUrl?.also { logo ->
                items.add(ProgramLogoDelegate.PracticeLogoItem(logo))
            }

            when (val state = content) {
                null -> {
                    /* Don't do anything */
                }
                else -> {
                    // On the last program date, only the ended item follows the logo. If date is
                    // still null, nothing more is added.
                    if (state.isOnLastProgramDate) {
                        date?.also { ldate -> items.add(ProgramEndedDelegate.ProgramEnded(ldate)) }
                    } else {
                        // This flag keeps the list to at most one NoData item. Only the first
                        // assignment that is empty and not fetching gets one; later empty
                        // assignments add nothing.
                        var hasNoData = false

                        fun isNoDataAdded() = hasNoData

                        state.programsForDate.forEach { assignment ->
                            val program = assignment.program
                            val exercises = assignment.exercises
                            // An exercise counts as done once it carries an exerciseActionId.
                            val completedExercises = exercises.filter { it.exerciseActionId != null }
                            // convert the int to get progress
                            val progress =
                                    ((completedExercises.size.toFloat() / exercises.size) * 100).toInt()
                            items.add(ProgramHeaderDelegate.ProgramHeaderItem(program, progress, emptyPlan = exercises.isEmpty()))
                            // Surveys sit between the header and the exercises, closed off by a
                            // separator.
                            if (assignment.surveys.isNotEmpty()) {
                                items.addAll(assignment.surveys)
                                items.add(RecyclerSeparatorDelegate.SeparatorItem())
                            }
                            if (assignment.exercises.isEmpty()) {
                                if (!assignment.fetching && !isNoDataAdded()) {
                                    items.add(NoDataAdapter.NoData(state.isActiveDueToTriggers))
                                    hasNoData = true
                                }
                            }
                            // The placeholder stands in only while the assignment is both empty
                            // and fetching. In every other case the exercises are added, which
                            // adds nothing when the list is empty.
                            if (assignment.exercises.isEmpty() && assignment.fetching) {
                                items.add(ProgramFetchingDelegate.ProgramFetchingItem)
                            } else {
                                items.addAll(assignment.exercises)
                            }

                            // A separator opens this block only when there is education content or
                            // a non-blank comment. The info button then follows the content and
                            // takes the program id.
                            if (assignment.educationalContent.isNotEmpty() || !assignment.program.additionalComments.isNullOrBlank()) {
                                items.add(RecyclerSeparatorDelegate.SeparatorItem())
                                items.addAll(assignment.educationalContent)
                                if (!assignment.program.additionalComments.isNullOrBlank()) {
                                    items.add(AdditionalInfoAdapter.AdditionalInfoItem(rowId = assignment.program.id))
                                }
                            }
                        }
                    }
                }
            }

            // Assigning items submits the new list to the differ, which works out the row changes
            // against the previous list.
            this.items = items
        }

    /**
     * Only the content setter reads this, so changing date alone does not rebuild the list.
     */
    var date: LocalDate? = null


    /**
     * Handed to ExerciseCardAdapter. It forwards exercise taps to dayPlanListener and drops them
     * while no listener is set.
     */
    val exerciseClickListener = object : ExerciseClickListener {
        override fun onExerciseClick(position: Int) {
            dayPlanListener?.onDayChange(position)
        }
    }

    var dayPlanListener: DayPlanListener? = null

    interface DayPlanListener {
        fun onDayChange(position : Int)
    }

    interface ExerciseClickListener  {
        fun onExerciseClick(position : Int)
    }

    /**
     * The delegates built in init keep this instance, so assigning a new relay later would not
     * reach them.
     */
    var clickRelay = EventChannelFactory.create<Int>(0, 1)

    /**
     * Each delegate has a fixed view type number. ItemSpacingDecoration relies on 7 being the logo
     * delegate.
     */
    init {
        delegatesManager.apply {
            addDelegate(9, false, NoDataAdapter())
            addDelegate(2, false, ExerciseCardAdapter(clickRelay, exerciseClickListener))
            addDelegate(7, false, ProgramLogoDelegate())
            addDelegate(8, false, RecyclerSeparatorDelegate())
            addDelegate(3, false, PdfAttachmentDelegate(clickRelay))
            addDelegate(4, false, VideoAttachmentDelegate(clickRelay))
            addDelegate(16, false, ProgramHeaderDelegate(clickRelay))
            addDelegate(11, false, AdditionalInfoAdapter(clickRelay))
            addDelegate(12, false, ProgramEndedDelegate())
            addDelegate(5, false, SurveyCardAdapter(clickRelay))
            addDelegate(17, false, ProgramFetchingDelegate())
        }
    }

    override fun itemAt(pos: Int): Any = items[pos]

    override fun size(): Int = itemCount

    override fun getItemId(position: Int): Long {
        // Only exercise rows get their own id; every other row returns the same -5.
        return if (items[position] is ProgramDayExercise) (items[position] as ProgramDayExercise).id else -5L
    }
}
