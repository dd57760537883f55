/*
 * Shows a Message in the today list as a card with its time and text. isForViewType claims only
 * Message items, onCreateViewHolder inflates the card and wires the tap, and onBindViewHolder
 * fills in the fields. A tap sends the row's adapter position into the relay passed in.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.Message
import com.lantalia.valtarel.nuffield.databinding.RfViewMessageCardBinding
import relay.Relay
import relay.accept
import org.joda.time.format.DateTimeFormat
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.joda.time.DateTime

class MessageCardDelegate(val clickRelay : Relay<Int> ) :
    AdapterDelegate<List<Any>>(){

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Message
    }

    companion object {
        /**
         * One formatter is shared by every holder; Joda formatters are immutable, so sharing it
         * needs no locking.
         */
        val timeFormat = DateTimeFormat.forPattern("HH:mm")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_message_card, parent, false)
        return MessageViewHolder(view)
    }

    /**
     * Declared inner so the click handler can reach the delegate's clickRelay.
     */
    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeView: TextView
        val previewView   : TextView
        init {

            val binding = RfViewMessageCardBinding.bind(view)
            timeView = binding.time
            previewView = binding.messagePreview
            // The position is read at tap time, not bind time, so it follows the row after the
            // list shifts.
            view.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val holder = viewHolder as MessageViewHolder
        val item = items[position] as Message
        val message = item.content
        val createdAt = item.createdAt
        // A DateTime built without a zone uses the JVM default zone, so the HH:mm shown is
        // device-local, whatever the variable name says.
        val createdAtUtc = DateTime(createdAt)
        holder.timeView.text = timeFormat.print(createdAtUtc)
        holder.previewView.text = message
    }
}
