/*
 * Renders a program's time progress and, when the program tracks adherence, its adherence score as
 * one row of a RecyclerView whose items are a mixed List<Any>. isForViewType claims rows that hold
 * an AdherenceItem, onCreateViewHolder inflates the layout and binds it once inside the holder,
 * and onBindViewHolder computes the progress and writes it into those cached views. Progress is
 * the share of the program's days elapsed so far, held between the start and end dates.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.ViewProgramProgressAdherenceBinding
import org.joda.time.DateTime
import org.joda.time.Days
import app.content.Program

class AdherenceAdapter : AdapterDelegate<List<Any>>() {

    data class AdherenceItem(val program: Program, val adherence: Int?)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is AdherenceItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val viewHolder = holder as AdherenceViewHolder
        val item = items[position] as AdherenceItem
        val binding = viewHolder.binding
        // Progress is 0 before startDate; once now passes the start of endDate's day, the elapsed
        // span is capped at endDate, giving 100. Days.daysBetween counts whole days, so with start
        // on the 1st, end on the 11th (10 days) and today the 6th, progress is 5 / 10 * 100 = 50.
        val progress = with(item.program) {
            if (DateTime().isBefore(this.startDate)) {
                0
            } else {
                val totalNumOfDays = Days.daysBetween(this.startDate, this.endDate).days.toFloat()
                val isToDayAfterEndDate = DateTime().millis > this.endDate.withTimeAtStartOfDay().millis
                val numOfDaysUntilToday = Days.daysBetween(this.startDate, if (isToDayAfterEndDate) this.endDate else DateTime()).days
                (numOfDaysUntilToday.toFloat() / totalNumOfDays * 100).toInt()
            }
        }
        binding.program.text = item.program.title
        binding.progress.progress = progress
        binding.percValueProgress.text = "$progress%"
        binding.progress.show()
        binding.percValueProgress.show()
        binding.progressLabel.show()
        if (item.program.adherenceTracking) { // show adherence details
            binding.adherenceLabel.show()
            binding.adherence.show()
            // A null adherence clears the bar's progress and hides the percentage text.
            binding.adherence.progress = 0
            binding.percValueAdherence.gone()
            // The block runs only for a non-null adherence and overrides the reset above, so a
            // recycled holder never shows the previous row's score.
            item.adherence?.let { adp ->
                binding.adherence.progress = adp
                binding.percValueAdherence.text = "$adp%"
                binding.adherence.show()
                binding.percValueAdherence.show()
                binding.adherenceLabel.show()
            }
        } else {
            // Tracking is off, so all adherence views are hidden; a holder recycled from a tracked
            // program would otherwise keep them visible.
            binding.adherenceLabel.gone()
            binding.adherence.gone()
            binding.percValueAdherence.gone()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_program_progress_adherence, parent, false)
        return AdherenceViewHolder(view)
    }

    /**
     * Binding is resolved once per holder, so each bind reuses the same view references instead of
     * looking them up again.
     */
    inner class AdherenceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding: ViewProgramProgressAdherenceBinding = ViewProgramProgressAdherenceBinding.bind(itemView)
    }
}
