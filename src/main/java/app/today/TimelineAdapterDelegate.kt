/*
 * Adapter delegate that renders TimelineStats items in a list of mixed items, one row per day with
 * a day name, a date, a dot and a two-line summary of exercises and surveys. onCreateViewHolder
 * inflates the row and wraps it in TimelineViewHolder, which forwards row clicks as adapter
 * positions to the relay. onBindViewHolder fills the views, coloring each summary line by whether
 * that part of the day is upcoming, fully done or incomplete.
 */
package app.today

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valtarel.model.TimelineStats
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfItemTimelineFragmentBinding
import relay.Relay
import relay.accept
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.joda.time.format.DateTimeFormat
import org.joda.time.LocalDate

class TimelineAdapterDelegate(val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {
    /**
     * Full weekday name, used when the date is not yesterday, today or tomorrow.
     */
    val dayFormatter = DateTimeFormat.forPattern("EEEE")
    /**
     * Two-digit day and full month name, shown under the day label for every row.
     */
    val dateFormatter = DateTimeFormat.forPattern("dd MMMM")

    inner class TimelineViewHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val dayLabel: TextView
        val dateLabel: TextView
        val contentLabel: TextView
        val dot: View

        init {
            val timelineItemBinding = RfItemTimelineFragmentBinding.bind(rootView)
            dayLabel = timelineItemBinding.dayLabel
            dateLabel = timelineItemBinding.dateLabel
            contentLabel = timelineItemBinding.content
            dot = timelineItemBinding.dot
            // adapterPosition is read at click time, so the relay gets the row's current position,
            // which is NO_POSITION (-1) while the holder is being removed.
            rootView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }

    /**
     * Claims only positions holding TimelineStats; other item types are left to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TimelineStats

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts rely on the holder coming from onCreateViewHolder and the item having passed
        // isForViewType.
        val viewHolder = holder as TimelineViewHolder
        val item = items[position] as TimelineStats
        val context = viewHolder.itemView.context

        var end = 0

        // Upcoming means today or later with nothing completed yet. Example with 3 scheduled: 0
        // completed today gives "3" in primary color, 2 completed gives "2/3" in red, 3 completed
        // gives "3/3" in green.
        val isExerciseFuture =
            item.date >= LocalDate() && item.completedExercises == 0
        val exerciseCount = item.scheduledExercises
        val completedExerciseCount = item.completedExercises
        val labelBuilder: SpannableStringBuilder = SpannableStringBuilder()
        // With no scheduled exercises the first line stays empty.
        if (exerciseCount != 0) {
            val color = when {
                isExerciseFuture -> R.color.primary
                exerciseCount == completedExerciseCount -> R.color.timelineGreen
                else -> R.color.timelineRed
            }
            val foreground =
                ForegroundColorSpan(ContextCompat.getColor(context, color))
            val bold = StyleSpan(Typeface.BOLD)
            // The bold span covers only this count prefix, for example "2/5".
            val prefix = if (isExerciseFuture) exerciseCount.toString() else "$completedExerciseCount/$exerciseCount"
            val prefixEnd = prefix.length

            labelBuilder.append(prefix)
            labelBuilder.setSpan(bold, 0, prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            labelBuilder.append(" ")

            // The plural form follows the count shown: the scheduled count when upcoming, else the
            // completed count, so 0/3 picks the form for zero.
            val exercisesText = if (isExerciseFuture) {
                context.resources.getQuantityString(
                    R.plurals.today_timeline_exercises_scheduled,
                    exerciseCount
                )
            } else {
                context.resources.getQuantityString(
                    R.plurals.today_timeline_exercises_completed,
                    completedExerciseCount
                )
            }
            labelBuilder.append(exercisesText)

            end = labelBuilder.length
            // The color span covers the prefix, the space and the label.
            labelBuilder.setSpan(foreground, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Always appended, so the survey text stays on the second line even when the exercise line
        // is empty.
        labelBuilder.append("\n")

        // Same rules as for exercises but computed separately, so one line can be upcoming while
        // the other is not.
        val isSurveyFuture =
            item.date >= LocalDate() && item.completedSurveys == 0
        val surveyCount = item.scheduledSurveys
        val completedSurveyCount = item.completedSurveys


        val surveyBuilder: SpannableStringBuilder = SpannableStringBuilder()
        if (surveyCount != 0) {
            val surveyColor = when {
                isSurveyFuture -> R.color.primary
                surveyCount == completedSurveyCount -> R.color.timelineGreen
                else -> R.color.timelineRed
            }
            val foreground =
                ForegroundColorSpan(ContextCompat.getColor(context, surveyColor))
            val bold = StyleSpan(Typeface.BOLD)
            val prefix = if (isSurveyFuture) surveyCount.toString() else "$completedSurveyCount/$surveyCount"
            val prefixEnd = prefix.length

            surveyBuilder.append(prefix)
            surveyBuilder.setSpan(bold, 0, prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            surveyBuilder.append(" ")

            val surveysText = if (isSurveyFuture) {
                context.resources.getQuantityString(
                    R.plurals.today_timeline_surveys_scheduled,
                    surveyCount
                )
            } else {
                // getQuantityText keeps any styling in the plural resource, where the other
                // branches use getQuantityString.
                context.resources.getQuantityText(
                    R.plurals.today_timeline_surveys_completed,
                    completedSurveyCount
                )
            }
            surveyBuilder.append(surveysText)

            end = surveyBuilder.length
            surveyBuilder.setSpan(foreground, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Appending surveyBuilder copies its spans into labelBuilder, shifted past the exercise
        // line.
        viewHolder.contentLabel.text = labelBuilder.append(surveyBuilder)

        viewHolder.dayLabel.apply {
            // Dates are compared with LocalDate() taken at bind time, so labels change only when
            // the row is bound again. Each branch sets the typeface because recycled holders keep
            // the bold face from an earlier today row.
            text = when (item.date) {
                LocalDate() -> {
                    setTypeface(Typeface.DEFAULT_BOLD)
                    context.getString(R.string.timeline_today)
                }
                LocalDate().plusDays(1) -> {
                    setTypeface(Typeface.DEFAULT)
                    context.getString(R.string.timeline_tomorrow)
                }
                LocalDate().minusDays(1) -> {
                    setTypeface(Typeface.DEFAULT)
                    context.getString(R.string.timeline_yesterday)
                }
                else -> {
                    setTypeface(Typeface.DEFAULT)
                    dayFormatter.print(item.date)
                }
            }
        }

        viewHolder.dot.apply {
            // Only today's row gets the distinct dot; the else branch resets holders recycled from
            // a today row.
            if (item.date == LocalDate())
                setBackgroundResource(R.drawable.rf_timeline_dot_today)
            else
                setBackgroundResource(R.drawable.rf_timeline_dot)
        }
        viewHolder.dateLabel.text = dateFormatter.print(item.date)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rf_item_timeline_fragment, parent, false)
        return TimelineViewHolder(view)
    }
}
