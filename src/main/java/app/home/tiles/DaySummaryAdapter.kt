/*
 * Shows or hides the exercise and survey sections of a day-summary row, picked out of a mixed
 * List<Any> by isForViewType. The holder looks up both section views once from the view binding.
 * onBindViewHolder then sets each one to VISIBLE or GONE from the item's flags.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.ViewDaySummaryBinding

class DaySummaryAdapter : AdapterDelegate<List<Any>>() {

    data class DaySummaryItem(val showExercise: Boolean, val showSurvey: Boolean, val showEduContent: Boolean)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is DaySummaryItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val item = items[position] as DaySummaryItem
        val viewHolder = holder as DaySummaryViewHolder
        // Both flags set visibility in either branch, so a recycled holder never carries the
        // previous item's state into this row.
        viewHolder.run {
            if (item.showExercise) {
                exercises.visibility = View.VISIBLE
            } else {
                exercises.visibility = View.GONE
            }
            if (item.showSurvey) {
                survey.visibility = View.VISIBLE
            } else {
                survey.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_day_summary, parent, false)
        return DaySummaryViewHolder(view)
    }

    /**
     * The two section views are pulled from the binding in init; the binding itself is not kept
     * after that.
     */
    inner class DaySummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exercises: View
        var survey: View
        init {
            val binding: ViewDaySummaryBinding = ViewDaySummaryBinding.bind(itemView)
            exercises = binding.exercises
            survey = binding.survey
        }
    }
}
