/*
 * Renders outgoing plain-text messages as one delegate of an adapterdelegates4 adapter over a
 * List<MessageView>. The delegate manager asks isForViewType for each position, creates holders
 * through onCreateViewHolder and routes binding back here, so onBindViewHolder can cast its holder
 * to PatientViewHolder.
 */
package app.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewMessagePatientBinding
import app.valtarel.model.MessageView
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class PatientMessageAdapter : AdapterDelegate<List<MessageView>>() {
    /**
     * Outgoing messages without an exercise attached (programExerciseId). The practitioner delegate takes incoming ones, so
     * each text message matches exactly one of the two.
     */
    override fun isForViewType(items: List<MessageView>, position: Int): Boolean {
        val itemList = items
        return !itemList[position].incoming && itemList[position].programExerciseId == null
    }

    override fun onBindViewHolder(items: List<MessageView>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val itemList = items
        // Relies on the delegate manager passing holders made by this delegate's
        // onCreateViewHolder; any other holder type would throw ClassCastException.
        holder as PatientViewHolder

        // Payloads are ignored, so every bind, partial or full, rewrites both text fields.
        holder.messageText.text = itemList[position].content
        holder.dateText.text = itemList[position].formatCreatedAt()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_message_patient, parent, false)

        return PatientViewHolder(view)
    }

    class PatientViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RfViewMessagePatientBinding.bind(view)
        val messageText = binding.text
        val dateText = binding.date
    }
}
