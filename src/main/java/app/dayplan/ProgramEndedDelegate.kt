package app.dayplan

import adapters.AdapterDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewProgramEndedBinding
import dates.DateFormats
import org.joda.time.LocalDate

class ProgramEndedDelegate : AdapterDelegate() {
    /**
     * Day and month only, with no year; day 5 of month 3 shows as "05.03".
     */
    private val dateFormatter = DateFormats.create("dd.MM")

    override fun isForViewType(items: Any, position: Int): Boolean {
        items as List<*>
        return items[position] is ProgramEnded
    }

    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts throw if the adapter pairs this position with another delegate's item or
        // holder.
        val item: ProgramEnded = (items as List<*>)[position] as ProgramEnded
        holder as ProgramEndedViewHolder
        // The formatted end date fills the format argument of the string resource.
        holder.explanation.text = holder.itemView.context.getString(
            R.string.program_has_ended_fragment_content,
            dateFormatter.format(item.endDate)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.rf_view_program_ended)
        return ProgramEndedViewHolder(view)
    }

    /**
     * A nested class rather than inner, so the holder keeps no reference to the delegate.
     */
    class ProgramEndedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RfViewProgramEndedBinding.bind(view)
        val explanation = binding.explanation
    }

    data class ProgramEnded(val endDate: LocalDate)
}
