/*
 * Renders a program's header row: its title, a completion bar and a caption. The owner supplies
 * ProgramHeaderItem entries and receives click positions through clickFlow, which each created
 * holder feeds from its own click listener. Binding picks the bar colour from the completion
 * value. It also switches the caption between an empty-plan message and a completion text.
 */
package app.dayplan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.ViewProgramHeaderBinding
import app.content.Program
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay

/**
 * clickFlow is shared by every holder this delegate creates, so all header clicks arrive on one
 * stream.
 */
class ProgramHeaderDelegate(val clickFlow: Relay<Int>) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        items as List<*>
        return items[position] is ProgramHeaderItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item: ProgramHeaderItem = (items as List<*>)[position] as ProgramHeaderItem
        holder as ProgramHeaderViewHolder

        val binding = holder.binding

        binding.title.text = item.program.title
        binding.completionBar.progress = item.completion
        val context = binding.completionBar.context
        // Colour bands: a value up to 15 gets the first colour, 16 to 69 the second, and 70 or
        // more the third. For example, a completion of 42 falls in the second band.
        binding.completionBar.setIndicatorColor(
            when {
                item.completion <= 15 -> {
                    ContextCompat.getColor(context, R.color.completion_part_1)
                }
                item.completion <= 69 -> {
                    ContextCompat.getColor(context, R.color.completion_part_2)
                }
                else -> {
                    ContextCompat.getColor(context, R.color.completion_part_3)
                }
            }
        )
        // The colour is set even when the plan is empty, but the bar is then hidden, so only the
        // caption shows.
        binding.completionBar.isVisible = !item.emptyPlan

        if (item.emptyPlan) {
            binding.completedCaption.text = context.getString(R.string.no_exercises_for_today_fragment_explanation)
        }
        else {
            binding.completedCaption.text =
                context.getString(R.string.batch_completion_bar_text, item.completion)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_program_header, parent, false)
        return ProgramHeaderViewHolder(view)
    }

    /**
     * The class is inner so the listener can reach clickFlow. The listener is attached once, at
     * creation, and reads bindingAdapterPosition when the click happens. It therefore reports the
     * holder's current position rather than the one from binding, and that value can be
     * RecyclerView.NO_POSITION while the item is being removed.
     */
    inner class ProgramHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ViewProgramHeaderBinding.bind(view)

        init {
            // Report the clicked header's position to the owner
            view.setOnClickListener { clickFlow.tryEmit(bindingAdapterPosition) }
        }
    }

    data class ProgramHeaderItem(
        val program: Program,
        val completion: Int,
        val emptyPlan: Boolean
        )
}
