/*
 * Renders the IntakeProgram entry of a mixed item list as the header of the program details
 * screen. HeaderViewHolder takes its five text views from the view binding once, when it is
 * created. onBindViewHolder fills them from item.protocol: title, equipment list and description
 * are set directly, and the week and exercise counts are formatted through string resources.
 */
package intake

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.network.model.intake.IntakeProgram
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewIntakeProgramDetailHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ProgramHeaderAdapter : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is IntakeProgram
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(parent.inflate(R.layout.rf_view_intake_program_detail_header))
    }

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        // This cast is valid only because isForViewType matched an IntakeProgram at this position.
        val item = items[position] as IntakeProgram

        (holder as HeaderViewHolder).apply {
            titleView.text = item.protocol.title
            equipmentListView.text = item.protocol.equipmentList
            descriptionView.text = item.protocol.description
            // totalWeeks fills the format argument of the weeks string, so a value of 6 yields
            // that string with 6 put in.
            durationView.text = holder.itemView.resources.getString(R.string.intake_program_preview_activity_weeks, item.protocol.totalWeeks)
            // exercisesCount is passed twice: first to choose the plural form, then as the format
            // argument. A count of 1 picks the "one" form and shows 1, while 5 picks the plural
            // form and shows 5.
            exercisesView.text = holder.itemView.resources.getQuantityString(
                    R.plurals.intake_program_preview_activity_exercises,
                    item.protocol.exercisesCount,
                    item.protocol.exercisesCount
            )
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val durationView: TextView
        val exercisesView: TextView
        val equipmentListView: TextView
        val descriptionView: TextView

        init {
            // The binding is created once per holder, so binds don't search the view tree again.
            with(RfViewIntakeProgramDetailHeaderBinding.bind(view)) {
                titleView = title
                durationView = duration
                exercisesView = exercises
                equipmentListView = equipmentList
                descriptionView = description
            }
        }
    }
}
