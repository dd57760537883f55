/*
 * Shows a list of MessageView items by forwarding view-type lookup, holder creation and both bind
 * overloads to one AdapterDelegatesManager. Each call passes currentList, so the delegates index
 * the same list that ListAdapter last committed. Diffing uses MessageDiffCallback in mode 0, which
 * matches messages by id.
 */
package app.messages

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.valtarel.model.MessageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class MessageAdapter :
    ListAdapter<MessageView, RecyclerView.ViewHolder>(MessageDiffCallback(0)) {

    /**
     * Each delegate is given a fixed view type (13, 14 or 15), and a message that none of them
     * accepts goes to FallbackDelegate.
     */
    var delegateManager: AdapterDelegatesManager<List<MessageView>> = AdapterDelegatesManager<List<MessageView>>().apply {
        addDelegate(13, false, FeedbackDelegate())
        addDelegate(14, false, PatientMessageAdapter())
        addDelegate(15, false, PractitionerMessageAdapter())
        setFallbackDelegate(FallbackDelegate())
    }

    init {
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int =
        delegateManager.getItemViewType(currentList, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateManager.onBindViewHolder(currentList, position, holder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        delegateManager.onBindViewHolder(currentList, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateManager.onCreateViewHolder(parent, viewType)

    /**
     * Stable ids come from MessageView.id, so ids must be unique within one submitted list.
     */
    override fun getItemId(position: Int): Long = getItem(position).id
}
