/*
 * Renders incoming plain-text messages the same way as the patient delegate, but also shows the
 * sender's name. The adapterdelegates4 manager picks this delegate through isForViewType, inflates
 * the practitioner layout via onCreateViewHolder, then calls onBindViewHolder with that holder.
 */
package app.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.valtarel.model.MessageView
import com.lantalia.valtarel.nuffield.databinding.RfViewMessagePracticionerBinding
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class PractitionerMessageAdapter : AdapterDelegate<List<MessageView>>() {

    /**
     * Incoming messages without an exercise attached (programExerciseId). Exercise feedback matches neither this
     * delegate nor the patient one.
     */
    override fun isForViewType(items: List<MessageView>, position: Int): Boolean {
        val itemList = items
        return itemList[position].incoming && itemList[position].programExerciseId == null
    }

    override fun onBindViewHolder(items: List<MessageView>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val itemList = items
        holder as PractitionerViewHolder

        // Every bind fills all three fields regardless of payloads, so a recycled holder keeps
        // none of these values from its previous message.
        holder.messageText.text = itemList[position].content
        holder.dateText.text = itemList[position].formatCreatedAt()
        // A null senderName becomes an empty string, which clears any name left from a recycled
        // holder.
        holder.binding.senderName.text = itemList[position].senderName ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_message_practicioner, parent, false)

        return PractitionerViewHolder(view)
    }

    class PractitionerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Public, unlike the patient holder's binding, so onBindViewHolder can reach senderName
         * directly.
         */
        val binding = RfViewMessagePracticionerBinding.bind(view)
        val messageText = binding.text
        val dateText = binding.date
    }
}
