package app.dayplan

import app.education.PdfAttachmentDelegate
import app.education.VideoAttachmentDelegate
import app.messages.MessageDiffCallback
import app.valtarel.model.ProgramDayExercise
import app.relay.EventChannelFactory
import app.ui.program.ProgramState
import db.DelegateAdapter
import fragmentbase.ItemSource
import org.joda.time.LocalDate

/**
 * Flattens ProgramState into one mixed-type list. Each item type is drawn by the delegate
 * registered in init.
 */
class DayPlanAdapter : DelegateAdapter<Any>(
        diffCallback = MessageDiffCallback(1)
), ItemSource {

    /**
     * Each assignment rebuilds and submits the whole list. null gives an empty list, since the
     * logo also comes from content.
     */
    var content: ProgramState? = null
        set(value) {
            field = value

            val items = mutableListOf<Any>()

            content?.practiceLogo?.also { logo ->
                items.add(ProgramLogoDelegate.PracticeLogoItem(logo))
            }

            when (val state = content) {
                null -> {
                    /* Don't do anything */
                }
                else -> {
                    if (state.isEnded) {
                        // date must be set before content. Otherwise an ended program shows only
                        // the logo.
                        date?.also { ldate -> items.add(ProgramEndedDelegate.ProgramEndedItem(ldate)) }
                    } else {
                        // Allows at most one NoData row across all programs, even when several
                        // have no exercises.
                        var hasNoData = false

                        fun isNoDataAdded() = hasNoData

                        state.programs.forEach { assignment ->
                            val program = assignment.program
                            val exercises = assignment.exercises
                            val completedExercises = exercises.filter { it.exerciseActionId != null }
                            // convert the int to get progress
                            val progress =
                                    ((completedExercises.size.toFloat() / exercises.size) * 100).toInt()
                            // progress is truncated: 2 of 3 completed gives 66. With no exercises,
                            // 0f/0 is NaN, and toInt() turns that into 0.
                            items.add(ProgramHeaderDelegate.ProgramHeaderItem(program, progress, emptyPlan = exercises.isEmpty()))
                            if (assignment.nonPractEx.isNotEmpty()) {
                                items.addAll(assignment.nonPractEx)
                                items.add(RecyclerSeparatorDelegate.SeparatorItem())
                            }
                            if (assignment.exercises.isEmpty()) {
                                if (!assignment.isFetching && !isNoDataAdded()) {
                                    items.add(NoDataAdapter.NoData(state.isProviderOnline))
                                    hasNoData = true
                                }
                            }
                            // While a fetch is running for an empty program, the placeholder row
                            // stands in for exercises. The NoData check above also skips fetching
                            // programs.
                            if (assignment.exercises.isEmpty() && assignment.isFetching) {
                                items.add(ProgramFetchingDelegate.ProgramFetchingItem)
                            } else {
                                items.addAll(assignment.exercises)
                            }

                            // The separator is added only when attachments or non-blank comments
                            // follow it. The info button appears only for non-blank comments.
                            if (assignment.pdfAttachments.isNotEmpty() || !assignment.program.additionalComments.isNullOrBlank()) {
                                items.add(RecyclerSeparatorDelegate.SeparatorItem())
                                items.addAll(assignment.pdfAttachments)
                                if (!assignment.program.additionalComments.isNullOrBlank()) {
                                    items.add(AdditionalInfoAdapter.AdditionalInfoItem(rowId = assignment.program.rowId))
                                }
                            }
                        }
                    }
                }
            }

            this.items(items)
        }

    var date: LocalDate? = null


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
     * One relay is shared by every click-emitting delegate, so emitted values are list positions,
     * not per-type indexes.
     */
    var clickRelay = EventChannelFactory.create<Int>(0, 1)

    init {
        delegates.apply {
            // The first argument is the view-type id. ItemSpacingDecoration tests for 7 to find
            // logo tiles, so keep the two in step.
            add(9, false, NoDataAdapter())
            add(2, false, ExerciseCardAdapter(clickRelay, exerciseClickListener))
            add(7, false, ProgramLogoDelegate())
            add(8, false, RecyclerSeparatorDelegate())
            add(3, false, PdfAttachmentDelegate(clickRelay))
            add(4, false, VideoAttachmentDelegate(clickRelay))
            add(16, false, ProgramHeaderDelegate(clickRelay))
            add(11, false, AdditionalInfoAdapter(clickRelay))
            add(12, false, ProgramEndedDelegate())
            add(5, false, SurveyCardAdapter(clickRelay))
            add(17, false, ProgramFetchingDelegate())
        }
    }

    override fun itemAt(pos: Int): Any = data[pos]

    override fun getItemId(position: Int): Long {
        // Only exercises get distinct ids; every other row returns -5.
        return if (data[position] is ProgramDayExercise) (data[position] as ProgramDayExercise).id else -5L
    }
}
