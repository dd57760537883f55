/*
 * Shows the intake programmes as rows inflated from rf_view_intake_program, each bound with its
 * protocol title and its intake author's full name. Each holder sets its click listener once, at
 * creation, and a tap sends the row's current adapter position into clicks.
 */
package hilt.intake

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.EventChannelFactory
import com.lantalia.valtarel.nuffield.R
import com.valtarel.network.model.intake.IntakeProgram
import relay.Relay
import relay.accept

/** The intake programmes to choose from: a row each with its title and author; a tap tells [clicks] its position. */
class ProgramsAdapter : RecyclerView.Adapter<ProgramsAdapter.ProgramHolder>() {
    /**
     * The row count and every bind read this list directly, so row n shows programs[n].
     */
    var programs: List<IntakeProgram> = listOf()
    val clicks: Relay<Int> = EventChannelFactory.create(extraBufferCapacity = 1)

    inner class ProgramHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)

        init {
            // The position is read when the row is tapped, not fixed at creation, so a recycled
            // holder reports the row it shows now. It is RecyclerView.NO_POSITION (-1) while the
            // holder is bound to no row.
            view.setOnClickListener { clicks.accept(bindingAdapterPosition) }
        }
    }

    override fun getItemCount() = programs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProgramHolder(LayoutInflater.from(parent.context).inflate(R.layout.rf_view_intake_program, parent, false))

    override fun onBindViewHolder(holder: ProgramHolder, position: Int) {
        val program = programs[position]
        holder.title.text = program.protocol.title
        holder.subtitle.text = program.intakeAuthor.fullName
    }
}
