package app.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.valtarel.model.MessageView
import app.tasks.MessageCardBinding
import com.lantalia.valtarel.nuffield.R
import db.AdapterDelegate

class PractitionerMessageAdapter : AdapterDelegate() {

    /**
     * Incoming messages without an attachment. Messages with an attachment match neither this
     * delegate nor the patient one.
     */
    override fun isForViewType(items: Any, position: Int): Boolean {
        val itemList = items as List<MessageView>
        return itemList[position].incoming && itemList[position].attachment == null
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Elements are cast to MessageView only when read, so a list of another type fails on
        // access, not here.
        val itemList = items as List<MessageView>
        holder as PractitionerViewHolder

        holder.messageText.text = itemList[position].content
        holder.dateText.text = itemList[position].formatCreatedAt()
        // A null senderName shows as empty, which also clears a name left over from a recycled
        // row.
        holder.binding.senderName.text = itemList[position].senderName ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_message_practicioner, parent, false)

        return PractitionerViewHolder(view)
    }

    class PractitionerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = MessageCardBinding.bind(view)
        val messageText = binding.text
        val dateText = binding.date
    }
}
