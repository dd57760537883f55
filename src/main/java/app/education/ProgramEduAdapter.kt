/*
 * Backs a RecyclerView whose rows come from items. It hands view types, holder creation and
 * binding to an AdapterDelegatesManager with four registered delegates. Both attachment delegates
 * share one relay for tap positions, and clickEvents is built from that relay and this adapter.
 */
package app.education

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.events.EventChannelFactory
import com.valtarel.ui.educational_content.ClickEventFlow
import kotlinx.coroutines.flow.Flow
import relay.Relay

class ProgramEduAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var programEduContents: List<ProgramEduContent> = listOf()
    /**
     * Counts, view types and binding are driven by this list alone; replacing it does not notify
     * the RecyclerView by itself.
     */
    var items: List<Any> = emptyList()

    /**
     * Created with room for one extra buffered click position.
     */
    private val clickRelay: Relay<Int> = EventChannelFactory.create(extraBufferCapacity = 1)

    /** The tapped rows' items. */
    val clickEvents: Flow<Any> = ClickEventFlow(clickRelay, this)

    /**
     * Each delegate gets a fixed view type number (16, 3, 4, 10), which getItemViewType returns
     * for that delegate's rows.
     */
    private val delegateManager: AdapterDelegatesManager<List<Any>> = AdapterDelegatesManager<List<Any>>()
        .addDelegate(16, false, HeaderDelegate())
        .addDelegate(3, false, PdfAttachmentDelegate(clickRelay))
        .addDelegate(
            4, false,
            VideoAttachmentDelegate(
                clickRelay
            )
        )
        .addDelegate(
            10, false,
            AdditionalInformationDelegate()
        )

    override fun getItemViewType(position: Int): Int = delegateManager.getItemViewType(items, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegateManager.onBindViewHolder(
            items,
            position,
            holder
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateManager.onCreateViewHolder(parent, viewType)

    override fun getItemCount() = items.size
}
