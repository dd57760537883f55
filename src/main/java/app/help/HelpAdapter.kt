package app.help

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import app.events.EventChannelFactory
import app.intake2.ClickListener
import com.valtarel.ui.help.ClickEventsFlow
import kotlinx.coroutines.flow.Flow
import relay.Relay
import com.lantalia.valtarel.nuffield.R

/**
 * Provides access to help information.
 *
 * Shows the help items as a numbered list.
 */
class HelpAdapter : RecyclerView.Adapter<HelpAdapter.HelpViewHolder>() {
    internal var items: List<HelpItem> = listOf()

    class HelpViewHolder(
        itemView: View,
        private val adapter: HelpAdapter
    ) : RecyclerView.ViewHolder(itemView) {
        // The root of the inflated item layout must be a TextView, or this cast throws.
        internal val textView = itemView as TextView

        init {
            // The listener is set once per holder when it is created, not on every bind.
            itemView.setOnClickListener(ClickListener(adapter, this))
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Every row uses one layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder =
        HelpViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rf_view_help_item, parent, false),
            this
        )

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        // Numbering starts at 1, so position 0 shows "1. <title>".
        holder.textView.text = "${position + 1}. ${items[position].title}"
    }

    /**
     * The count and binding read items directly, so bound positions must stay inside that list.
     */
    override fun getItemCount() = items.size

    /**
     * Information about a single help item.
     *
     * @property id The id of the corresponding help item.
     * @property title The title of the item for viewing by the user.
     */
    internal data class HelpItem(
        val id: String,
        val title: String
    )

    /**
     * A [Relay] that receives the clicks on the item views.
     */
    internal val clicks: Relay<Int> = EventChannelFactory.create(extraBufferCapacity = 1)

    /** The ids of the tapped items. */
    internal val clickEvents: Flow<String> get() = ClickEventsFlow(clicks, this)
}
