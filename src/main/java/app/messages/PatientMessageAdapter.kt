package app.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.item.SharedHolder
import app.valtarel.model.MessageView
import com.lantalia.valtarel.nuffield.R
import db.AdapterDelegate

class PatientMessageAdapter : AdapterDelegate() {
    /**
     * Outgoing messages without an attachment. The practitioner delegate takes incoming ones, so
     * each text message matches exactly one of the two.
     */
    override fun isForViewType(items: Any, position: Int): Boolean {
        val itemList = items as List<MessageView>
        return !itemList[position].incoming && itemList[position].attachment == null
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The unchecked cast only checks List. Elements are cast on access, and an out-of-range
        // position throws.
        val itemList = items as List<MessageView>
        holder as PatientViewHolder

        holder.messageText.text = itemList[position].content
        holder.dateText.text = itemList[position].formatCreatedAt()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_message_patient, parent, false)

        return PatientViewHolder(view)
    }

    class PatientViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = SharedHolder.bind(view)
        val messageText = binding.fourth
        val dateText = binding.second
    }
}
