/*
 * Renders a list row saying that a program has ended, within an adapter-delegates list of mixed
 * items. The adapter calls isForViewType to learn which delegate owns a position. It then calls
 * onCreateViewHolder to inflate the row, and onBindViewHolder to fill the explanation text with
 * the item's end date.
 */
package app.dayplan

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewProgramEndedBinding
import org.joda.time.format.DateTimeFormat
import org.joda.time.LocalDate

class ProgramEndedDelegate : AdapterDelegate<List<Any>>() {
    /**
     * Prints only the day and the month, each as two digits separated by a dot, with no year. One
     * immutable Joda formatter is reused for every bind.
     */
    private val dateFormatter = DateTimeFormat.forPattern("dd.MM")

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        items as List<*>
        return items[position] is ProgramEnded
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These casts depend on isForViewType having already claimed this position as a
        // ProgramEnded item.
        val item: ProgramEnded = (items as List<*>)[position] as ProgramEnded
        holder as ProgramEndedViewHolder
        holder.explanation.text = holder.itemView.context.getString(
            R.string.program_has_ended_fragment_content,
            dateFormatter.print(item.endDate)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.rf_view_program_ended)
        return ProgramEndedViewHolder(view)
    }

    class ProgramEndedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RfViewProgramEndedBinding.bind(view)
        val explanation = binding.explanation
    }

    data class ProgramEnded(val endDate: LocalDate)
}
