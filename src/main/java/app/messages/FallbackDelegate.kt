/*
 * Supplies the row for a message that no other delegate claims: it accepts any position, inflates
 * a fixed fallback layout and binds no data, so every holder it makes looks the same.
 */
package app.messages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import app.valtarel.model.MessageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FallbackDelegate : AdapterDelegate<List<MessageView>>() {

    /**
     * This always returns true, and MessageAdapter registers it through setFallbackDelegate, so it
     * is reached only when no numbered delegate accepts the item.
     */
    override fun isForViewType(items: List<MessageView>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FallbackViewHolder(parent.inflate(R.layout.rf_view_message_fallback))

    override fun onBindViewHolder(
        items: List<MessageView>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Nothing to bind.
    }

    inner class FallbackViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
