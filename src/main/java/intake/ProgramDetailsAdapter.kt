package intake

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.EventChannelFactory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.valtarel.network.model.intake.IntakeProgram
import com.valtarel.ui.autointake.fragments.programdetails.ItemClicksFlow
import relay.Relay

/**
 * The intake programme's details: its header (the programme) first, then a card per protocol item. Item clicks
 * come out of [itemClicks] as the tapped protocol item.
 */
class ProgramDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var program: IntakeProgram? = null
    var items: List<Any> = listOf()

    private val clicks: Relay<Int> = EventChannelFactory.create(extraBufferCapacity = 1)
    val itemClicks = ItemClicksFlow(clicks, this)

    private val manager = AdapterDelegatesManager<List<Any>>()
        .addDelegate(ProgramHeaderAdapter())
        .addDelegate(ExerciseCardAdapter(clicks))

    /** Span sizes of the two-column grid the screen lays the list out in. */
    val concatAdapter = SpanSizes()

    class SpanSizes {
        /** The header fills a row; each item card takes half of one. */
        fun adapterForItem(items: List<Any>, position: Int): Int = if (items[position] is IntakeProgram) 2 else 1
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = manager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = manager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = manager.onBindViewHolder(items, position, holder)
}
